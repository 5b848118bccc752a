// Stand-in for Play Billing's product in a user's billing choice: id, type and offer token.
package unnamed;

public final class ChoiceProduct {
    public final String id;
    public final String type;
    public final String offerToken;

    public ChoiceProduct(String id, String type, String offerToken) {
        this.id = id;
        this.type = type;
        this.offerToken = offerToken;
    }
}
