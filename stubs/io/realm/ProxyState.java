/*
 * Stand-in for Realm's io.realm.ProxyState (Realm is not served and needs native code).
 * Compile-only: the first commit's generated proxies hold one; the in-memory store never makes a
 * proxy, so nothing here runs.
 */
package io.realm;

import io.realm.internal.Row;

public final class ProxyState<E extends RealmModel> {

    public ProxyState(Class<? extends RealmModel> clazz, E model) {
    }

    public Realm getRealm$realm() {
        throw new UnsupportedOperationException("The in-memory Realm stand-in has no managed proxies");
    }

    public Row getRow$realm() {
        throw new UnsupportedOperationException("The in-memory Realm stand-in has no managed proxies");
    }
}
