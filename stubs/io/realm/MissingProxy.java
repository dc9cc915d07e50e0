/*
 * Stand-in for the statics of the Realm-generated proxies that the first commit lacks (Realm is
 * not served and needs native code). Compile-only: the first commit's generated proxies call these
 * on BrandRealmProxy, LiquorTypeRealmProxy, ProductCategoriesRealmProxy, ProductRealmProxy,
 * ProductTypesRealmProxy and RecipeRealmProxy; the in-memory store never makes a proxy, so
 * nothing here runs.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.util.Map;

import org.json.JSONObject;

public class MissingProxy {

    public static Table initTable(ImplicitTransaction transaction) {
        throw new UnsupportedOperationException();
    }

    public static <E extends RealmModel> E createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw new UnsupportedOperationException();
    }

    public static <E extends RealmModel> E createUsingJsonStream(Realm realm, JsonReader reader) {
        throw new UnsupportedOperationException();
    }

    public static <E extends RealmModel> E copyOrUpdate(Realm realm, E object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        throw new UnsupportedOperationException();
    }

    public static <E extends RealmModel> E createDetachedCopy(E realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        throw new UnsupportedOperationException();
    }
}
