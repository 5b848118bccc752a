package unnamed;

/** Allocates an instance of a class without running any of its constructors. */
public final class InstanceAllocator {
    public static final InstanceAllocator INSTANCE = new InstanceAllocator();

    private InstanceAllocator() {
    }

    public Object allocate(Class type) throws InstantiationException {
        return UnsafeAccess.UNSAFE.allocateInstance(type);
    }
}
