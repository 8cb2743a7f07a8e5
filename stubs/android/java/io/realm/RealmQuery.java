// Stand-in for the Realm database library (io.realm), which is not available here.
// Matches records by reading their Java fields by exact name (superclasses included).
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private final String mStoreName;
    private final Class<E> mClass;
    private final List<String> mFieldNames = new ArrayList<>();
    private final List<Object> mValues = new ArrayList<>();

    RealmQuery(String storeName, Class<E> clazz) {
        mStoreName = storeName;
        mClass = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return addCondition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return addCondition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return addCondition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return addCondition(fieldName, value);
    }

    public E findFirst() {
        List<E> matches = find(true);
        return matches.isEmpty() ? null : matches.get(0);
    }

    /**
     * Returns a fixed copy of the matches taken now. Unlike Realm's live RealmResults, records
     * added later through createObject never appear in it.
     */
    public RealmResults<E> findAll() {
        return new RealmResults<>(mStoreName, find(false));
    }

    private RealmQuery<E> addCondition(String fieldName, Object value) {
        findField(mClass, fieldName); // fail early on an unknown field
        mFieldNames.add(fieldName);
        mValues.add(value);
        return this;
    }

    private List<E> find(boolean firstOnly) {
        List<E> matches = new ArrayList<>();
        for (RealmObject record : Realm.snapshot(mStoreName)) {
            if (mClass.isInstance(record) && matches(record)) {
                matches.add(mClass.cast(record));
                if (firstOnly) {
                    break;
                }
            }
        }
        return matches;
    }

    private boolean matches(RealmObject record) {
        for (int i = 0; i < mFieldNames.size(); i++) {
            if (!valuesEqual(readField(record, mFieldNames.get(i)), mValues.get(i))) {
                return false;
            }
        }
        return true;
    }

    static Object readField(Object record, String fieldName) {
        try {
            return findField(record.getClass(), fieldName).get(record);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot read field " + fieldName, e);
        }
    }

    static int compareValues(Object a, Object b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        if (a instanceof Number && b instanceof Number) {
            if (isIntegral(a) && isIntegral(b)) {
                return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
            }
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            @SuppressWarnings("unchecked")
            Comparable<Object> comparable = (Comparable<Object>) a;
            return comparable.compareTo(b);
        }
        return a.toString().compareTo(b.toString());
    }

    private static boolean valuesEqual(Object fieldValue, Object wanted) {
        if (fieldValue == null || wanted == null) {
            return fieldValue == wanted;
        }
        if (fieldValue instanceof Number && wanted instanceof Number) {
            return compareValues(fieldValue, wanted) == 0;
        }
        return fieldValue.equals(wanted);
    }

    private static boolean isIntegral(Object n) {
        return n instanceof Long || n instanceof Integer || n instanceof Short || n instanceof Byte;
    }

    private static Field findField(Class<?> clazz, String fieldName) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // keep looking in the superclass
            }
        }
        throw new IllegalArgumentException(
                "Field '" + fieldName + "' not found in " + clazz.getName());
    }
}
