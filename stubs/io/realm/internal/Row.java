/*
 * Stand-in for Realm's io.realm.internal.Row (Realm is not served and needs native code).
 * Compile-only: reached by the first commit's generated proxies, which nothing runs.
 */
package io.realm.internal;

public interface Row {

    String getString(long columnIndex);

    void setString(long columnIndex, String value);

    void setNull(long columnIndex);

    boolean getBoolean(long columnIndex);

    void setBoolean(long columnIndex, boolean value);

    LinkView getLinkList(long columnIndex);

    boolean isNullLink(long columnIndex);

    long getLink(long columnIndex);

    void nullifyLink(long columnIndex);

    void setLink(long columnIndex, long value);

    Table getTable();

    long getIndex();
}
