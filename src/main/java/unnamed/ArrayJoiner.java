package unnamed;

import kotlin.collections.ArraysKt;

import java.util.List;

/** Array helpers, done by kotlin-stdlib's ArraysKt. */
public final class ArrayJoiner {
    private ArrayJoiner() {
    }

    public static <T> List<T> toList(T[] items) {
        return ArraysKt.toList(items);
    }

    public static <T> T[] copyRange(T[] items, int from, int to) {
        return ArraysKt.copyOfRange(items, from, to);
    }

    /**
     * Joins the items' texts. defaults has a bit set for each parameter left at its default, as
     * kotlin does; bit 0 (or a null separator) gives ", ".
     */
    public static String join(Object[] items, CharSequence separator, int defaults) {
        CharSequence between = separator == null || (defaults & 1) != 0 ? ", " : separator;
        return ArraysKt.joinToString(items, between, "", "", -1, "...", null);
    }
}
