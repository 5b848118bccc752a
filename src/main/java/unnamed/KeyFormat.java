package unnamed;

/** Short keys for stored fields: the field number in base 36. */
public final class KeyFormat {
    private KeyFormat() {
    }

    public static String fromInt(int field) {
        return Integer.toString(field, Character.MAX_RADIX);
    }
}
