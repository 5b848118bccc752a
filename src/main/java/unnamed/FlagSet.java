package unnamed;

/** A set of int flags, such as the kinds of events sent in one round. */
public final class FlagSet {
    public final int[] flags;

    public FlagSet(int... flags) {
        this.flags = flags;
    }

    public boolean contains(int flag) {
        for (int f : flags) {
            if (f == flag) {
                return true;
            }
        }
        return false;
    }
}
