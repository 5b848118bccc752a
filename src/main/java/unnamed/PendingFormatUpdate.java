package unnamed;

/** A track format change waiting to be reported, with why it was selected and its session. */
public final class PendingFormatUpdate {
    public final MediaFormat format;
    public final int selectionReason;
    public final String sessionId;

    public PendingFormatUpdate(MediaFormat format, int selectionReason, String sessionId) {
        this.format = format;
        this.selectionReason = selectionReason;
        this.sessionId = sessionId;
    }
}
