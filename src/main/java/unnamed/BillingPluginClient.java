package unnamed;

import java.util.HashMap;

/** The purchases plug-in's side of the billing client: products fetched so far, by id. */
public final class BillingPluginClient {
    public final HashMap<String, ProductInfo> cachedProducts = new HashMap<>();
}
