// Stand-in for Play Billing's pricing phases of a subscription offer, in order.
package unnamed;

import java.util.ArrayList;

public final class PricingPhaseList {
    public final ArrayList<PricingPhase> phases;

    public PricingPhaseList(ArrayList<PricingPhase> phases) {
        this.phases = phases;
    }
}
