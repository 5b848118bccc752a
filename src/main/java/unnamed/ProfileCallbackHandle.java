package unnamed;

/** The profile installer's callback handle. */
public final class ProfileCallbackHandle implements CallbackHandle {
}
