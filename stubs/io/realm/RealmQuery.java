/*
 * Stand-in for Realm's io.realm.RealmQuery (Realm is not served and needs native code).
 * Conditions added one after another must all hold; or() starts another group of conditions,
 * and an object matches when any group holds.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters the stored objects of one class against the recorded conditions when findAll runs, so
 * its results are a fixed list, unlike Realm, whose findAll results are live and update as stored
 * objects change.
 */
public class RealmQuery<E extends RealmModel> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<List<Object[]>> groups = new ArrayList<List<Object[]>>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        groups.add(new ArrayList<Object[]>());
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        groups.get(groups.size() - 1).add(new Object[] {fieldName, value});
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        groups.get(groups.size() - 1).add(new Object[] {fieldName, value});
        return this;
    }

    public RealmQuery<E> or() {
        groups.add(new ArrayList<Object[]>());
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<E>();
        for (RealmModel object : Realm.snapshot(clazz)) {
            if (matches(object)) {
                found.add((E) object);
            }
        }
        return new RealmResults<E>(realm, found);
    }

    /** The first match, or null when none. */
    public E findFirst() {
        RealmResults<E> found = findAll();
        return found.isEmpty() ? null : found.get(0);
    }

    private boolean matches(RealmModel object) {
        for (List<Object[]> group : groups) {
            if (group.isEmpty() && groups.size() > 1) {
                continue;
            }
            boolean all = true;
            for (Object[] condition : group) {
                if (!same(Realm.read(object, (String) condition[0]), condition[1])) {
                    all = false;
                    break;
                }
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    private static boolean same(Object stored, Object value) {
        if (stored instanceof Number && value instanceof Number) {
            return ((Number) stored).longValue() == ((Number) value).longValue();
        }
        return stored == null ? value == null : stored.equals(value);
    }
}
