package unnamed;

import java.net.URL;

/** A log batch to send, the URL to send it to, and the API key sent with it (or null). */
public final class TransportRequest {
    public final URL url;
    public final LogBatch body;
    public final String apiKey;

    public TransportRequest(URL url, LogBatch body, String apiKey) {
        this.url = url;
        this.body = body;
        this.apiKey = apiKey;
    }
}
