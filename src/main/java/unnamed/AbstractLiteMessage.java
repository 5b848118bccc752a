package unnamed;

/** The root of lite protocol messages. */
public abstract class AbstractLiteMessage {
}
