package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;

/** The purchases plug-in's calls into Dart, over the app's messenger. */
public final class PurchaseCallbackApi {
    public static final Lazy<CallbackCodec> codec = LazyKt.lazy(CallbackCodec::new);

    public final Messenger messenger;

    public PurchaseCallbackApi(Messenger messenger) {
        this.messenger = messenger;
    }
}
