/*
 * Stand-in for Realm's io.realm.RealmFieldType (Realm is not served and needs native code).
 * Compile-only: named by the first commit's generated proxies, which nothing runs.
 */
package io.realm;

/**
 * Realm's enum has more types, such as INTEGER and DATE.
 */
public enum RealmFieldType {
    STRING,
    BOOLEAN,
    OBJECT,
    LIST
}
