/*
 * Stand-in for Realm's io.realm.internal.ImplicitTransaction (Realm is not served and needs native
 * code). Compile-only: named by the first commit's generated proxies, which nothing runs.
 */
package io.realm.internal;

/**
 * An interface here, but Realm's is a class.
 */
public interface ImplicitTransaction {

    boolean hasTable(String name);

    Table getTable(String name);

    String getPath();
}
