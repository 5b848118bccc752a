package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

/**
 * Reads one value of its type from JSON tokens and writes it back. Besides bad JSON, reading may
 * fail on a URL or host name the value cannot be made from.
 */
public abstract class JsonValueAdapter {
    public abstract Object read(JsonTokenReader in) throws MalformedURLException, UnknownHostException, JsonReadException;

    public abstract void write(JsonTokenWriter out, Object value) throws IOException;
}
