// Stand-in for the Flutter engine's method call: a method name and its arguments.
package unnamed;

import java.util.Map;

import org.json.JSONObject;

public class MethodInvocation {
    public final String method;
    public final Object arguments;

    public MethodInvocation(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** The argument under key when the arguments are a map or a JSON object, else null. */
    public Object argument(String key) {
        if (arguments instanceof Map) return ((Map) arguments).get(key);
        if (arguments instanceof JSONObject) return ((JSONObject) arguments).opt(key);
        if (arguments == null) return null;
        throw new ClassCastException();
    }
}
