package unnamed;

/** A message kept by a MessagePublisher and handed to each new session entry. */
public final class PublishItem {
    public final Object message;

    public PublishItem(Object message) {
        this.message = message;
    }
}
