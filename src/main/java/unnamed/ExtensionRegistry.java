package unnamed;

/** The extensions known while parsing. */
public class ExtensionRegistry {
}
