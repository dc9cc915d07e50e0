/*
 * Stand-in for Realm's io.realm.RealmResults (Realm is not served and needs native code).
 * A read-only snapshot of the stored objects a query matched; the objects are the stored ones.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private final Realm realm;
    private final List<E> objects;

    RealmResults(Realm realm, List<E> objects) {
        this.realm = realm;
        this.objects = objects;
    }

    @Override
    public E get(int location) {
        return objects.get(location);
    }

    @Override
    public int size() {
        return objects.size();
    }

    /** A new result sorted ascending by the named field; nulls come first. */
    public RealmResults<E> sort(final String fieldName) {
        List<E> sorted = new ArrayList<E>(objects);
        Collections.sort(sorted, new Comparator<E>() {
            @Override
            @SuppressWarnings("unchecked")
            public int compare(E one, E two) {
                Comparable<Object> a = (Comparable<Object>) Realm.read(one, fieldName);
                Comparable<Object> b = (Comparable<Object>) Realm.read(two, fieldName);
                if (a == null || b == null) {
                    return a == null ? (b == null ? 0 : -1) : 1;
                }
                return a.compareTo(b);
            }
        });
        return new RealmResults<E>(realm, sorted);
    }

    /** Removes these objects from the store (not the objects they link to). */
    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        boolean deleted = !objects.isEmpty();
        for (E object : objects) {
            Realm.delete(object);
        }
        objects.clear();
        return deleted;
    }
}
