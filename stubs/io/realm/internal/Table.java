/*
 * Stand-in for Realm's io.realm.internal.Table (Realm is not served and needs native code).
 * Compile-only: named by the first commit's generated proxies, which nothing runs.
 */
package io.realm.internal;

import io.realm.RealmFieldType;

/**
 * An interface here, but Realm's is a class.
 */
public interface Table {

    long addColumn(RealmFieldType type, String name, boolean isNullable);

    long addColumnLink(RealmFieldType type, String name, Table target);

    void setPrimaryKey(String columnName);

    long getColumnCount();

    String getColumnName(long columnIndex);

    RealmFieldType getColumnType(long columnIndex);

    boolean isColumnNullable(long columnIndex);

    Table getLinkTarget(long columnIndex);

    boolean hasSameSchema(Table table);

    String getName();
}
