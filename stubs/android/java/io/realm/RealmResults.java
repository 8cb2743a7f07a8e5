// Stand-in for the Realm database library (io.realm), which is not available here.
// A fixed snapshot of query matches; it does not update itself when the store changes.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final String mStoreName;
    private final List<E> mRecords;

    RealmResults(String storeName, List<E> records) {
        mStoreName = storeName;
        mRecords = new ArrayList<>(records);
    }

    @Override
    public E get(int index) {
        return mRecords.get(index);
    }

    @Override
    public int size() {
        return mRecords.size();
    }

    /** Deletes these records from the store and empties the results. */
    @Override
    public void clear() {
        Realm.removeRecords(mStoreName, mRecords);
        mRecords.clear();
        modCount++;
    }

    public RealmResults<E> sort(final String fieldName, Sort sortOrder) {
        final int direction = sortOrder == Sort.DESCENDING ? -1 : 1;
        Collections.sort(mRecords, new Comparator<E>() {
            @Override
            public int compare(E a, E b) {
                return direction * RealmQuery.compareValues(
                        RealmQuery.readField(a, fieldName), RealmQuery.readField(b, fieldName));
            }
        });
        modCount++;
        return this;
    }
}
