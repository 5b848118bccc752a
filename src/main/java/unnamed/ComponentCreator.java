package unnamed;

/** Creates a component from the container it is registered in. */
public interface ComponentCreator {
    Object create(ComponentProvider container);
}
