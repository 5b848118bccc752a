package unnamed;

import java.io.IOException;
import java.io.Reader;

import org.json.JSONException;
import org.json.JSONObject;

/** The backend's answer to a log batch: how long to wait before the next request. */
public final class LogResponseParser {
    public final long nextRequestWaitMillis;

    private LogResponseParser(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    /** Reads the JSON body; the wait may be given as a number or as a string of digits. */
    public static LogResponseParser parse(Reader reader) throws IOException {
        StringBuilder text = new StringBuilder();
        char[] buffer = new char[1024];
        for (int n; (n = reader.read(buffer)) != -1; ) {
            text.append(buffer, 0, n);
        }
        try {
            return new LogResponseParser(new JSONObject(text.toString()).getLong("nextRequestWaitMillis"));
        } catch (JSONException e) {
            throw new IOException("Bad log response", e);
        }
    }
}
