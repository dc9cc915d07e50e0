/*
 * Maps the StoreHourWithDay model onto a three-column table named class_StoreHourWithDay: a
 * non-nullable boolean isOpen and two nullable strings, Open and Close. initTable creates that
 * table when it is absent. validateTable checks an existing table's column count, names, types and
 * nullability, throws RealmMigrationNeededException at the first mismatch, and otherwise returns a
 * StoreHourWithDayColumnInfo with the resolved column indices. A proxy built from that column info
 * reads and writes its row through ProxyState. The static JSON, copy and detached-copy helpers
 * create a target object and then move each field across through the proxy interface's accessors,
 * while equals and hashCode look only at Realm path, table name and row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreHourWithDayRealmProxy extends com.jalsaria.mobile.dto.StoreHourWithDay
    implements RealmObjectProxy, StoreHourWithDayRealmProxyInterface {

    /**
     * Holds each field's column index, looked up by name in the table passed in, so row reads and
     * writes address columns by index rather than by name.
     */
    static final class StoreHourWithDayColumnInfo extends ColumnInfo {

        public final long isOpenIndex;
        public final long OpenIndex;
        public final long CloseIndex;

        StoreHourWithDayColumnInfo(String path, Table table) {
            // The same indices are also registered under their field names through setIndicesMap;
            // the capacity of 3 matches the three fields.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(3);
            this.isOpenIndex = getValidColumnIndex(path, table, "StoreHourWithDay", "isOpen");
            indicesMap.put("isOpen", this.isOpenIndex);
            this.OpenIndex = getValidColumnIndex(path, table, "StoreHourWithDay", "Open");
            indicesMap.put("Open", this.OpenIndex);
            this.CloseIndex = getValidColumnIndex(path, table, "StoreHourWithDay", "Close");
            indicesMap.put("Close", this.CloseIndex);

            setIndicesMap(indicesMap);
        }
    }

    /**
     * Cast from the ColumnInfo given to the constructor, so that argument must be a
     * StoreHourWithDayColumnInfo or construction throws ClassCastException.
     */
    private final StoreHourWithDayColumnInfo columnInfo;
    /**
     * Binds this proxy to its Realm and row; every accessor, plus hashCode and equals, reaches the
     * data through it.
     */
    private final ProxyState proxyState;
    /**
     * Field names in column order, wrapped unmodifiable so getFieldNames can return the one shared
     * list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("isOpen");
        fieldNames.add("Open");
        fieldNames.add("Close");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    StoreHourWithDayRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (StoreHourWithDayColumnInfo) columnInfo;
        this.proxyState = new ProxyState<com.jalsaria.mobile.dto.StoreHourWithDay>(com.jalsaria.mobile.dto.StoreHourWithDay.class, this);
    }

    /**
     * Each accessor calls checkIfValid on the owning Realm before touching the row, so anything
     * that check raises happens before any read or write.
     */
    public boolean realmGet$isOpen() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isOpenIndex);
    }

    public void realmSet$isOpen(boolean value) {
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isOpenIndex, value);
    }

    public String realmGet$Open() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.OpenIndex);
    }

    /**
     * A null value clears the column with setNull, because setString is reached only for non-null
     * values; initTable creates this column as nullable.
     */
    public void realmSet$Open(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.OpenIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.OpenIndex, value);
    }

    public String realmGet$Close() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.CloseIndex);
    }

    public void realmSet$Close(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.CloseIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.CloseIndex, value);
    }

    /**
     * Adds the three columns only when the table does not yet exist; an existing table is returned
     * as is, and its columns are checked only by validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_StoreHourWithDay")) {
            Table table = transaction.getTable("class_StoreHourWithDay");
            // The third addColumn argument is nullability: isOpen is created non-nullable, Open
            // and Close nullable, which is exactly what validateTable later demands.
            table.addColumn(RealmFieldType.BOOLEAN, "isOpen", false);
            table.addColumn(RealmFieldType.STRING, "Open", true);
            table.addColumn(RealmFieldType.STRING, "Close", true);
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_StoreHourWithDay");
    }

    /**
     * Checks run in a fixed order and stop at the first failure: table present, exactly 3 columns,
     * then presence, type and nullability for each field in turn. For example, a table with all
     * three columns but a non-nullable Open passes every isOpen check and fails at the Open
     * nullability check.
     */
    public static StoreHourWithDayColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_StoreHourWithDay")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The StoreHourWithDay class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_StoreHourWithDay");
        if (table.getColumnCount() != 3) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 3 but was " + table.getColumnCount());
        }
        // Records name-to-type pairs for columns 0 to 2; the fixed bound of 3 holds only because
        // the count check above has already confirmed exactly 3 columns.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < 3; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability checks need the resolved
        // column indices.
        final StoreHourWithDayColumnInfo columnInfo = new StoreHourWithDayColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("isOpen")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'isOpen' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isOpen") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'isOpen' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.isOpenIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'isOpen' does support null values in the existing Realm file. Use corresponding boxed type for field 'isOpen' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("Open")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'Open' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("Open") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'Open' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.OpenIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'Open' is required. Either set @Required to field 'Open' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("Close")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'Close' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("Close") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'Close' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.CloseIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'Close' is required. Either set @Required to field 'Close' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    public static String getTableName() {
        return "class_StoreHourWithDay";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Always creates a new object first and then sets only the keys present in the JSON, so absent
     * keys keep the new row's defaults. A JSON null for isOpen throws IllegalArgumentException
     * after the object already exists, whereas a null for Open or Close stores null.
     */
    @SuppressWarnings("cast")
    public static com.jalsaria.mobile.dto.StoreHourWithDay createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        com.jalsaria.mobile.dto.StoreHourWithDay obj = realm.createObject(com.jalsaria.mobile.dto.StoreHourWithDay.class);
        if (json.has("isOpen")) {
            if (json.isNull("isOpen")) {
                throw new IllegalArgumentException("Trying to set non-nullable field isOpen to null.");
            } else {
                ((StoreHourWithDayRealmProxyInterface) obj).realmSet$isOpen((boolean) json.getBoolean("isOpen"));
            }
        }
        if (json.has("Open")) {
            if (json.isNull("Open")) {
                ((StoreHourWithDayRealmProxyInterface) obj).realmSet$Open(null);
            } else {
                ((StoreHourWithDayRealmProxyInterface) obj).realmSet$Open((String) json.getString("Open"));
            }
        }
        if (json.has("Close")) {
            if (json.isNull("Close")) {
                ((StoreHourWithDayRealmProxyInterface) obj).realmSet$Close(null);
            } else {
                ((StoreHourWithDayRealmProxyInterface) obj).realmSet$Close((String) json.getString("Close"));
            }
        }
        return obj;
    }

    /**
     * Accepts keys in any order; any key other than the three fields is passed over with
     * skipValue, so the reader stays lined up on the next name.
     */
    @SuppressWarnings("cast")
    public static com.jalsaria.mobile.dto.StoreHourWithDay createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        com.jalsaria.mobile.dto.StoreHourWithDay obj = realm.createObject(com.jalsaria.mobile.dto.StoreHourWithDay.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("isOpen")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before the exception is thrown, which leaves the
                    // reader past that value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field isOpen to null.");
                } else {
                    ((StoreHourWithDayRealmProxyInterface) obj).realmSet$isOpen((boolean) reader.nextBoolean());
                }
            } else if (name.equals("Open")) {
                if (reader.peek() == JsonToken.NULL) {
                    // skipValue consumes the null token, so the next nextName call reads the
                    // following key rather than the null.
                    reader.skipValue();
                    ((StoreHourWithDayRealmProxyInterface) obj).realmSet$Open(null);
                } else {
                    ((StoreHourWithDayRealmProxyInterface) obj).realmSet$Open((String) reader.nextString());
                }
            } else if (name.equals("Close")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((StoreHourWithDayRealmProxyInterface) obj).realmSet$Close(null);
                } else {
                    ((StoreHourWithDayRealmProxyInterface) obj).realmSet$Close((String) reader.nextString());
                }
            } else {
                reader.skipValue();
            }
        }
        // Consumes this object's closing brace, so the reader is positioned correctly for whatever
        // parses after it.
        reader.endObject();
        return obj;
    }

    /**
     * An object managed by a Realm on another thread is refused. An object already managed by a
     * Realm with the same path is returned unchanged. Everything else, including unmanaged objects
     * and proxies whose Realm is null, goes to copy.
     */
    public static com.jalsaria.mobile.dto.StoreHourWithDay copyOrUpdate(Realm realm, com.jalsaria.mobile.dto.StoreHourWithDay object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    /**
     * Creates a fresh row and puts the source-to-new mapping in cache before any field is copied;
     * each field is then read through the source's accessors and written to the new row.
     */
    public static com.jalsaria.mobile.dto.StoreHourWithDay copy(Realm realm, com.jalsaria.mobile.dto.StoreHourWithDay newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        com.jalsaria.mobile.dto.StoreHourWithDay realmObject = realm.createObject(com.jalsaria.mobile.dto.StoreHourWithDay.class);
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((StoreHourWithDayRealmProxyInterface) realmObject).realmSet$isOpen(((StoreHourWithDayRealmProxyInterface) newObject).realmGet$isOpen());
        ((StoreHourWithDayRealmProxyInterface) realmObject).realmSet$Open(((StoreHourWithDayRealmProxyInterface) newObject).realmGet$Open());
        ((StoreHourWithDayRealmProxyInterface) realmObject).realmSet$Close(((StoreHourWithDayRealmProxyInterface) newObject).realmGet$Close());
        return realmObject;
    }

    /**
     * Builds an unmanaged copy, cached per source object together with the shallowest depth at
     * which it was reached, and returns null beyond maxDepth or for null input. Example: an object
     * first copied at depth 2 and met again at depth 1 reuses the same instance, lowers minDepth
     * to 1 and has its fields refilled; met again at depth 3, it is returned unchanged.
     */
    public static com.jalsaria.mobile.dto.StoreHourWithDay createDetachedCopy(com.jalsaria.mobile.dto.StoreHourWithDay realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        com.jalsaria.mobile.dto.StoreHourWithDay standaloneObject;
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = (CacheData) cache.get(realmObject);
        if (cachedObject != null) {
            if (currentDepth >= cachedObject.minDepth) {
                return (com.jalsaria.mobile.dto.StoreHourWithDay) cachedObject.object;
            }
            standaloneObject = (com.jalsaria.mobile.dto.StoreHourWithDay) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            standaloneObject = new com.jalsaria.mobile.dto.StoreHourWithDay();
            cache.put(realmObject, new CacheData(currentDepth, standaloneObject));
        }
        ((StoreHourWithDayRealmProxyInterface) standaloneObject).realmSet$isOpen(((StoreHourWithDayRealmProxyInterface) realmObject).realmGet$isOpen());
        ((StoreHourWithDayRealmProxyInterface) standaloneObject).realmSet$Open(((StoreHourWithDayRealmProxyInterface) realmObject).realmGet$Open());
        ((StoreHourWithDayRealmProxyInterface) standaloneObject).realmSet$Close(((StoreHourWithDayRealmProxyInterface) realmObject).realmGet$Close());
        return standaloneObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object yields a placeholder instead of reading its row, because every
        // accessor below calls checkIfValid first.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("StoreHourWithDay = [");
        stringBuilder.append("{isOpen:");
        stringBuilder.append(realmGet$isOpen());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Open:");
        // A null string is written as the text null, so the output always has a value between the
        // braces.
        stringBuilder.append(realmGet$Open() != null ? realmGet$Open() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Close:");
        stringBuilder.append(realmGet$Close() != null ? realmGet$Close() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines Realm path, table name and row index with the 17/31 scheme and folds the 64-bit row
     * index into 32 bits by XOR-ing its two halves. Field values play no part, so writing a field
     * never changes the hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another instance of this exact proxy class can be equal; an unmanaged
        // StoreHourWithDay never is.
        if (o == null || getClass() != o.getClass()) return false;

        StoreHourWithDayRealmProxy aStoreHourWithDay = (StoreHourWithDayRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aStoreHourWithDay.proxyState.getRealm$realm().getPath();
        // Paths are compared null-safely, so two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aStoreHourWithDay.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The same path and table with a different row index mean different objects, even when
        // every field value matches.
        if (proxyState.getRow$realm().getIndex() != aStoreHourWithDay.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
