// Stand-in for flutter_local_notifications' RuntimeTypeAdapterFactory: JSON for a base type's
// registered subtypes, each object carrying its subtype's label in a named field.
package com.dexterous.flutterlocalnotifications;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.AdapterRegistry;
import unnamed.JsonTypeAdapter;
import unnamed.JsonValueAdapter;
import unnamed.TypeKey;

public final class RuntimeTypeAdapterFactory {
    private final Class<?> baseType;
    private final String typeFieldName;
    private final LinkedHashMap<Class<?>, String> subtypeToLabel = new LinkedHashMap<>();

    public RuntimeTypeAdapterFactory(Class<?> baseType, String typeFieldName) {
        this.baseType = baseType;
        this.typeFieldName = typeFieldName;
    }

    public RuntimeTypeAdapterFactory registerSubtype(Class<?> type, String label) {
        subtypeToLabel.put(type, label);
        return this;
    }

    /** The base type's adapter, handing each subtype to the registry's adapter for it. */
    public JsonTypeAdapter create(AdapterRegistry registry) {
        LinkedHashMap<String, JsonValueAdapter> byLabel = new LinkedHashMap<>();
        LinkedHashMap<Class<?>, JsonValueAdapter> byType = new LinkedHashMap<>();
        for (Map.Entry<Class<?>, String> subtype : subtypeToLabel.entrySet()) {
            JsonValueAdapter adapter = registry.getAdapter(new TypeKey(subtype.getKey()));
            byLabel.put(subtype.getValue(), adapter);
            byType.put(subtype.getKey(), adapter);
        }
        return new JsonTypeAdapter(this, byLabel, byType);
    }

    /** The base type. */
    public static Class<?> a(RuntimeTypeAdapterFactory factory) {
        return factory.baseType;
    }

    /** The label of each registered subtype. */
    public static Map<Class<?>, String> b(RuntimeTypeAdapterFactory factory) {
        return factory.subtypeToLabel;
    }

    /** The name of the field that carries the label. */
    public static String c(RuntimeTypeAdapterFactory factory) {
        return factory.typeFieldName;
    }
}
