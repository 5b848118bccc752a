package unnamed;

/** The annotation on a type or field that names the adapter to use for it. */
public interface TypeAnnotation {
}
