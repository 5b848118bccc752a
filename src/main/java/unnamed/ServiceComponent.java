package unnamed;

/** A component instance a {@link ValueProvider} hands out. */
public interface ServiceComponent {
}
