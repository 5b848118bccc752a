package unnamed;

/** A part of a camera session message. */
public final class SessionSettings {
}
