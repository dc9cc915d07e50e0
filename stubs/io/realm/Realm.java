/*
 * Stand-in for Realm's io.realm.Realm (Realm is not served and needs native code).
 * One process-wide in-memory store of plain model objects, one table per class. Every handle
 * from getDefaultInstance() sees the same store; each handle has its own write transaction.
 * Writes happen between beginTransaction() and commitTransaction(); nothing persists past the
 * process. Tests empty the store with beginTransaction(), deleteAll(), commitTransaction().
 */
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    private static final Map<Class<?>, List<RealmModel>> TABLES = new HashMap<Class<?>, List<RealmModel>>();

    /** Compile-only: compared by the generated proxies. */
    long threadId = Thread.currentThread().getId();

    private boolean inTransaction;

    /**
     * Unlike Realm, which caches one instance per thread and throws when it is used from another
     * thread, each call here gives a new handle that any thread may use.
     */
    public static Realm getDefaultInstance() {
        return new Realm();
    }

    /** Nothing to release: the store lives as long as the process. */
    public void close() {
    }

    public void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        inTransaction = true;
    }

    public void commitTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        inTransaction = false;
    }

    /** Empties every table. */
    public void deleteAll() {
        checkInTransaction();
        synchronized (TABLES) {
            // Objects returned earlier stay readable plain objects here, whereas Realm makes them
            // invalid and throws on access after deleteAll().
            TABLES.clear();
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<E>(this, clazz);
    }

    /**
     * Stores a copy of the object, or copies its fields into the stored object with the same
     * primary key. Linked objects and list elements are stored in their own tables the same way.
     * Returns the stored object.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        checkUpdatable(object);
        synchronized (TABLES) {
            // Unlike Realm, which returns a managed proxy that throws if changed outside a
            // transaction, this returns the plain stored object, and its fields can be set at any
            // time.
            return copy(object, new IdentityHashMap<Object, RealmModel>());
        }
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> stored = new ArrayList<E>();
        if (objects == null) {
            return stored;
        }
        checkInTransaction();
        synchronized (TABLES) {
            IdentityHashMap<Object, RealmModel> copies = new IdentityHashMap<Object, RealmModel>();
            for (E object : objects) {
                checkUpdatable(object);
                stored.add(copy(object, copies));
            }
        }
        return stored;
    }

    /** Compile-only: called by the generated proxies. */
    public <E extends RealmModel> E createObject(Class<E> clazz) {
        throw new UnsupportedOperationException("The in-memory Realm stand-in stores plain objects");
    }

    /** Compile-only: called by the generated proxies. */
    public String getPath() {
        throw new UnsupportedOperationException("The in-memory Realm stand-in has no file");
    }

    /** Compile-only: called by the generated proxies. */
    void checkIfValid() {
    }

    /** Compile-only: called by the generated proxies. */
    <E extends RealmModel> E get(Class<E> clazz, long rowIndex) {
        throw new UnsupportedOperationException("The in-memory Realm stand-in has no rows");
    }

    void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /** A snapshot of the stored objects of one class, in the order they were stored. */
    static List<RealmModel> snapshot(Class<?> clazz) {
        synchronized (TABLES) {
            List<RealmModel> table = TABLES.get(clazz);
            return table == null ? new ArrayList<RealmModel>() : new ArrayList<RealmModel>(table);
        }
    }

    static void delete(RealmModel object) {
        synchronized (TABLES) {
            List<RealmModel> table = TABLES.get(object.getClass());
            if (table == null) {
                return;
            }
            for (int i = 0; i < table.size(); i++) {
                if (table.get(i) == object) {
                    table.remove(i);
                    return;
                }
            }
        }
    }

    /** Reads a field by its Java name, as queries and sort name them. */
    static Object read(RealmModel object, String fieldName) {
        for (Field field : fields(object.getClass())) {
            if (field.getName().equals(fieldName)) {
                return get(field, object);
            }
        }
        throw new IllegalArgumentException("Field '" + fieldName + "' does not exist in " + object.getClass().getSimpleName());
    }

    private static void checkUpdatable(RealmModel object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends RealmModel> E copy(E source, IdentityHashMap<Object, RealmModel> copies) {
        RealmModel done = copies.get(source);
        if (done != null) {
            return (E) done;
        }
        Class<?> clazz = source.getClass();
        List<RealmModel> table = TABLES.get(clazz);
        if (table == null) {
            table = new ArrayList<RealmModel>();
            TABLES.put(clazz, table);
        }
        for (RealmModel stored : table) {
            if (stored == source) {
                return source;
            }
        }
        RealmModel target = null;
        Field key = primaryKey(clazz);
        if (key != null) {
            Object value = get(key, source);
            for (RealmModel stored : table) {
                if (value != null && value.equals(get(key, stored))) {
                    target = stored;
                    break;
                }
            }
        }
        if (target == null) {
            target = newInstance(clazz);
            table.add(target);
        }
        copies.put(source, target);
        for (Field field : fields(clazz)) {
            set(field, target, copyValue(field, get(field, source), copies));
        }
        return (E) target;
    }

    private static Object copyValue(Field field, Object value, IdentityHashMap<Object, RealmModel> copies) {
        if (value == null) {
            // Stored lists are never null.
            return RealmList.class.isAssignableFrom(field.getType()) ? new RealmList<RealmModel>() : null;
        }
        if (value instanceof RealmModel) {
            return copy((RealmModel) value, copies);
        }
        if (value instanceof RealmList) {
            RealmList<RealmModel> list = new RealmList<RealmModel>();
            for (Object element : (RealmList<?>) value) {
                if (element == null) {
                    throw new IllegalArgumentException("RealmList does not accept null elements: " + field.getName());
                }
                list.add(copy((RealmModel) element, copies));
            }
            return list;
        }
        return value;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static RealmModel newInstance(Class<?> clazz) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (RealmModel) constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("A stored class needs a no-argument constructor: " + clazz, e);
        }
    }
}
