// Stand-in for Firebase Realtime Database: an immutable copy of the value found at a path.
package com.google.firebase.database;

import java.util.LinkedHashMap;
import java.util.Map;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public DataSnapshot child(String path) {
        Object node = value;
        for (String key : path.split("/")) node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        return new DataSnapshot(node);
    }

    public boolean exists() {
        return value != null;
    }

    /** Whole numbers come back as Long, others as Double, as Firebase stores them. */
    public Object getValue() {
        return value;
    }

    /** Long, Double, Integer, String and Boolean convert as Firebase converts them. */
    public <T> T getValue(Class<T> valueType) {
        Object v = value;
        if (v instanceof Number) {
            Number n = (Number) v;
            if (valueType == Long.class) v = n.longValue();
            else if (valueType == Double.class) v = n.doubleValue();
            else if (valueType == Integer.class) v = n.intValue();
            else if (valueType == String.class) v = String.valueOf(v);
        }
        return valueType.cast(v);
    }

    static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> copy = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) copy.put(String.valueOf(e.getKey()), copy(e.getValue()));
            return copy;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) return ((Number) value).longValue();
        if (value instanceof Float) return ((Number) value).doubleValue();
        return value;
    }
}
