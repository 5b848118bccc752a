/*
 * Replays a script of Dart-side calls against a booted MainActivity and prints each reply and
 * event as one line on standard output. start reads the file named by the calls property line by
 * line. Each line becomes an invoke, a listen or a looper wait on the activity's Messenger, and
 * the main looper is drained after every line, so posted replies print before the next line runs.
 * plain turns parsed JSON arguments into maps, lists and plain values, and json turns results back
 * into JSON text.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import qa.inlandsea.camp.MainActivity;

/**
 * The app's start, not a test: `mvn -q test -Dtest=AppStart -Dcalls=FILE` boots MainActivity and
 * plays the Dart side from FILE. Lines: `<channel> <method> [<JSON arguments>]`,
 * `listen <event channel>`, `wait <ms>`; blank lines and lines starting with # are skipped.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        String file = System.getProperty("calls");
        if (file == null) throw new IllegalArgumentException("give the calls file: -Dcalls=FILE");
        Messenger messenger = Robolectric.buildActivity(MainActivity.class).setup().get().messenger;
        for (String line : Files.readAllLines(Paths.get(file))) {
            // At most three parts keeps spaces inside the JSON intact: `inlandsea/alarm start
            // {"fraction": 0.5}` splits into channel, method and the whole JSON text.
            String[] parts = line.trim().split("\\s+", 3);
            // A blank line trims to a single empty part, so it is skipped here along with comment
            // lines.
            if (parts[0].isEmpty() || parts[0].startsWith("#")) continue;
            if (parts[0].equals("wait")) {
                // A wait line with a missing or non-numeric time throws and ends the run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(parts[1])));
            } else if (parts[0].equals("listen")) {
                messenger.listen(parts[1], null, events(parts[1]));
            } else {
                // Without a third part, the method is invoked with null arguments.
                Object args = parts.length > 2 ? plain(new JSONTokener(parts[2]).nextValue()) : null;
                // The head echoes channel and method, so each printed reply can be matched to its
                // line.
                messenger.invoke(parts[0], parts[1], args, answer(parts[0] + " " + parts[1] + " -> "));
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static MethodResult answer(String head) {
        return new MethodResult() {
            public void success(Object result) {
                System.out.println(head + "success " + json(result));
            }

            public void error(String code, String message, Object details) {
                System.out.println(head + "error " + code + " " + message);
            }

            public void notImplemented() {
                System.out.println(head + "notImplemented");
            }
        };
    }

    static EventOutput events(String channel) {
        return new EventOutput() {
            public void success(Object event) {
                System.out.println(channel + " event " + json(event));
            }

            public void error(String code, String message, Object details) {
                System.out.println(channel + " error " + code + " " + message);
            }

            public void endOfStream() {
                System.out.println(channel + " end");
            }
        };
    }

    /** JSON as the Dart side's codec would hand it over: maps, lists and plain values. */
    static Object plain(Object json) throws Exception {
        // JSONObject.NULL becomes Java null, including inside maps and lists, as the codec's null
        // would arrive.
        if (json == JSONObject.NULL) return null;
        if (json instanceof JSONObject) {
            JSONObject o = (JSONObject) json;
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, plain(o.get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray a = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) list.add(plain(a.get(i)));
            return list;
        }
        return json;
    }

    static String json(Object value) {
        Object wrapped = JSONObject.wrap(value);
        // Strings are quoted so the output tells "1" from 1; maps and collections are wrapped into
        // org.json objects whose text is JSON.
        return wrapped instanceof String ? JSONObject.quote((String) wrapped) : String.valueOf(wrapped);
    }
}
