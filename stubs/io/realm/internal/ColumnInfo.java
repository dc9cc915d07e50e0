/*
 * Stand-in for Realm's io.realm.internal.ColumnInfo (Realm is not served and needs native code).
 * Compile-only: extended by the first commit's generated proxies, which nothing runs.
 */
package io.realm.internal;

import java.util.Map;

public abstract class ColumnInfo {

    protected final long getValidColumnIndex(String realmPath, Table table, String className, String columnName) {
        // Throws, whereas Realm returns the column index.
        throw new UnsupportedOperationException("The in-memory Realm stand-in has no tables");
    }

    protected final void setIndicesMap(Map<String, Long> indicesMap) {
        throw new UnsupportedOperationException("The in-memory Realm stand-in has no tables");
    }
}
