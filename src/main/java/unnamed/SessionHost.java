package unnamed;

/**
 * A session over a connection. Its current entry is the channel that published items go to
 * (through the entry's first handler); refresh hands the connection to the entry's second handler.
 */
public final class SessionHost {
    public Object connection;
    public Entry current;
    public final MessagePublisher publisher = new MessagePublisher(this);

    /** One channel of the session; a closed entry gets no more items. */
    public static final class Entry {
        public final String key;
        public final String tag;
        public final RequestOptions options;
        public final EventHandler first;
        public final EventHandler second;
        public boolean closed;

        Entry(String key, String tag, RequestOptions options, EventHandler first, EventHandler second) {
            this.key = key;
            this.tag = tag;
            this.options = options;
            this.first = first;
            this.second = second;
        }
    }

    public Object getConnection() {
        return connection;
    }

    /** Closes the current entry before a new one takes its place. */
    public void prepare() {
        if (current != null) {
            current.closed = true;
        }
    }

    public Entry createEntry(String key, String tag, RequestOptions options, EventHandler first, EventHandler second) {
        return new Entry(key, tag, options, first, second);
    }

    public void setCurrent(Entry entry) {
        current = entry;
    }

    public void refresh() {
        if (current != null && !current.closed) {
            current.second.handle(connection);
        }
    }
}
