package unnamed;

/** Turns billing values into the messages sent to Dart. */
public final class MessageMapper {
    public static BillingResponseMessage toMessage(BillingOutcome outcome) {
        return new BillingResponseMessage(outcome.responseCode, outcome.debugMessage);
    }
}
