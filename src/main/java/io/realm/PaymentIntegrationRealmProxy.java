/*
 * Backs a PaymentIntegration with a row in the class_PaymentIntegration table. Its three nullable
 * string fields are read and written directly on that row, using column positions resolved once by
 * the nested column-info class. Static helpers cover the schema: initTable creates the table, and
 * validateTable checks an existing one and returns its column positions. Other helpers build
 * objects from a JSONObject or a JsonReader, copy plain objects into a Realm, and detach managed
 * rows into plain objects. Every accessor first checks the owning Realm through proxyState, so a
 * proxy works only while that Realm and row are live. Identity in equals and hashCode is the
 * triple of Realm path, table name and row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jalsaria.mobile.dto.PaymentIntegration;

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

public class PaymentIntegrationRealmProxy extends com.jalsaria.mobile.dto.PaymentIntegration
        implements RealmObjectProxy, PaymentIntegrationRealmProxyInterface {

    /**
     * Holds the position of each of the three fields in one table, looked up by name through
     * getValidColumnIndex with the Realm path passed for error messages; validateTable builds it
     * only after the column count has been checked.
     */
    static final class PaymentIntegrationColumnInfo extends ColumnInfo {

        public final long tokenUrlIndex;
        public final long paymentTypeIndex;
        public final long merchantAccountIdIndex;

        PaymentIntegrationColumnInfo(String path, Table table) {
            // The name-to-position map handed to setIndicesMap holds exactly the three fields, so
            // its capacity is 3.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(3);
            this.tokenUrlIndex = getValidColumnIndex(path, table, "PaymentIntegration", "tokenUrl");
            indicesMap.put("tokenUrl", this.tokenUrlIndex);

            this.paymentTypeIndex = getValidColumnIndex(path, table, "PaymentIntegration", "paymentType");
            indicesMap.put("paymentType", this.paymentTypeIndex);

            this.merchantAccountIdIndex = getValidColumnIndex(path, table, "PaymentIntegration", "merchantAccountId");
            indicesMap.put("merchantAccountId", this.merchantAccountIdIndex);

            setIndicesMap(indicesMap);
        }
    }

    /**
     * Cast from the ColumnInfo given to the constructor; passing any other ColumnInfo subtype
     * fails with ClassCastException at construction.
     */
    private final PaymentIntegrationColumnInfo columnInfo;
    /**
     * Holds the Realm and row this object is bound to; every getter and setter reaches the data
     * only through it.
     */
    private final ProxyState proxyState;
    /**
     * Read-only list whose order matches the column order that initTable uses.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("tokenUrl");
        fieldNames.add("paymentType");
        fieldNames.add("merchantAccountId");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Only the column info and a ProxyState for this object are set here; the accessors read the
     * Realm and row from proxyState, so both must be in place before any field is touched.
     */
    PaymentIntegrationRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (PaymentIntegrationColumnInfo) columnInfo;
        proxyState = new ProxyState(com.jalsaria.mobile.dto.PaymentIntegration.class, this);
    }

    @SuppressWarnings("cast")
    public String realmGet$tokenUrl() {
        // The Realm is checked before the row is read; the result can be null because the column
        // is created nullable.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.tokenUrlIndex);
    }

    @SuppressWarnings("cast")
    public void realmSet$tokenUrl(java.lang.String value) {
        proxyState.getRealm$realm().checkIfValid();
        // Null is written with setNull rather than setString, which relies on the column being
        // nullable, as initTable creates it and validateTable demands.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.tokenUrlIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.tokenUrlIndex, (String) value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$paymentType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.paymentTypeIndex);
    }

    @SuppressWarnings("cast")
    public void realmSet$paymentType(java.lang.String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.paymentTypeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.paymentTypeIndex, (String) value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$merchantAccountId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.merchantAccountIdIndex);
    }

    @SuppressWarnings("cast")
    public void realmSet$merchantAccountId(java.lang.String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.merchantAccountIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.merchantAccountIdIndex, (String) value);
        }
    }

    /**
     * Adds the three nullable STRING columns only when the table is new; an existing table is
     * returned as it is, without any check on its shape, which is left to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_PaymentIntegration")) {
            Table table = transaction.getTable("class_PaymentIntegration");
            table.addColumn(RealmFieldType.STRING, "tokenUrl", true);
            table.addColumn(RealmFieldType.STRING, "paymentType", true);
            table.addColumn(RealmFieldType.STRING, "merchantAccountId", true);
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_PaymentIntegration");
    }

    /**
     * Checks run in a fixed order: table exists, exactly 3 columns, then for each field that it is
     * present, is STRING and is nullable. The first failure throws RealmMigrationNeededException
     * carrying the Realm path; on success the resolved column positions are returned.
     */
    public static PaymentIntegrationColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_PaymentIntegration")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The PaymentIntegration class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_PaymentIntegration");
        // An extra column fails as well as a missing one, for example a table with 4 columns gives
        // "expected 3 but was 4".
        if (table.getColumnCount() != 3) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 3 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Collects the name and type of columns 0 to 2, which covers every column because the
        // count was just verified to be 3.
        for (long i = 0; i < 3; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability checks below look columns up
        // by the positions it resolves.
        final PaymentIntegrationColumnInfo columnInfo = new PaymentIntegrationColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("tokenUrl")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'tokenUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("tokenUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'tokenUrl' in existing Realm file.");
        }
        // Nullability is required because the setters store null through setNull.
        if (!table.isColumnNullable(columnInfo.tokenUrlIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'tokenUrl' is required. Either set @Required to field 'tokenUrl' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("paymentType")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'paymentType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("paymentType") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'paymentType' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.paymentTypeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'paymentType' is required. Either set @Required to field 'paymentType' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("merchantAccountId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'merchantAccountId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("merchantAccountId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'merchantAccountId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.merchantAccountIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'merchantAccountId' is required. Either set @Required to field 'merchantAccountId' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    public static String getTableName() {
        return "class_PaymentIntegration";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    @SuppressWarnings("cast")
    public static com.jalsaria.mobile.dto.PaymentIntegration createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Each call adds a new row, then sets only the keys present in the JSON: an absent key
        // leaves that column at its initial value, and an explicit JSON null stores null.
        com.jalsaria.mobile.dto.PaymentIntegration obj = realm.createObject(com.jalsaria.mobile.dto.PaymentIntegration.class);
        if (json.has("tokenUrl")) {
            if (json.isNull("tokenUrl")) {
                ((PaymentIntegrationRealmProxyInterface) obj).realmSet$tokenUrl(null);
            } else {
                ((PaymentIntegrationRealmProxyInterface) obj).realmSet$tokenUrl((String) json.getString("tokenUrl"));
            }
        }
        if (json.has("paymentType")) {
            if (json.isNull("paymentType")) {
                ((PaymentIntegrationRealmProxyInterface) obj).realmSet$paymentType(null);
            } else {
                ((PaymentIntegrationRealmProxyInterface) obj).realmSet$paymentType((String) json.getString("paymentType"));
            }
        }
        if (json.has("merchantAccountId")) {
            if (json.isNull("merchantAccountId")) {
                ((PaymentIntegrationRealmProxyInterface) obj).realmSet$merchantAccountId(null);
            } else {
                ((PaymentIntegrationRealmProxyInterface) obj).realmSet$merchantAccountId((String) json.getString("merchantAccountId"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static com.jalsaria.mobile.dto.PaymentIntegration createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Adds a new row, then reads one JSON object whose keys may come in any order; if a key
        // repeats, the later value overwrites the earlier one.
        com.jalsaria.mobile.dto.PaymentIntegration obj = realm.createObject(com.jalsaria.mobile.dto.PaymentIntegration.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("tokenUrl")) {
                // A JSON null is consumed with skipValue because nextString cannot read a NULL
                // token; the field is then set to null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PaymentIntegrationRealmProxyInterface) obj).realmSet$tokenUrl(null);
                } else {
                    ((PaymentIntegrationRealmProxyInterface) obj).realmSet$tokenUrl((String) reader.nextString());
                }
            } else if (name.equals("paymentType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PaymentIntegrationRealmProxyInterface) obj).realmSet$paymentType(null);
                } else {
                    ((PaymentIntegrationRealmProxyInterface) obj).realmSet$paymentType((String) reader.nextString());
                }
            } else if (name.equals("merchantAccountId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PaymentIntegrationRealmProxyInterface) obj).realmSet$merchantAccountId(null);
                } else {
                    ((PaymentIntegrationRealmProxyInterface) obj).realmSet$merchantAccountId((String) reader.nextString());
                }
            } else {
                // Unknown keys have their value skipped, including any nested object or array, so
                // the reader stays aligned on the next name.
                reader.skipValue();
            }
        }
        // Consumes the closing brace; the object must end here or the reader throws.
        reader.endObject();
        return obj;
    }

    public static com.jalsaria.mobile.dto.PaymentIntegration copyOrUpdate(Realm realm, com.jalsaria.mobile.dto.PaymentIntegration object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // An object managed by a Realm on another thread is rejected before anything is written.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // A managed object whose Realm has the same file path is returned unchanged, even if it
        // comes from a different Realm instance on that file; anything else goes to copy.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return (com.jalsaria.mobile.dto.PaymentIntegration) object;
        }
        return copy(realm, object, update, cache);
    }

    public static com.jalsaria.mobile.dto.PaymentIntegration copy(Realm realm, com.jalsaria.mobile.dto.PaymentIntegration newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A new row is always created. The cache maps the source object to its managed copy and is
        // filled before the fields are copied.
        com.jalsaria.mobile.dto.PaymentIntegration realmObject = realm.createObject(com.jalsaria.mobile.dto.PaymentIntegration.class);
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((PaymentIntegrationRealmProxyInterface) realmObject).realmSet$tokenUrl(((PaymentIntegrationRealmProxyInterface) newObject).realmGet$tokenUrl());
        ((PaymentIntegrationRealmProxyInterface) realmObject).realmSet$paymentType(((PaymentIntegrationRealmProxyInterface) newObject).realmGet$paymentType());
        ((PaymentIntegrationRealmProxyInterface) realmObject).realmSet$merchantAccountId(((PaymentIntegrationRealmProxyInterface) newObject).realmGet$merchantAccountId());
        return realmObject;
    }

    public static com.jalsaria.mobile.dto.PaymentIntegration createDetachedCopy(com.jalsaria.mobile.dto.PaymentIntegration realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Returns a plain object holding the row's field values, or null when the row is null or
        // the depth limit is passed, for example currentDepth 3 with maxDepth 2.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache is keyed by the managed object and records the shallowest depth at which it
        // was detached, so each row yields a single plain object.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.jalsaria.mobile.dto.PaymentIntegration standaloneObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Seen again at the same or a deeper level, for example cached at 1 and met at 2,
                // the cached object is returned without copying again.
                return (com.jalsaria.mobile.dto.PaymentIntegration)cachedObject.object;
            } else {
                standaloneObject = (com.jalsaria.mobile.dto.PaymentIntegration) cachedObject.object;
                // Met at a shallower level, for example cached at 2 and met at 0, the same plain
                // object is refilled and minDepth drops to 0.
                cachedObject.minDepth = currentDepth;
            }
        } else {
            standaloneObject = new com.jalsaria.mobile.dto.PaymentIntegration();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, standaloneObject));
        }
        ((PaymentIntegrationRealmProxyInterface) standaloneObject).realmSet$tokenUrl(((PaymentIntegrationRealmProxyInterface) realmObject).realmGet$tokenUrl());
        ((PaymentIntegrationRealmProxyInterface) standaloneObject).realmSet$paymentType(((PaymentIntegrationRealmProxyInterface) realmObject).realmGet$paymentType());
        ((PaymentIntegrationRealmProxyInterface) standaloneObject).realmSet$merchantAccountId(((PaymentIntegrationRealmProxyInterface) realmObject).realmGet$merchantAccountId());
        return standaloneObject;
    }

    @Override
    @SuppressWarnings("cast")
    public String toString() {
        // A deleted row or closed Realm gives "Invalid object" instead of failing in the getters.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Produces, for example, PaymentIntegration =
        // [{tokenUrl:a},{paymentType:null},{merchantAccountId:b}], with a null field shown as the
        // text null.
        StringBuilder stringBuilder = new StringBuilder("PaymentIntegration = [");
        stringBuilder.append("{tokenUrl:");
        stringBuilder.append(realmGet$tokenUrl() != null ? realmGet$tokenUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{paymentType:");
        stringBuilder.append(realmGet$paymentType() != null ? realmGet$paymentType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{merchantAccountId:");
        stringBuilder.append(realmGet$merchantAccountId() != null ? realmGet$merchantAccountId() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Hashes the same three values that equals compares, so two proxies on the same row of the
        // same file hash equally, whatever their field contents.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR-ing its high and low halves; row 5
        // contributes 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Needs the exact same proxy class; a plain PaymentIntegration with equal field values is
        // not equal.
        if (o == null || getClass() != o.getClass()) return false;

        PaymentIntegrationRealmProxy aPaymentIntegration = (PaymentIntegrationRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aPaymentIntegration.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aPaymentIntegration.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Field values are never compared; equality means the same Realm path, table and row
        // index.
        if (proxyState.getRow$realm().getIndex() != aPaymentIntegration.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
