package unnamed;

/** Names one period of the media; keys with equal ids are equal. */
public final class MediaPeriodKey {
    public final Object periodId;

    public MediaPeriodKey(Object periodId) {
        this.periodId = periodId;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MediaPeriodKey && periodId.equals(((MediaPeriodKey) other).periodId);
    }

    @Override
    public int hashCode() {
        return periodId.hashCode();
    }
}
