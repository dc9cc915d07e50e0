/*
 * Stand-in for Realm's io.realm.RealmList (Realm is not served and needs native code).
 * A plain list; Gson builds it through the public no-argument constructor.
 */
package io.realm;

import io.realm.internal.LinkView;

import java.util.ArrayList;

/**
 * Always unmanaged, unlike Realm's list.
 */
public class RealmList<E extends RealmModel> extends ArrayList<E> {

    public RealmList() {
    }

    /** Compile-only: called by the generated proxies. */
    RealmList(Class<E> clazz, LinkView linkView, Realm realm) {
        // Always throws, whereas Realm builds a managed list.
        throw new UnsupportedOperationException("The in-memory Realm stand-in has no link views");
    }
}
