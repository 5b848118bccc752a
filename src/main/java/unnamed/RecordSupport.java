package unnamed;

/** Reflection support for record classes, shared through ReflectionUtils.RECORD_SUPPORT. */
public final class RecordSupport {
}
