package unnamed;

/** An adapter that hands its work on to another; getDelegate names that one. */
public abstract class DelegatingAdapter extends JsonValueAdapter {
    public abstract JsonValueAdapter getDelegate();
}
