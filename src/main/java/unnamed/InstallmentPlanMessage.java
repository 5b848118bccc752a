package unnamed;

/** An installment plan as sent to Dart. */
public final class InstallmentPlanMessage {
    public final long commitmentCount;
    public final long subsequentCount;

    public InstallmentPlanMessage(long commitmentCount, long subsequentCount) {
        this.commitmentCount = commitmentCount;
        this.subsequentCount = subsequentCount;
    }
}
