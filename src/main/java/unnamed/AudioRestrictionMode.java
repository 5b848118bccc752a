/*
 * Immutable int holder with value equality, hashing and text, so instances holding the same number
 * are equal and work as map keys.
 */
package unnamed;

/**
 * Wraps an audio restriction mode value.
 */
public final class AudioRestrictionMode {

    public final int value;

    public AudioRestrictionMode(int value) {
        this.value = value;
    }


    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false.
        if (o instanceof AudioRestrictionMode
                && this.value == ((AudioRestrictionMode) o).value) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(value);
    }

    @Override
    public String toString() {
        return "AudioRestrictionMode(value=" + value + ")";
    }

}
