// Stand-in for the Realm database library (io.realm), which is not available here.
// Records are kept in memory only, one store per configuration name, for the life of the
// process. Every Realm opened with the same name sees the same live Java objects, so a change
// made to a record through its setters is visible at once; transactions only mark the
// boundaries and do not copy, roll back or nest.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Realm {

    private static final Map<String, List<RealmObject>> sStores = new HashMap<>();

    private final String mStoreName;

    private Realm(String storeName) {
        mStoreName = storeName;
    }

    public static void init(Context context) {
        // Nothing to set up for an in-memory store.
    }

    public static Realm getInstance(RealmConfiguration config) {
        return new Realm(config.getRealmFileName());
    }

    public void beginTransaction() {
        // Changes are applied to the live objects directly.
    }

    public void commitTransaction() {
        // Changes are applied to the live objects directly.
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        E record;
        try {
            java.lang.reflect.Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            record = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
        synchronized (sStores) {
            List<RealmObject> store = sStores.get(mStoreName);
            if (store == null) {
                store = new ArrayList<>();
                sStores.put(mStoreName, store);
            }
            store.add(record);
        }
        return record;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(mStoreName, clazz);
    }

    public void close() {
        // The store outlives the instance; nothing to release.
    }

    /** Returns a copy of the records of a store, in insertion order. */
    static List<RealmObject> snapshot(String storeName) {
        synchronized (sStores) {
            List<RealmObject> store = sStores.get(storeName);
            return store == null ? new ArrayList<RealmObject>() : new ArrayList<>(store);
        }
    }

    /** Removes the given records (by identity) from a store. */
    static void removeRecords(String storeName, Collection<? extends RealmObject> records) {
        Map<RealmObject, Boolean> doomed = new IdentityHashMap<>();
        for (RealmObject record : records) {
            doomed.put(record, Boolean.TRUE);
        }
        synchronized (sStores) {
            List<RealmObject> store = sStores.get(storeName);
            if (store == null) {
                return;
            }
            for (Iterator<RealmObject> it = store.iterator(); it.hasNext(); ) {
                if (doomed.containsKey(it.next())) {
                    it.remove();
                }
            }
        }
    }
}
