/*
 * Stand-in for Realm's io.realm.exceptions.RealmMigrationNeededException (Realm is not served and
 * needs native code). Compile-only: thrown only by the generated proxies, which nothing runs.
 */
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {

    private final String path;

    public RealmMigrationNeededException(String path, String message) {
        super(message);
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
