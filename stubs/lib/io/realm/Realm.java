// Stand-in for Realm (Realm runs only on Android): an in-memory object store. Each model class
// is a table of stored objects; copyToRealmOrUpdate copies given objects into it by their
// @PrimaryKey, and every finished transaction tells the observers of query results.
package io.realm;

import android.content.Context;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One Realm is shared per configuration and never needs closing, unlike Realm, whose instances are
 * tied to a thread and counted by open and close.
 */
public class Realm {
    private static RealmConfiguration defaultConfiguration;

    private final Map<Class<?>, List<Object>> tables = new HashMap<>();
    final List<Runnable> listeners = new CopyOnWriteArrayList<>();

    public interface Transaction {
        void execute(Realm realm);
    }

    /**
     * Does nothing in this stub, unlike Realm, where init must run before the library is used.
     */
    public static void init(Context context) {
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("No default configuration is set");
        }
        if (defaultConfiguration.realm == null) {
            defaultConfiguration.realm = new Realm();
        }
        return defaultConfiguration.realm;
    }

    public void executeTransaction(Transaction transaction) {
        // The body runs with no real transaction: unlike Realm, which rolls back on an exception,
        // changes made before a throw stay and no listener runs.
        transaction.execute(this);
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    /**
     * Inserts each object, or copies its fields into the stored object with the same primary key,
     * and returns the stored objects.
     */
    public <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> stored = new ArrayList<>();
        for (E object : objects) {
            stored.add(copy(object));
        }
        return stored;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    @SuppressWarnings("unchecked")
    <E> List<E> table(Class<E> clazz) {
        return (List<E>) tables.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    static Object get(Object object, String fieldName) {
        try {
            Field field = object.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(fieldName, e);
        }
    }

    @SuppressWarnings("unchecked")
    private <E> E copy(E object) {
        try {
            List<Object> table = (List<Object>) table(object.getClass());
            List<Field> fields = new ArrayList<>();
            Field key = null;
            for (Field field : object.getClass().getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isAnnotationPresent(Ignore.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                    if (field.isAnnotationPresent(PrimaryKey.class)) {
                        key = field;
                    }
                }
            }
            Object stored = null;
            for (Object row : table) {
                if (row == object) {
                    return object;
                }
                // With no @PrimaryKey field, every object is inserted as a new row, unlike Realm,
                // which rejects such a class in copyToRealmOrUpdate.
                if (key != null && Objects.equals(key.get(row), key.get(object))) {
                    stored = row;
                }
            }
            if (stored == null) {
                Constructor<?> constructor = object.getClass().getDeclaredConstructor();
                constructor.setAccessible(true);
                stored = constructor.newInstance();
                table.add(stored);
            }
            for (Field field : fields) {
                field.set(stored, value(field.get(object)));
            }
            return (E) stored;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Linked objects are stored too; a list becomes a new list of stored objects.
     */
    private Object value(Object value) {
        if (value instanceof RealmObject) {
            return copy(value);
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (RealmList<?>) value) {
                list.add(value(element));
            }
            return list;
        }
        return value;
    }
}
