package unnamed;

public final class StringUtils {
    private StringUtils() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** before, then value, then after. */
    public static String concat(int value, String before, String after) {
        return before + value + after;
    }

    /** The stored-field keys of the given field numbers. */
    public static String[] ofInts(int... fields) {
        String[] keys = new String[fields.length];
        for (int i = 0; i < fields.length; i++) {
            keys[i] = KeyFormat.fromInt(fields[i]);
        }
        return keys;
    }
}
