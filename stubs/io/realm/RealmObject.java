/*
 * Stand-in for Realm's io.realm.RealmObject (Realm is not served and needs native code).
 * Superclass of the app's stored classes. It declares no fields and keeps Object's equals and
 * hashCode, so stored objects compare by identity.
 */
package io.realm;

public abstract class RealmObject implements RealmModel {

    /**
     * The in-memory store keeps plain objects, which stay readable, so every object counts as
     * valid. Only the compile-only proxies call this.
     */
    public static <E extends RealmModel> boolean isValid(E object) {
        // Realm returns false once deleted.
        return true;
    }
}
