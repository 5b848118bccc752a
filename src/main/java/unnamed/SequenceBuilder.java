package unnamed;

/** Builds a FrozenList; the list shares the builder's array, which the next add copies first. */
public final class SequenceBuilder extends ArrayBasedBuilder {
    public SequenceBuilder() {
        super(4);
    }

    @Override
    public SequenceBuilder addElement(Object element) {
        add(element);
        return this;
    }

    public FrozenList build() {
        contentsShared = true;
        return new FrozenList(contents, size);
    }
}
