package unnamed;

/** A sentinel with a name; kind 3 is the only kind made (a plain named sentinel). */
public final class NamedMarker implements Marker {
    public final String name;
    public final int kind;

    public NamedMarker(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return name;
    }
}
