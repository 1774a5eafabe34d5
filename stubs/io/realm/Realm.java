// Stand-in for the Realm object store: Realm's native library does not run on the JVM; a small
// in-memory store with the members this app calls. Objects are kept as the same Java instances
// (no copying), so setters called on a found object are "persisted". The store is emptied by
// each Realm.init(Context). Instances from getDefaultInstance() share the store and the
// transaction state; close() releases nothing.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    /** Stored objects per model class, in insertion order; null until init. */
    private static Map<Class<?>, List<RealmObject>> store;
    private static boolean inTransaction;

    private Realm() {
    }

    /**
     * Also drops every stored object; Realm keeps the data in its file across init calls.
     */
    public static void init(Context context) {
        store = new LinkedHashMap<Class<?>, List<RealmObject>>();
        inTransaction = false;
    }

    public static Realm getDefaultInstance() {
        if (store == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<E>(clazz);
    }

    public void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        // One flag for all instances and threads; Realm ties a write transaction to one instance
        // on one thread.
        inTransaction = true;
    }

    public void commitTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Can't commit a non-existing write transaction");
        }
        inTransaction = false;
    }

    /**
     * Unlike Realm, this instance still works after close(); Realm throws on a closed instance.
     */
    public void close() {
    }

    /**
     * Makes and stores a new object with the given primary key; its RealmList fields start empty.
     * Throws RealmPrimaryKeyConstraintException when the key is already taken in that class.
     */
    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkInTransaction();
        Field key = primaryKey(clazz);
        if (key == null) {
            throw new IllegalStateException(clazz.getSimpleName() + " has no primary key defined.");
        }
        Object value = convert(primaryKeyValue, key.getType());
        if (findByKey(clazz, key, value) != null) {
            throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + value + " .");
        }
        E object;
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            object = constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
        write(key, object, value);
        for (Field f : fields(clazz)) {
            if (RealmList.class.isAssignableFrom(f.getType())) {
                write(f, object, new RealmList<Object>());
            }
        }
        table(clazz).add(object);
        return object;
    }

    /**
     * Stores the object, or, when another stored object of its class has the same primary key,
     * copies its fields into that one (a RealmList field's contents are replaced in place).
     * Returns the stored object. Objects it links to are not stored by this call.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        List<RealmObject> table = table(object.getClass());
        if (indexOf(table, object) >= 0) {
            return object;
        }
        Field key = primaryKey(object.getClass());
        if (key == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        E stored = (E) findByKey(object.getClass(), key, read(key, object));
        if (stored == null) {
            // The caller's own object becomes the stored one; Realm would store a copy and return
            // that.
            table.add(object);
            stored = object;
        }
        for (Field f : fields(object.getClass())) {
            Object value = read(f, object);
            if (!RealmList.class.isAssignableFrom(f.getType())) {
                write(f, stored, value);
            } else if (stored == object) {
                if (value == null) {
                    write(f, object, new RealmList<Object>());
                }
            } else {
                List<Object> items = value == null ? new ArrayList<Object>() : new ArrayList<Object>((List<?>) value);
                RealmList<Object> list = (RealmList<Object>) read(f, stored);
                if (list == null) {
                    list = new RealmList<Object>();
                    write(f, stored, list);
                }
                list.clear();
                list.addAll(items);
            }
        }
        return stored;
    }

    /** Removes the object from the store, from every stored RealmList, and clears links to it. */
    static void delete(RealmObject object) {
        checkInTransaction();
        List<RealmObject> table = table(object.getClass());
        int index = indexOf(table, object);
        if (index < 0) {
            throw new IllegalStateException("Object not managed by Realm, so it cannot be removed.");
        }
        table.remove(index);
        for (List<RealmObject> objects : store.values()) {
            for (RealmObject holder : objects) {
                for (Field f : fields(holder.getClass())) {
                    Object value = read(f, holder);
                    if (value instanceof RealmList) {
                        List<?> list = (List<?>) value;
                        for (int i = list.size() - 1; i >= 0; i--) {
                            if (list.get(i) == object) {
                                list.remove(i);
                            }
                        }
                    } else if (value == object) {
                        write(f, holder, null);
                    }
                }
            }
        }
    }

    private static void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /** The stored objects of one class, in insertion order. */
    static List<RealmObject> table(Class<?> clazz) {
        if (store == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        List<RealmObject> table = store.get(clazz);
        if (table == null) {
            table = new ArrayList<RealmObject>();
            store.put(clazz, table);
        }
        return table;
    }

    /** The instance fields a model declares, its own and inherited below RealmObject. */
    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && !f.isSynthetic()) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field f : fields(clazz)) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                return f;
            }
        }
        return null;
    }

    private static RealmObject findByKey(Class<?> clazz, Field key, Object value) {
        for (RealmObject object : table(clazz)) {
            Object stored = read(key, object);
            if (stored == null ? value == null : stored.equals(value)) {
                return object;
            }
        }
        return null;
    }

    private static int indexOf(List<RealmObject> table, Object object) {
        for (int i = 0; i < table.size(); i++) {
            if (table.get(i) == object) {
                return i;
            }
        }
        return -1;
    }

    /** Converts a primary key value to the key field's type (long, int or String). */
    private static Object convert(Object value, Class<?> type) {
        if (value == null) {
            return null;
        }
        if (type == long.class || type == Long.class) {
            return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(value.toString());
        }
        if (type == int.class || type == Integer.class) {
            return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString());
        }
        if (type == String.class) {
            return value.toString();
        }
        return value;
    }
}
