package unnamed;

import java.util.Locale;

import kotlin.jvm.functions.Function1;

/** Value formatters; kind 2 renders a byte as two lower-case hex digits. */
public final class ValueFormatter implements Function1 {
    public final int kind;

    public ValueFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        return String.format(Locale.ROOT, "%02x", (Byte) value);
    }
}
