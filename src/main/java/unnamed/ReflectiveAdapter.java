package unnamed;

/**
 * The base of adapters that map an object field by field through reflection; a runtime-type
 * adapter picks one only when the declared type's adapter is reflective too.
 */
public abstract class ReflectiveAdapter extends JsonValueAdapter {
}
