package unnamed;

import java.util.HashSet;

/** Keeps the items to publish and hands each to the host's current entry. */
public final class MessagePublisher {
    public final HashSet<PublishItem> items = new HashSet<>();
    public final SessionHost host;

    public MessagePublisher(SessionHost host) {
        this.host = host;
    }

    public void publish(PublishItem item) {
        SessionHost.Entry entry = host.current;
        if (entry != null && !entry.closed) {
            entry.first.handle(item.message);
        }
    }
}
