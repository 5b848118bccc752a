package unnamed;

/**
 * A select clause's state: its result once chosen, the channel cell it waits in, and the handle of
 * its registration on a job.
 */
public final class SelectState implements Cell {
    public volatile Object result;
    public CellSegment segment;
    public int index;
    public AwaitSelectHandler handle;
}
