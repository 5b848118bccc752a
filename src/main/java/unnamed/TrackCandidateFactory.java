package unnamed;

/** Makes the selection candidates of one track group, one per track, in track order. */
public interface TrackCandidateFactory {
    FrozenList selectTracks(int groupIndex, TrackGroupInfo group, int[] formatSupport);
}
