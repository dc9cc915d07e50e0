/*
 * Stand-in for the Realm-generated io.realm.ProductCategoriesRealmProxy (Realm is not served and needs native
 * code). Compile-only: holds just the static members the first commit's generated proxies call;
 * the in-memory store never makes a proxy, so nothing here runs.
 */
package io.realm;

import android.util.JsonReader;

import com.jalsaria.mobile.dto.ProductCategories;

import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.util.Map;

import org.json.JSONObject;

public class ProductCategoriesRealmProxy {

    public static Table initTable(ImplicitTransaction transaction) {
        throw new UnsupportedOperationException();
    }

    public static ProductCategories createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw new UnsupportedOperationException();
    }

    public static ProductCategories createUsingJsonStream(Realm realm, JsonReader reader) {
        throw new UnsupportedOperationException();
    }

    public static ProductCategories copyOrUpdate(Realm realm, ProductCategories object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        throw new UnsupportedOperationException();
    }

    public static ProductCategories createDetachedCopy(ProductCategories realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        throw new UnsupportedOperationException();
    }
}
