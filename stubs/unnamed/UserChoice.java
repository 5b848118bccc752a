// Stand-in for Play Billing's user choice details: the JSON the billing service sent when the user
// chose alternative billing, and the products in it.
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UserChoice {
    public final JSONObject json;
    public final ArrayList<ChoiceProduct> products = new ArrayList<>();

    public UserChoice(String json) throws JSONException {
        this.json = new JSONObject(json);
        JSONArray items = this.json.optJSONArray("products");
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            products.add(new ChoiceProduct(item.getString("id"), item.getString("type"), item.optString("offerToken", null)));
        }
    }
}
