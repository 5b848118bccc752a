/*
 * Wraps an int mode value; equality, hashing and the text form all depend on that value alone, so
 * two instances with the same value are interchangeable as map keys or set members.
 */
package unnamed;

public final class TorchMode {
    public final int value;

    public TorchMode(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof TorchMode) {
            int otherValue = ((TorchMode) other).value;
            if (this.value == otherValue) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(value);
    }

    @Override
    public String toString() {
        return "TorchMode(value=" + value + ")";
    }
}
