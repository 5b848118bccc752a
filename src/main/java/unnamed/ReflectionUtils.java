package unnamed;

import java.lang.reflect.Constructor;

/** Reflection helpers. */
public final class ReflectionUtils {
    private ReflectionUtils() {
    }

    /** The constructor as its class name and parameter types, e.g. "a.B(int, java.lang.String)". */
    public static String constructorToString(Constructor<?> constructor) {
        StringBuilder text = new StringBuilder(constructor.getDeclaringClass().getName()).append('(');
        Class<?>[] parameters = constructor.getParameterTypes();
        for (int i = 0; i < parameters.length; i++) {
            text.append(i == 0 ? "" : ", ").append(parameters[i].getTypeName());
        }
        return text.append(')').toString();
    }
}
