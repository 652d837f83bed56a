// Stand-in for Realm (io.realm): the result of a query. Like Realm's it is live: after any write it
// runs its query again, while each iteration walks the rows found when it began.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final Predicate<Object> condition;
    private final Comparator<Object> order;
    private List<E> rows;
    private long rowsVersion = -1;

    RealmResults(Realm realm, Class<E> clazz, Predicate<Object> condition, Comparator<Object> order) {
        this.realm = realm;
        this.clazz = clazz;
        this.condition = condition;
        this.order = order;
    }

    private List<E> rows() {
        synchronized (realm) {
            if (rowsVersion != realm.version) {
                rows = realm.select(clazz, condition, order);
                rowsVersion = realm.version;
            }
            return rows;
        }
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(rows()).iterator();
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return new RealmResults<>(realm, clazz, condition, Realm.order(clazz, fieldName, sortOrder));
    }

    /** Deletes every row of the results from the Realm; returns whether there were any. */
    public boolean deleteAllFromRealm() {
        List<E> found = new ArrayList<>(rows());
        for (E row : found)
            ((RealmObject) row).deleteFromRealm();
        return !found.isEmpty();
    }
}
