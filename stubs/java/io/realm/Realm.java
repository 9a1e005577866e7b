// Stand-in for Realm (the served one needs native code a JVM can't load): an in-memory store of models keyed by their @PrimaryKey, shared by every instance, with transactions and change listeners.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    /** class -> (primary key -> stored object) */
    private static final Map<Class<?>, Map<Object, RealmModel>> store = new HashMap<>();
    private static final List<Realm> openRealms = new ArrayList<>();
    /** Field values of the stored objects when the open transaction began; null outside one. */
    private static Map<RealmModel, List<Object>> before;

    private final List<RealmChangeListener<Realm>> listeners = new ArrayList<>();

    public interface Transaction {
        void execute(Realm realm);
    }

    /**
     * The store lives in memory, so there is no file to open or configure.
     */
    public static void init(Context context) {
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
    }

    public static Realm getDefaultInstance() {
        Realm realm = new Realm();
        openRealms.add(realm);
        return realm;
    }

    /**
     * A closed instance is no longer told of changes.
     */
    public void close() {
        listeners.clear();
        openRealms.remove(this);
    }

    public void addChangeListener(RealmChangeListener<Realm> listener) {
        listeners.add(listener);
    }

    public void removeChangeListener(RealmChangeListener<Realm> listener) {
        listeners.remove(listener);
    }

    public void beginTransaction() {
        before = new IdentityHashMap<>();
        for (Map<Object, RealmModel> table : store.values()) {
            for (RealmModel object : table.values()) {
                before.put(object, valuesOf(object));
            }
        }
    }

    /**
     * Tells each stored object that was added or changed since beginTransaction, then every open
     * instance.
     */
    public void commitTransaction() {
        Map<RealmModel, List<Object>> snapshot = before;
        before = null;
        List<RealmObject> changed = new ArrayList<>();
        for (Map<Object, RealmModel> table : store.values()) {
            for (RealmModel object : table.values()) {
                if (object instanceof RealmObject && !valuesOf(object).equals(snapshot.get(object))) {
                    changed.add((RealmObject) object);
                }
            }
        }
        for (RealmObject object : changed) {
            object.notifyChanged();
        }
        for (Realm realm : new ArrayList<>(openRealms)) {
            for (RealmChangeListener<Realm> listener : new ArrayList<>(realm.listeners)) {
                listener.onChange(realm);
            }
        }
    }

    /**
     * On an exception the transaction ends unannounced; what it already wrote stays (no rollback).
     */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException e) {
            before = null;
            throw e;
        }
        commitTransaction();
    }

    /**
     * Copies the object's fields into the stored object with the same primary key (made if there
     * is none) and returns the stored one.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        if (before == null) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        Class<?> clazz = object.getClass();
        Field key = null;
        for (Field field : fieldsOf(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                key = field;
            }
        }
        if (key == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
        }
        Map<Object, RealmModel> table = store.get(clazz);
        if (table == null) {
            table = new LinkedHashMap<>();
            store.put(clazz, table);
        }
        Object id = valueOf(object, key);
        RealmModel stored = table.get(id);
        try {
            if (stored == null) {
                stored = (RealmModel) clazz.getDeclaredConstructor().newInstance();
                table.put(id, stored);
            }
            for (Field field : fieldsOf(clazz)) {
                field.set(stored, field.get(object));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return (E) stored;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    static List<RealmModel> objectsOf(Class<?> clazz) {
        Map<Object, RealmModel> table = store.get(clazz);
        return table == null ? new ArrayList<RealmModel>() : new ArrayList<>(table.values());
    }

    /**
     * The model's own instance fields, from the class up to RealmObject.
     */
    static List<Field> fieldsOf(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fieldsOf(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + clazz);
    }

    static Object valueOf(Object object, Field field) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Object> valuesOf(RealmModel object) {
        List<Object> values = new ArrayList<>();
        for (Field field : fieldsOf(object.getClass())) {
            values.add(valueOf(object, field));
        }
        return values;
    }
}
