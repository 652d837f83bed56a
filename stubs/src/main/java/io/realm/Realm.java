// Stand-in for Realm (io.realm): an in-memory object store that lives as long as the process.
// Per class it keeps copies of the objects written (insertOrUpdate): a class with a @PrimaryKey
// field is upserted by it, field by field, so objects already read see the new values; a class
// without one only ever gains rows. Linked objects and lists are stored the same way. Queries,
// results and links hand out the stored objects; copyFromRealm returns detached copies.
// Transactions run at once on the calling thread (nested ones too) and are not rolled back.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

public class Realm {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static final Realm DEFAULT = new Realm();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
    // counts the writes, so that live results know when to query again
    long version;

    private Realm() {
    }

    /** Nothing to open: the store is in memory. */
    public static void init(Context context) {
    }

    public static Realm getDefaultInstance() {
        return DEFAULT;
    }

    /** Nothing to release: every instance is the one in-memory store, which lives as long as the process. */
    public void close() {
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public synchronized void executeTransaction(Transaction transaction) {
        try {
            transaction.execute(this);
        } finally {
            version++; // the transaction may have changed stored objects through their setters
        }
    }

    public synchronized void insertOrUpdate(RealmModel object) {
        if (object == null)
            throw new IllegalArgumentException("Null object cannot be inserted into Realm.");
        copy(object, true, new IdentityHashMap<>());
        version++;
    }

    public synchronized void insertOrUpdate(Collection<? extends RealmModel> objects) {
        Map<Object, Object> done = new IdentityHashMap<>();
        for (RealmModel object : objects) {
            if (object == null)
                throw new IllegalArgumentException("Null object cannot be inserted into Realm.");
            copy(object, true, done);
        }
        version++;
    }

    @SuppressWarnings("unchecked")
    public synchronized <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkStored(realmObject);
        return (E) copy(realmObject, false, new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    public synchronized <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        if (realmObjects == null)
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        Map<Object, Object> done = new IdentityHashMap<>();
        List<E> copies = new ArrayList<>();
        for (E object : realmObjects) {
            checkStored(object);
            copies.add((E) copy(object, false, done));
        }
        return copies;
    }

    public synchronized void delete(Class<? extends RealmModel> clazz) {
        List<RealmObject> rows = tables.remove(clazz);
        if (rows != null)
            for (RealmObject row : rows)
                row.deleted = true;
        version++;
    }

    public synchronized void deleteAll() {
        for (Class<?> clazz : new ArrayList<>(tables.keySet()))
            delete(clazz.asSubclass(RealmModel.class));
    }

    synchronized void remove(RealmObject object) {
        List<RealmObject> rows = tables.get(object.getClass());
        if (rows != null)
            rows.removeIf(row -> row == object);
        object.deleted = true;
        version++;
    }

    /** The stored objects of a class that meet the condition, in the given order (else as stored). */
    @SuppressWarnings("unchecked")
    synchronized <E> List<E> select(Class<E> clazz, Predicate<Object> condition, Comparator<Object> order) {
        List<E> rows = new ArrayList<>();
        for (RealmObject row : tables.getOrDefault(clazz, new ArrayList<>()))
            if (condition.test(row))
                rows.add((E) row);
        if (order != null)
            rows.sort(order);
        return rows;
    }

    private void checkStored(RealmModel object) {
        if (!(object instanceof RealmObject) || ((RealmObject) object).realm != this || ((RealmObject) object).deleted)
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
    }

    // Copies an object with its links and lists. With store, the copy is kept in this Realm:
    // an object it already holds is returned as it is, and a class with a primary key updates
    // the stored object with the same key. done maps each source to its copy (shared or cyclic links).
    private RealmObject copy(Object source, boolean store, Map<Object, Object> done) {
        RealmObject object = (RealmObject) source;
        if (store && object.realm == this && !object.deleted)
            return object;
        if (done.containsKey(object))
            return (RealmObject) done.get(object);
        Class<?> clazz = object.getClass();
        RealmObject target = null;
        Field key = store ? primaryKey(clazz) : null;
        if (key != null) {
            Object id = get(key, object);
            for (RealmObject row : tables.getOrDefault(clazz, new ArrayList<>()))
                if (Objects.equals(get(key, row), id))
                    target = row;
        }
        boolean added = target == null;
        if (added)
            target = newInstance(clazz);
        done.put(object, target);
        // as in Realm, a list field of a stored or copied object is never null
        for (Field field : fields(clazz))
            set(field, target, field.getType() == RealmList.class && get(field, object) == null ? new RealmList<>() : copyValue(get(field, object), store, done));
        if (store && added) {
            target.realm = this;
            tables.computeIfAbsent(clazz, c -> new ArrayList<>()).add(target);
        }
        return target;
    }

    private Object copyValue(Object value, boolean store, Map<Object, Object> done) {
        if (value instanceof RealmObject)
            return copy(value, store, done);
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object item : (RealmList<?>) value)
                list.add(copyValue(item, store, done));
            return list;
        }
        return value;
    }

    private static RealmObject newInstance(Class<?> clazz) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (RealmObject) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Could not create an instance of " + clazz.getName(), e);
        }
    }

    // the stored fields of an entity: all its non-static, non-transient fields
    private static synchronized List<Field> fields(Class<?> clazz) {
        List<Field> fields = FIELDS.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass())
                for (Field field : c.getDeclaredFields())
                    if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
            FIELDS.put(clazz, fields);
        }
        return fields;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz))
            if (field.isAnnotationPresent(PrimaryKey.class))
                return field;
        return null;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz))
            if (field.getName().equals(name))
                return field;
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new RealmException("Could not read " + field.getName(), e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new RealmException("Could not write " + field.getName(), e);
        }
    }

    /** Orders rows by a field; null first when ascending. */
    static Comparator<Object> order(Class<?> clazz, String fieldName, Sort sortOrder) {
        Field field = field(clazz, fieldName);
        Comparator<Object> ascending = (a, b) -> compare(get(field, a), get(field, b));
        return sortOrder == Sort.DESCENDING ? ascending.reversed() : ascending;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a == null || b == null)
            return a == null ? (b == null ? 0 : -1) : 1;
        if (a instanceof Number && b instanceof Number) {
            Number x = (Number) a, y = (Number) b;
            if (x instanceof Double || x instanceof Float || y instanceof Double || y instanceof Float)
                return Double.compare(x.doubleValue(), y.doubleValue());
            return Long.compare(x.longValue(), y.longValue());
        }
        if (a instanceof Comparable && a.getClass() == b.getClass())
            return ((Comparable) a).compareTo(b);
        return a.equals(b) ? 0 : a.toString().compareTo(b.toString());
    }
}
