/*
 * Stand-in for Realm's io.realm.internal.RealmObjectProxy (Realm is not served and needs native
 * code). Compile-only: implemented by the first commit's generated proxies, which nothing runs.
 */
package io.realm.internal;

import io.realm.ProxyState;
import io.realm.RealmModel;

public interface RealmObjectProxy {

    ProxyState realmGet$proxyState();

    class CacheData<E extends RealmModel> {
        public int minDepth;
        public final E object;

        public CacheData(int minDepth, E object) {
            this.minDepth = minDepth;
            this.object = object;
        }
    }
}
