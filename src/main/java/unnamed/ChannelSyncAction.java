/*
 * Route listener that, once the host has a connection, rebuilds the host's current entry from the
 * stored key, tag, options and two handlers, then republishes every item of the host's publisher.
 * The message and result passed to onEvent are not read.
 */
package unnamed;

public final class ChannelSyncAction implements RouteListener {
        public final SessionHost host;
        public final String key;
        public final String tag;
        public final RequestOptions options;
        public final EventHandler first;
        public final EventHandler second;

        public ChannelSyncAction(SessionHost host, String key, String tag,
                          RequestOptions options, EventHandler first, EventHandler second) {
                this.host = host;
                this.key = key;
                this.tag = tag;
                this.options = options;
                this.first = first;
                this.second = second;
        }

        @Override
        public void onEvent(RouteRequest message, RouteResult result) {
                // Without a connection the event does nothing.
                if (host.getConnection() != null) {
                        // prepare runs before the new entry is set and refresh runs after it.
                        host.prepare();
                        host.setCurrent(host.createEntry(
                                key, tag, options, first, second));
                        host.refresh();
                        MessagePublisher publish = host.publisher;
                        // getClass fails with NullPointerException if the publisher is null,
                        // before the thread check and any publishing.
                        publish.getClass();
                        ThreadCheck.verify();
                        for (PublishItem item : publish.items) {
                                publish.publish(item);
                        }
                }
        }
}
