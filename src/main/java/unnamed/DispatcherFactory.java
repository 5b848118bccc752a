package unnamed;

/** Marks the module that provides the main dispatcher; MainDispatcherLoader builds it. */
public final class DispatcherFactory {
}
