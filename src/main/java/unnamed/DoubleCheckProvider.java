package unnamed;

import javax.inject.Provider;

/** A {@link Provider} implementation which asserts that the object is only created once.  */
public final class DoubleCheckProvider implements Provider {
  /** Used to mark uninitialized singletons. */
  public static final Object UNINITIALIZED = new Object();

  public volatile Provider factory;
  public volatile Object instance;

  /**
   * Wraps the given {@link Provider} such that the provided instance is reused for repeated
   * calls to {@link Provider#get()}.
   *
   * <p>Note that if {@link Provider#get()} is called reentrantly and returns a different
   * object, this will throw an {@link IllegalStateException}.
   */
  public static Provider of(Provider delegate) {
    // An existing DoubleCheckProvider is returned as is, so wrapping it never adds a second cache
    // or lock.
    if (delegate instanceof DoubleCheckProvider) {
      return delegate;
    }
    DoubleCheckProvider provider = new DoubleCheckProvider();
    provider.instance = UNINITIALIZED;
    provider.factory = delegate;
    return provider;
  }

  @Override
  public final Object get() {
    // A single volatile read without the lock is enough once an instance is stored. Only calls
    // that still see UNINITIALIZED synchronize.
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          // factory.get may call back into get on the same thread. The monitor is reentrant, so
          // that nested call can store an instance before this one returns.
          result = factory.get();

          Object currentInstance = instance;
          // A reentrant call may already have stored a different instance.
          if (currentInstance != UNINITIALIZED && currentInstance != result) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning "
                    + "different results: "
                    + currentInstance
                    + " & "
                    + result
                    + ". This is likely due to a "
                    + "circular dependency.");
          }
          // Storing the instance before clearing factory means a reader that sees factory null
          // always finds an instance.
          instance = result;

          /*
           * Null out the reference to the provider. We are never going to need it again, so we don't
           * want to keep it around (and prevent it from being GC'ed, since we don't need it).
           */
          factory = null;
        }
      }
    }
    return result;
  }
}
