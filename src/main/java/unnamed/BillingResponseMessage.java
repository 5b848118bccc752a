package unnamed;

/** A billing result as sent to Dart. */
public final class BillingResponseMessage {
    public final long responseCode;
    public final String debugMessage;

    public BillingResponseMessage(long responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
