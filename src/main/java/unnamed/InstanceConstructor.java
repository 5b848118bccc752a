package unnamed;

/** Makes a new instance of one type. */
public interface InstanceConstructor {
    Object newInstance();
}
