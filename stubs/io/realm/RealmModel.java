/*
 * Stand-in for Realm's io.realm.RealmModel (Realm is not served and needs native code).
 * Marker interface of every class the in-memory store keeps.
 */
package io.realm;

public interface RealmModel {
}
