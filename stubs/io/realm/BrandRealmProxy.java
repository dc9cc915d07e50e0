/*
 * Stand-in for the Realm-generated io.realm.BrandRealmProxy (Realm is not served and needs native
 * code). Compile-only: holds just the static members the first commit's generated proxies call;
 * the in-memory store never makes a proxy, so nothing here runs.
 */
package io.realm;

import android.util.JsonReader;

import com.jalsaria.mobile.dto.Brand;

import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.util.Map;

import org.json.JSONObject;

public class BrandRealmProxy {

    public static Table initTable(ImplicitTransaction transaction) {
        throw new UnsupportedOperationException();
    }

    public static Brand createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) {
        throw new UnsupportedOperationException();
    }

    public static Brand createUsingJsonStream(Realm realm, JsonReader reader) {
        throw new UnsupportedOperationException();
    }

    public static Brand copyOrUpdate(Realm realm, Brand object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        throw new UnsupportedOperationException();
    }

    public static Brand createDetachedCopy(Brand realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        throw new UnsupportedOperationException();
    }
}
