package unnamed;

import java.util.Set;

/** A container view that hands out only the types a component declared it depends on. */
public final class RestrictedComponents implements ComponentProvider {
    public final ComponentProvider container;
    public final Set<Class<?>> allowed;

    public RestrictedComponents(ComponentProvider container, Set<Class<?>> allowed) {
        this.container = container;
        this.allowed = allowed;
    }

    @Override
    public Object get(Class<?> type) {
        if (!allowed.contains(type)) {
            throw new IllegalArgumentException("Attempting to request an undeclared dependency " + type + ".");
        }
        return container.get(type);
    }
}
