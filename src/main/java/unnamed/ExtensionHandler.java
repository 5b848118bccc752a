package unnamed;

/** The extension support of lite messages, which keep no extensions here. */
public class ExtensionHandler {
}
