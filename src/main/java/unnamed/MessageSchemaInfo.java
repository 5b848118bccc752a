package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The layout of a message type: its default instance, its info and one object per field. Field
 * number n is the n-th instance field that the message class declares.
 */
public final class MessageSchemaInfo {
    public final LiteMessage defaultInstance;
    public final String info;
    public final Object[] objects;

    public MessageSchemaInfo(LiteMessage defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }

    /** The message's fields by number, from 1. */
    public List<Field> fields() {
        List<Field> fields = new ArrayList<>();
        for (Field field : defaultInstance.getClass().getDeclaredFields()) {
            if (fields.size() == objects.length) break;
            if (Modifier.isStatic(field.getModifiers())) continue;
            field.setAccessible(true);
            fields.add(field);
        }
        return fields;
    }
}
