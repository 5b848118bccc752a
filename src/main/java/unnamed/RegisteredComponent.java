package unnamed;

/** A component as registered: the factory that creates it. */
public final class RegisteredComponent {
    public final ComponentCreator factory;

    public RegisteredComponent(ComponentCreator factory) {
        this.factory = factory;
    }
}
