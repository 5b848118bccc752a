// Stand-in for Play Billing's installment plan: payments committed to, and after.
package unnamed;

public final class InstallmentPlan {
    public final int commitmentCount;
    public final int subsequentCount;

    public InstallmentPlan(int commitmentCount, int subsequentCount) {
        this.commitmentCount = commitmentCount;
        this.subsequentCount = subsequentCount;
    }
}
