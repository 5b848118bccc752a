package unnamed;

/** A function object told apart by its tag. */
public final class TaggedFunction {
    public final int tag;

    public TaggedFunction(int tag) {
        this.tag = tag;
    }
}
