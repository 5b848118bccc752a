/*
 * A single shared three-argument function that ignores all of its arguments and always returns
 * null.
 */
package unnamed;

public final class NullResultFunction implements kotlin.jvm.functions.Function3 {
   public static final NullResultFunction INSTANCE = new NullResultFunction();

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      return null;
   }
}
