/*
 * Maps the StoreHours model onto a Realm table so that each managed instance reads and writes one
 * row through its ProxyState, using column positions that StoreHoursColumnInfo resolves once from
 * the table. The row holds two nullable string columns, currentTime and currentDay, and seven link
 * columns, Monday through Sunday, each pointing at a row of the StoreHourWithDay table. The static
 * helpers work around that layout: initTable creates the table, validateTable checks an existing
 * file against it and returns the column positions the accessors need, the JSON methods build new
 * managed rows, copy moves an object graph into a Realm, and createDetachedCopy copies a managed
 * graph back out to plain objects. copy and createDetachedCopy share an identity cache with
 * StoreHourWithDayRealmProxy, so one source object reached by several days turns into one result.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jalsaria.mobile.dto.StoreHourWithDay;
import com.jalsaria.mobile.dto.StoreHours;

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

public class StoreHoursRealmProxy extends StoreHours
    implements RealmObjectProxy, StoreHoursRealmProxyInterface {

    /**
     * Holds the column position of each of the nine StoreHours fields for one opened table;
     * validateTable builds it only after confirming the table has exactly nine columns, and every
     * accessor of the proxy indexes the row with these values.
     */
    static final class StoreHoursColumnInfo extends ColumnInfo {

        /**
         * Each index is a column position inside the StoreHours table it was read from, so the
         * values are only meaningful for rows of that same table.
         */
        public final long currentTimeIndex;
        public final long MondayIndex;
        public final long TuesdayIndex;
        public final long WednesdayIndex;
        public final long ThursdayIndex;
        public final long FridayIndex;
        public final long SaturdayIndex;
        public final long SundayIndex;
        public final long currentDayIndex;

        StoreHoursColumnInfo(String path, Table table) {
            // The initial capacity of 9 equals the number of fields registered below, one entry
            // per column.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(9);
            this.currentTimeIndex = getValidColumnIndex(path, table, "StoreHours", "currentTime");
            indicesMap.put("currentTime", this.currentTimeIndex);

            this.MondayIndex = getValidColumnIndex(path, table, "StoreHours", "Monday");
            indicesMap.put("Monday", this.MondayIndex);

            this.TuesdayIndex = getValidColumnIndex(path, table, "StoreHours", "Tuesday");
            indicesMap.put("Tuesday", this.TuesdayIndex);

            this.WednesdayIndex = getValidColumnIndex(path, table, "StoreHours", "Wednesday");
            indicesMap.put("Wednesday", this.WednesdayIndex);

            this.ThursdayIndex = getValidColumnIndex(path, table, "StoreHours", "Thursday");
            indicesMap.put("Thursday", this.ThursdayIndex);

            this.FridayIndex = getValidColumnIndex(path, table, "StoreHours", "Friday");
            indicesMap.put("Friday", this.FridayIndex);

            this.SaturdayIndex = getValidColumnIndex(path, table, "StoreHours", "Saturday");
            indicesMap.put("Saturday", this.SaturdayIndex);

            this.SundayIndex = getValidColumnIndex(path, table, "StoreHours", "Sunday");
            indicesMap.put("Sunday", this.SundayIndex);

            this.currentDayIndex = getValidColumnIndex(path, table, "StoreHours", "currentDay");
            indicesMap.put("currentDay", this.currentDayIndex);

            // Registers the name-to-position map with the ColumnInfo base, so a field can be
            // looked up by name as well as through the typed fields above.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Column positions shared by the accessors; the constructor casts the incoming ColumnInfo, so
     * handing it the info of another model class fails there with a ClassCastException instead of
     * at the first field access.
     */
    private final StoreHoursColumnInfo columnInfo;
    /**
     * Binds this proxy to a Realm instance and a row; each getter and setter reaches the data only
     * through this object, and other proxies read it through realmGet$proxyState.
     */
    private final ProxyState proxyState;

    /**
     * Builds a proxy that knows its column layout; this constructor does not set the Realm or the
     * row that proxyState later returns.
     */
    StoreHoursRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (StoreHoursColumnInfo) columnInfo;
        // ProxyState receives the model class and this proxy, which is the object it will
        // describe.
        this.proxyState = new ProxyState(StoreHours.class, this);
    }

    /**
     * Runs the Realm's validity check before reading, so a read through an unusable Realm is
     * stopped before the row is touched; a null stored in the nullable column comes back as a Java
     * null.
     */
    @SuppressWarnings("cast")
    public String realmGet$currentTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.currentTimeIndex);
    }

    /**
     * The validity check comes first, then a null value goes through setNull rather than
     * setString, which relies on the column being nullable as initTable creates it and
     * validateTable demands.
     */
    public void realmSet$currentTime(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.currentTimeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.currentTimeIndex, value);
    }

    /**
     * Follows the Monday link: an empty link yields null, otherwise the stored target row index is
     * turned into a StoreHourWithDay object through the owning Realm.
     */
    @SuppressWarnings("cast")
    public com.jalsaria.mobile.dto.StoreHourWithDay realmGet$Monday() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.MondayIndex)) {
            return null;
        }
        return (com.jalsaria.mobile.dto.StoreHourWithDay) proxyState.getRealm$realm().get(com.jalsaria.mobile.dto.StoreHourWithDay.class, proxyState.getRow$realm().getLink(columnInfo.MondayIndex));
    }

    /**
     * Stores Monday as a link to another row; null just clears the link, and any other value must
     * pass RealmObject.isValid and belong to this very Realm instance (compared by reference),
     * because only the target's row index is written and that index means nothing in another
     * Realm.
     */
    public void realmSet$Monday(com.jalsaria.mobile.dto.StoreHourWithDay value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.MondayIndex);
            return;
        }
        if (!RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        // Writes the target's row index into the link column; the linked StoreHourWithDay row
        // itself is not copied.
        proxyState.getRow$realm().setLink(columnInfo.MondayIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Same link lookup as Monday, reading the Tuesday column; an empty link yields null.
     */
    @SuppressWarnings("cast")
    public com.jalsaria.mobile.dto.StoreHourWithDay realmGet$Tuesday() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.TuesdayIndex)) {
            return null;
        }
        return (com.jalsaria.mobile.dto.StoreHourWithDay) proxyState.getRealm$realm().get(com.jalsaria.mobile.dto.StoreHourWithDay.class, proxyState.getRow$realm().getLink(columnInfo.TuesdayIndex));
    }

    /**
     * Same rules as the Monday setter for the Tuesday column: null clears, and otherwise the value
     * must be valid and from this Realm instance.
     */
    public void realmSet$Tuesday(com.jalsaria.mobile.dto.StoreHourWithDay value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.TuesdayIndex);
            return;
        }
        if (!RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.getRow$realm().setLink(columnInfo.TuesdayIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Reads the Wednesday link the same way, returning null when the link is empty.
     */
    @SuppressWarnings("cast")
    public com.jalsaria.mobile.dto.StoreHourWithDay realmGet$Wednesday() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.WednesdayIndex)) {
            return null;
        }
        return (com.jalsaria.mobile.dto.StoreHourWithDay) proxyState.getRealm$realm().get(com.jalsaria.mobile.dto.StoreHourWithDay.class, proxyState.getRow$realm().getLink(columnInfo.WednesdayIndex));
    }

    /**
     * Wednesday setter with the Monday rules: clear on null, reject an invalid value or one from
     * another Realm, then store its row index.
     */
    public void realmSet$Wednesday(com.jalsaria.mobile.dto.StoreHourWithDay value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.WednesdayIndex);
            return;
        }
        if (!RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.getRow$realm().setLink(columnInfo.WednesdayIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Reads the Thursday link, returning null when the link is empty.
     */
    @SuppressWarnings("cast")
    public com.jalsaria.mobile.dto.StoreHourWithDay realmGet$Thursday() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.ThursdayIndex)) {
            return null;
        }
        return (com.jalsaria.mobile.dto.StoreHourWithDay) proxyState.getRealm$realm().get(com.jalsaria.mobile.dto.StoreHourWithDay.class, proxyState.getRow$realm().getLink(columnInfo.ThursdayIndex));
    }

    /**
     * Thursday setter with the same null, validity and same-Realm checks before the row index is
     * written.
     */
    public void realmSet$Thursday(com.jalsaria.mobile.dto.StoreHourWithDay value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.ThursdayIndex);
            return;
        }
        if (!RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.getRow$realm().setLink(columnInfo.ThursdayIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Reads the Friday link, returning null when the link is empty.
     */
    @SuppressWarnings("cast")
    public com.jalsaria.mobile.dto.StoreHourWithDay realmGet$Friday() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.FridayIndex)) {
            return null;
        }
        return (com.jalsaria.mobile.dto.StoreHourWithDay) proxyState.getRealm$realm().get(com.jalsaria.mobile.dto.StoreHourWithDay.class, proxyState.getRow$realm().getLink(columnInfo.FridayIndex));
    }

    /**
     * Friday setter with the same null, validity and same-Realm checks before the row index is
     * written.
     */
    public void realmSet$Friday(com.jalsaria.mobile.dto.StoreHourWithDay value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.FridayIndex);
            return;
        }
        if (!RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.getRow$realm().setLink(columnInfo.FridayIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Reads the Saturday link, returning null when the link is empty.
     */
    @SuppressWarnings("cast")
    public com.jalsaria.mobile.dto.StoreHourWithDay realmGet$Saturday() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.SaturdayIndex)) {
            return null;
        }
        return (com.jalsaria.mobile.dto.StoreHourWithDay) proxyState.getRealm$realm().get(com.jalsaria.mobile.dto.StoreHourWithDay.class, proxyState.getRow$realm().getLink(columnInfo.SaturdayIndex));
    }

    /**
     * Saturday setter with the same null, validity and same-Realm checks before the row index is
     * written.
     */
    public void realmSet$Saturday(com.jalsaria.mobile.dto.StoreHourWithDay value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.SaturdayIndex);
            return;
        }
        if (!RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.getRow$realm().setLink(columnInfo.SaturdayIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Reads the Sunday link, returning null when the link is empty.
     */
    @SuppressWarnings("cast")
    public com.jalsaria.mobile.dto.StoreHourWithDay realmGet$Sunday() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.SundayIndex)) {
            return null;
        }
        return (com.jalsaria.mobile.dto.StoreHourWithDay) proxyState.getRealm$realm().get(com.jalsaria.mobile.dto.StoreHourWithDay.class, proxyState.getRow$realm().getLink(columnInfo.SundayIndex));
    }

    /**
     * Sunday setter with the same null, validity and same-Realm checks before the row index is
     * written.
     */
    public void realmSet$Sunday(com.jalsaria.mobile.dto.StoreHourWithDay value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.SundayIndex);
            return;
        }
        if (!RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.getRow$realm().setLink(columnInfo.SundayIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Reads currentDay after the validity check; as with currentTime, a stored null comes back as
     * null.
     */
    @SuppressWarnings("cast")
    public String realmGet$currentDay() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.currentDayIndex);
    }

    /**
     * Null goes through setNull because the currentDay column is nullable; any other string is
     * written as is.
     */
    public void realmSet$currentDay(String value) {
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.currentDayIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.currentDayIndex, value);
    }

    /**
     * Creates the StoreHours table only when the transaction lacks it, adding columns in the order
     * currentTime, Monday to Sunday, currentDay, which gives positions 0 to 8 in the same order as
     * FIELD_NAMES. An existing table is returned without any check of its columns; that check is
     * left to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_StoreHours")) {
            Table table = transaction.getTable("class_StoreHours");
            // The third argument makes the string column nullable, which validateTable later
            // requires and the setters rely on when they call setNull.
            table.addColumn(RealmFieldType.STRING, "currentTime", true);
            // addColumnLink needs the target table to exist, so the StoreHourWithDay table is
            // created before the first link column is added.
            if (!transaction.hasTable("class_StoreHourWithDay")) {
                StoreHourWithDayRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "Monday", transaction.getTable("class_StoreHourWithDay"));
            // Once the Monday step has run the target table exists, so this and the later repeats
            // of the same check find it and skip the call.
            if (!transaction.hasTable("class_StoreHourWithDay")) {
                StoreHourWithDayRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "Tuesday", transaction.getTable("class_StoreHourWithDay"));
            if (!transaction.hasTable("class_StoreHourWithDay")) {
                StoreHourWithDayRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "Wednesday", transaction.getTable("class_StoreHourWithDay"));
            if (!transaction.hasTable("class_StoreHourWithDay")) {
                StoreHourWithDayRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "Thursday", transaction.getTable("class_StoreHourWithDay"));
            if (!transaction.hasTable("class_StoreHourWithDay")) {
                StoreHourWithDayRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "Friday", transaction.getTable("class_StoreHourWithDay"));
            if (!transaction.hasTable("class_StoreHourWithDay")) {
                StoreHourWithDayRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "Saturday", transaction.getTable("class_StoreHourWithDay"));
            if (!transaction.hasTable("class_StoreHourWithDay")) {
                StoreHourWithDayRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "Sunday", transaction.getTable("class_StoreHourWithDay"));
            table.addColumn(RealmFieldType.STRING, "currentDay", true);
            table.setPrimaryKey("");
            return table;
        }
        // Table already present: it is handed back unchanged, even if its columns differ from the
        // layout built above.
        return transaction.getTable("class_StoreHours");
    }

    /**
     * Checks an existing StoreHours table against the expected layout and throws
     * RealmMigrationNeededException at the first mismatch, otherwise returning the column
     * positions. The count must be exactly 9, so a file whose table has 10 columns fails with
     * "expected 9 but was 10" even when all nine expected fields are present.
     */
    public static StoreHoursColumnInfo validateTable(ImplicitTransaction transaction) {
        if (transaction.hasTable("class_StoreHours")) {
            Table table = transaction.getTable("class_StoreHours");
            if (table.getColumnCount() != 9) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 9 but was " + table.getColumnCount());
            }
            Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
            // Because the count is already known to be 9, these nine reads cover every column of
            // the table, and a missing name below means the column is absent or renamed.
            for (long i = 0; i < 9; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            // The column info is built before the per-field checks because the nullability and
            // link-target checks below need the positions it resolves.
            final StoreHoursColumnInfo columnInfo = new StoreHoursColumnInfo(transaction.getPath(), table);

            // Each string field is checked in three steps: the name exists, its type is STRING,
            // and the column is nullable.
            if (!columnTypes.containsKey("currentTime")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'currentTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("currentTime") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'currentTime' in existing Realm file.");
            }
            // A currentTime column that is not nullable is rejected, since the setter stores null
            // with setNull.
            if (!table.isColumnNullable(columnInfo.currentTimeIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'currentTime' is required. Either set @Required to field 'currentTime' or migrate using RealmObjectSchema.setNullable().");
            }
            // Each link field is checked in four steps: the name exists, its type is OBJECT, the
            // StoreHourWithDay table exists, and the link's target has the same schema as that
            // table.
            if (!columnTypes.containsKey("Monday")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'Monday' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("Monday") != RealmFieldType.OBJECT) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'StoreHourWithDay' for field 'Monday'");
            }
            if (!transaction.hasTable("class_StoreHourWithDay")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_StoreHourWithDay' for field 'Monday'");
            }
            // The same StoreHourWithDay table is fetched again for each day, so once Monday's
            // hasTable check passes, the later ones for the other days pass as well.
            Table table_1 = transaction.getTable("class_StoreHourWithDay");
            // Comparing schemas rather than names catches a link column that points to a table
            // whose layout differs from StoreHourWithDay.
            if (!table.getLinkTarget(columnInfo.MondayIndex).hasSameSchema(table_1)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'Monday': '" + table.getLinkTarget(columnInfo.MondayIndex).getName() + "' expected - was '" + table_1.getName() + "'");
            }
            // Tuesday gets the same four link checks as Monday.
            if (!columnTypes.containsKey("Tuesday")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'Tuesday' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("Tuesday") != RealmFieldType.OBJECT) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'StoreHourWithDay' for field 'Tuesday'");
            }
            if (!transaction.hasTable("class_StoreHourWithDay")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_StoreHourWithDay' for field 'Tuesday'");
            }
            Table table_2 = transaction.getTable("class_StoreHourWithDay");
            if (!table.getLinkTarget(columnInfo.TuesdayIndex).hasSameSchema(table_2)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'Tuesday': '" + table.getLinkTarget(columnInfo.TuesdayIndex).getName() + "' expected - was '" + table_2.getName() + "'");
            }
            // Wednesday gets the same four link checks.
            if (!columnTypes.containsKey("Wednesday")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'Wednesday' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("Wednesday") != RealmFieldType.OBJECT) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'StoreHourWithDay' for field 'Wednesday'");
            }
            if (!transaction.hasTable("class_StoreHourWithDay")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_StoreHourWithDay' for field 'Wednesday'");
            }
            Table table_3 = transaction.getTable("class_StoreHourWithDay");
            if (!table.getLinkTarget(columnInfo.WednesdayIndex).hasSameSchema(table_3)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'Wednesday': '" + table.getLinkTarget(columnInfo.WednesdayIndex).getName() + "' expected - was '" + table_3.getName() + "'");
            }
            // Thursday gets the same four link checks.
            if (!columnTypes.containsKey("Thursday")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'Thursday' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("Thursday") != RealmFieldType.OBJECT) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'StoreHourWithDay' for field 'Thursday'");
            }
            if (!transaction.hasTable("class_StoreHourWithDay")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_StoreHourWithDay' for field 'Thursday'");
            }
            Table table_4 = transaction.getTable("class_StoreHourWithDay");
            if (!table.getLinkTarget(columnInfo.ThursdayIndex).hasSameSchema(table_4)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'Thursday': '" + table.getLinkTarget(columnInfo.ThursdayIndex).getName() + "' expected - was '" + table_4.getName() + "'");
            }
            // Friday gets the same four link checks.
            if (!columnTypes.containsKey("Friday")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'Friday' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("Friday") != RealmFieldType.OBJECT) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'StoreHourWithDay' for field 'Friday'");
            }
            if (!transaction.hasTable("class_StoreHourWithDay")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_StoreHourWithDay' for field 'Friday'");
            }
            Table table_5 = transaction.getTable("class_StoreHourWithDay");
            if (!table.getLinkTarget(columnInfo.FridayIndex).hasSameSchema(table_5)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'Friday': '" + table.getLinkTarget(columnInfo.FridayIndex).getName() + "' expected - was '" + table_5.getName() + "'");
            }
            // Saturday gets the same four link checks.
            if (!columnTypes.containsKey("Saturday")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'Saturday' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("Saturday") != RealmFieldType.OBJECT) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'StoreHourWithDay' for field 'Saturday'");
            }
            if (!transaction.hasTable("class_StoreHourWithDay")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_StoreHourWithDay' for field 'Saturday'");
            }
            Table table_6 = transaction.getTable("class_StoreHourWithDay");
            if (!table.getLinkTarget(columnInfo.SaturdayIndex).hasSameSchema(table_6)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'Saturday': '" + table.getLinkTarget(columnInfo.SaturdayIndex).getName() + "' expected - was '" + table_6.getName() + "'");
            }
            // Sunday gets the same four link checks.
            if (!columnTypes.containsKey("Sunday")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'Sunday' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("Sunday") != RealmFieldType.OBJECT) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'StoreHourWithDay' for field 'Sunday'");
            }
            if (!transaction.hasTable("class_StoreHourWithDay")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_StoreHourWithDay' for field 'Sunday'");
            }
            Table table_7 = transaction.getTable("class_StoreHourWithDay");
            if (!table.getLinkTarget(columnInfo.SundayIndex).hasSameSchema(table_7)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'Sunday': '" + table.getLinkTarget(columnInfo.SundayIndex).getName() + "' expected - was '" + table_7.getName() + "'");
            }
            // currentDay gets the same three string checks as currentTime, including the
            // nullability requirement.
            if (!columnTypes.containsKey("currentDay")) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'currentDay' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("currentDay") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'currentDay' in existing Realm file.");
            }
            if (!table.isColumnNullable(columnInfo.currentDayIndex)) {
                throw new RealmMigrationNeededException(transaction.getPath(), "Field 'currentDay' is required. Either set @Required to field 'currentDay' or migrate using RealmObjectSchema.setNullable().");
            }
            // Reached only when all nine fields have passed their checks, so the accessors can use
            // these positions.
            return columnInfo;
        }
            // A missing StoreHours table is reported as a migration error; this method never
            // creates the table, initTable does.
            throw new RealmMigrationNeededException(transaction.getPath(), "The StoreHours class is missing from the schema for this Realm.");
    }

    /**
     * The name carries the class_ prefix used for every table name in initTable and validateTable.
     */
    public static String getTableName() {
        return "class_StoreHours";
    }

    /**
     * Field names in column order, matching the order in which initTable adds the columns.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("currentTime");
        fieldNames.add("Monday");
        fieldNames.add("Tuesday");
        fieldNames.add("Wednesday");
        fieldNames.add("Thursday");
        fieldNames.add("Friday");
        fieldNames.add("Saturday");
        fieldNames.add("Sunday");
        fieldNames.add("currentDay");
        // Wrapped as unmodifiable so callers of getFieldNames cannot change the shared static
        // list.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Always starts a new StoreHours row with createObject, so it must run inside a write
     * transaction, and the update flag is only forwarded to the nested StoreHourWithDay calls. A
     * key missing from the JSON leaves the field as the new row has it, while an explicit JSON
     * null clears it; for example {"currentTime":"10:00","Monday":null} sets currentTime, clears
     * Monday and leaves the other six days untouched.
     */
    public static StoreHours createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The new object is managed by this Realm, so the link setters below accept day objects
        // created in the same Realm.
        StoreHours obj = realm.createObject(StoreHours.class);
        // has and isNull together separate an absent key, which is skipped, from a key holding
        // JSON null, which sets the field to null.
        if (json.has("currentTime")) {
            if (json.isNull("currentTime")) {
                ((StoreHoursRealmProxyInterface) obj).realmSet$currentTime(null);
            } else {
                ((StoreHoursRealmProxyInterface) obj).realmSet$currentTime((String) json.getString("currentTime"));
            }
        }
        // A non-null Monday value must be a JSON object; getJSONObject throws JSONException
        // otherwise.
        if (json.has("Monday")) {
            if (json.isNull("Monday")) {
                ((StoreHoursRealmProxyInterface) obj).realmSet$Monday(null);
            } else {
                // The nested object becomes its own StoreHourWithDay row in the same Realm, which
                // is what lets realmSet$Monday pass its same-Realm check before linking it.
                com.jalsaria.mobile.dto.StoreHourWithDay MondayObj = StoreHourWithDayRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("Monday"), update);
                ((StoreHoursRealmProxyInterface) obj).realmSet$Monday(MondayObj);
            }
        }
        // Tuesday is handled like Monday: null clears the link, an object is built as a
        // StoreHourWithDay row and linked.
        if (json.has("Tuesday")) {
            if (json.isNull("Tuesday")) {
                ((StoreHoursRealmProxyInterface) obj).realmSet$Tuesday(null);
            } else {
                com.jalsaria.mobile.dto.StoreHourWithDay TuesdayObj = StoreHourWithDayRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("Tuesday"), update);
                ((StoreHoursRealmProxyInterface) obj).realmSet$Tuesday(TuesdayObj);
            }
        }
        // Wednesday follows the Monday pattern.
        if (json.has("Wednesday")) {
            if (json.isNull("Wednesday")) {
                ((StoreHoursRealmProxyInterface) obj).realmSet$Wednesday(null);
            } else {
                com.jalsaria.mobile.dto.StoreHourWithDay WednesdayObj = StoreHourWithDayRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("Wednesday"), update);
                ((StoreHoursRealmProxyInterface) obj).realmSet$Wednesday(WednesdayObj);
            }
        }
        // Thursday follows the Monday pattern.
        if (json.has("Thursday")) {
            if (json.isNull("Thursday")) {
                ((StoreHoursRealmProxyInterface) obj).realmSet$Thursday(null);
            } else {
                com.jalsaria.mobile.dto.StoreHourWithDay ThursdayObj = StoreHourWithDayRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("Thursday"), update);
                ((StoreHoursRealmProxyInterface) obj).realmSet$Thursday(ThursdayObj);
            }
        }
        // Friday follows the Monday pattern.
        if (json.has("Friday")) {
            if (json.isNull("Friday")) {
                ((StoreHoursRealmProxyInterface) obj).realmSet$Friday(null);
            } else {
                com.jalsaria.mobile.dto.StoreHourWithDay FridayObj = StoreHourWithDayRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("Friday"), update);
                ((StoreHoursRealmProxyInterface) obj).realmSet$Friday(FridayObj);
            }
        }
        // Saturday follows the Monday pattern.
        if (json.has("Saturday")) {
            if (json.isNull("Saturday")) {
                ((StoreHoursRealmProxyInterface) obj).realmSet$Saturday(null);
            } else {
                com.jalsaria.mobile.dto.StoreHourWithDay SaturdayObj = StoreHourWithDayRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("Saturday"), update);
                ((StoreHoursRealmProxyInterface) obj).realmSet$Saturday(SaturdayObj);
            }
        }
        // Sunday follows the Monday pattern.
        if (json.has("Sunday")) {
            if (json.isNull("Sunday")) {
                ((StoreHoursRealmProxyInterface) obj).realmSet$Sunday(null);
            } else {
                com.jalsaria.mobile.dto.StoreHourWithDay SundayObj = StoreHourWithDayRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("Sunday"), update);
                ((StoreHoursRealmProxyInterface) obj).realmSet$Sunday(SundayObj);
            }
        }
        // currentDay is read with getString, which in org.json converts a number or boolean to its
        // text as well.
        if (json.has("currentDay")) {
            if (json.isNull("currentDay")) {
                ((StoreHoursRealmProxyInterface) obj).realmSet$currentDay(null);
            } else {
                ((StoreHoursRealmProxyInterface) obj).realmSet$currentDay((String) json.getString("currentDay"));
            }
        }
        // The row has been filled with whichever keys the JSON contained.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a new managed row; the reader must be positioned
     * at the start of that object, and the call needs a write transaction because of createObject.
     * Keys may come in any order, keys it does not know are skipped, and a repeated key overwrites
     * the earlier value.
     */
    @SuppressWarnings("cast")
    public static StoreHours createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The row is created before parsing starts, so a parse error midway leaves a partly filled
        // object in the open transaction.
        StoreHours obj = realm.createObject(StoreHours.class);
        // Consumes the opening brace; a stream that does not start with an object makes the reader
        // throw here.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("currentTime")) {
                // A JSON null must be consumed with skipValue before the next nextName call,
                // otherwise the reader would still be sitting on the null token.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((StoreHoursRealmProxyInterface) obj).realmSet$currentTime(null);
                } else {
                    ((StoreHoursRealmProxyInterface) obj).realmSet$currentTime((String) reader.nextString());
                }
            } else if (name.equals("Monday")) {
                // For a day key, a null clears the link and anything else is handed to the
                // StoreHourWithDay stream reader, which consumes the nested object from this same
                // reader.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((StoreHoursRealmProxyInterface) obj).realmSet$Monday(null);
                } else {
                    // When this call returns, the reader is positioned after the nested object,
                    // ready for the next key of this one.
                    com.jalsaria.mobile.dto.StoreHourWithDay MondayObj = StoreHourWithDayRealmProxy.createUsingJsonStream(realm, reader);
                    ((StoreHoursRealmProxyInterface) obj).realmSet$Monday(MondayObj);
                }
            } else if (name.equals("Tuesday")) {
                // Tuesday uses the same null check and nested read as Monday.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((StoreHoursRealmProxyInterface) obj).realmSet$Tuesday(null);
                } else {
                    com.jalsaria.mobile.dto.StoreHourWithDay TuesdayObj = StoreHourWithDayRealmProxy.createUsingJsonStream(realm, reader);
                    ((StoreHoursRealmProxyInterface) obj).realmSet$Tuesday(TuesdayObj);
                }
            } else if (name.equals("Wednesday")) {
                // Wednesday uses the same null check and nested read.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((StoreHoursRealmProxyInterface) obj).realmSet$Wednesday(null);
                } else {
                    com.jalsaria.mobile.dto.StoreHourWithDay WednesdayObj = StoreHourWithDayRealmProxy.createUsingJsonStream(realm, reader);
                    ((StoreHoursRealmProxyInterface) obj).realmSet$Wednesday(WednesdayObj);
                }
            } else if (name.equals("Thursday")) {
                // Thursday uses the same null check and nested read.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((StoreHoursRealmProxyInterface) obj).realmSet$Thursday(null);
                } else {
                    com.jalsaria.mobile.dto.StoreHourWithDay ThursdayObj = StoreHourWithDayRealmProxy.createUsingJsonStream(realm, reader);
                    ((StoreHoursRealmProxyInterface) obj).realmSet$Thursday(ThursdayObj);
                }
            } else if (name.equals("Friday")) {
                // Friday uses the same null check and nested read.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((StoreHoursRealmProxyInterface) obj).realmSet$Friday(null);
                } else {
                    com.jalsaria.mobile.dto.StoreHourWithDay FridayObj = StoreHourWithDayRealmProxy.createUsingJsonStream(realm, reader);
                    ((StoreHoursRealmProxyInterface) obj).realmSet$Friday(FridayObj);
                }
            } else if (name.equals("Saturday")) {
                // Saturday uses the same null check and nested read.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((StoreHoursRealmProxyInterface) obj).realmSet$Saturday(null);
                } else {
                    com.jalsaria.mobile.dto.StoreHourWithDay SaturdayObj = StoreHourWithDayRealmProxy.createUsingJsonStream(realm, reader);
                    ((StoreHoursRealmProxyInterface) obj).realmSet$Saturday(SaturdayObj);
                }
            } else if (name.equals("Sunday")) {
                // Sunday uses the same null check and nested read.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((StoreHoursRealmProxyInterface) obj).realmSet$Sunday(null);
                } else {
                    com.jalsaria.mobile.dto.StoreHourWithDay SundayObj = StoreHourWithDayRealmProxy.createUsingJsonStream(realm, reader);
                    ((StoreHoursRealmProxyInterface) obj).realmSet$Sunday(SundayObj);
                }
            } else if (name.equals("currentDay")) {
                // currentDay uses the same null handling as currentTime, reading the value with
                // nextString otherwise.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((StoreHoursRealmProxyInterface) obj).realmSet$currentDay(null);
                } else {
                    ((StoreHoursRealmProxyInterface) obj).realmSet$currentDay((String) reader.nextString());
                }
            } else {
                // Unknown keys are skipped as whole values, nested objects and arrays included, so
                // the reader stays aligned on the next key.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, leaving the caller's reader just past this object.
        reader.endObject();
        return obj;
    }

    /**
     * Chooses between reusing and copying: an object managed by a Realm on another thread is
     * rejected, one already managed by a Realm with the same file path is returned unchanged, and
     * everything else, such as a plain StoreHours, is copied. The thread check comes first, so an
     * object from the same file but another thread is refused rather than returned.
     */
    public static StoreHours copyOrUpdate(Realm realm, StoreHours object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Realms are matched by path, not by instance, so an object from another instance of the
        // same file on this thread counts as already stored.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // Covers plain objects and objects from a Realm stored at a different path.
        return copy(realm, object, update, cache);
    }

    /**
     * Creates a new managed row and copies both strings and all seven links into it; the cache
     * maps each source object to its managed copy, and a day already in the cache is linked as is
     * instead of being copied again, so one StoreHourWithDay shared by several days is not
     * duplicated through the cache.
     */
    public static StoreHours copy(Realm realm, StoreHours newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        StoreHours realmObject = realm.createObject(StoreHours.class);
        // The source is registered before its links are copied, so a nested copy that reaches this
        // same StoreHours again finds it in the cache.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((StoreHoursRealmProxyInterface) realmObject).realmSet$currentTime(((StoreHoursRealmProxyInterface) newObject).realmGet$currentTime());

        // For each day the same three cases follow: no day clears the link, a cached copy is
        // reused, and otherwise the day is passed to StoreHourWithDayRealmProxy.copyOrUpdate with
        // the same cache.
        com.jalsaria.mobile.dto.StoreHourWithDay MondayObj = ((StoreHoursRealmProxyInterface) newObject).realmGet$Monday();
        if (MondayObj != null) {
            // The lookup key is the source day object, so the reuse works through object identity
            // of the graph being copied.
            com.jalsaria.mobile.dto.StoreHourWithDay cacheMonday = (com.jalsaria.mobile.dto.StoreHourWithDay) cache.get(MondayObj);
            if (cacheMonday != null) {
                ((StoreHoursRealmProxyInterface) realmObject).realmSet$Monday(cacheMonday);
            } else {
                ((StoreHoursRealmProxyInterface) realmObject).realmSet$Monday(StoreHourWithDayRealmProxy.copyOrUpdate(realm, MondayObj, update, cache));
            }
        } else {
            ((StoreHoursRealmProxyInterface) realmObject).realmSet$Monday(null);
        }

        // Tuesday is copied with the same three cases as Monday.
        com.jalsaria.mobile.dto.StoreHourWithDay TuesdayObj = ((StoreHoursRealmProxyInterface) newObject).realmGet$Tuesday();
        if (TuesdayObj != null) {
            com.jalsaria.mobile.dto.StoreHourWithDay cacheTuesday = (com.jalsaria.mobile.dto.StoreHourWithDay) cache.get(TuesdayObj);
            if (cacheTuesday != null) {
                ((StoreHoursRealmProxyInterface) realmObject).realmSet$Tuesday(cacheTuesday);
            } else {
                ((StoreHoursRealmProxyInterface) realmObject).realmSet$Tuesday(StoreHourWithDayRealmProxy.copyOrUpdate(realm, TuesdayObj, update, cache));
            }
        } else {
            ((StoreHoursRealmProxyInterface) realmObject).realmSet$Tuesday(null);
        }

        // Wednesday is copied with the same three cases.
        com.jalsaria.mobile.dto.StoreHourWithDay WednesdayObj = ((StoreHoursRealmProxyInterface) newObject).realmGet$Wednesday();
        if (WednesdayObj != null) {
            com.jalsaria.mobile.dto.StoreHourWithDay cacheWednesday = (com.jalsaria.mobile.dto.StoreHourWithDay) cache.get(WednesdayObj);
            if (cacheWednesday != null) {
                ((StoreHoursRealmProxyInterface) realmObject).realmSet$Wednesday(cacheWednesday);
            } else {
                ((StoreHoursRealmProxyInterface) realmObject).realmSet$Wednesday(StoreHourWithDayRealmProxy.copyOrUpdate(realm, WednesdayObj, update, cache));
            }
        } else {
            ((StoreHoursRealmProxyInterface) realmObject).realmSet$Wednesday(null);
        }

        // Thursday is copied with the same three cases.
        com.jalsaria.mobile.dto.StoreHourWithDay ThursdayObj = ((StoreHoursRealmProxyInterface) newObject).realmGet$Thursday();
        if (ThursdayObj != null) {
            com.jalsaria.mobile.dto.StoreHourWithDay cacheThursday = (com.jalsaria.mobile.dto.StoreHourWithDay) cache.get(ThursdayObj);
            if (cacheThursday != null) {
                ((StoreHoursRealmProxyInterface) realmObject).realmSet$Thursday(cacheThursday);
            } else {
                ((StoreHoursRealmProxyInterface) realmObject).realmSet$Thursday(StoreHourWithDayRealmProxy.copyOrUpdate(realm, ThursdayObj, update, cache));
            }
        } else {
            ((StoreHoursRealmProxyInterface) realmObject).realmSet$Thursday(null);
        }

        // Friday is copied with the same three cases.
        com.jalsaria.mobile.dto.StoreHourWithDay FridayObj = ((StoreHoursRealmProxyInterface) newObject).realmGet$Friday();
        if (FridayObj != null) {
            com.jalsaria.mobile.dto.StoreHourWithDay cacheFriday = (com.jalsaria.mobile.dto.StoreHourWithDay) cache.get(FridayObj);
            if (cacheFriday != null) {
                ((StoreHoursRealmProxyInterface) realmObject).realmSet$Friday(cacheFriday);
            } else {
                ((StoreHoursRealmProxyInterface) realmObject).realmSet$Friday(StoreHourWithDayRealmProxy.copyOrUpdate(realm, FridayObj, update, cache));
            }
        } else {
            ((StoreHoursRealmProxyInterface) realmObject).realmSet$Friday(null);
        }

        // Saturday is copied with the same three cases.
        com.jalsaria.mobile.dto.StoreHourWithDay SaturdayObj = ((StoreHoursRealmProxyInterface) newObject).realmGet$Saturday();
        if (SaturdayObj != null) {
            com.jalsaria.mobile.dto.StoreHourWithDay cacheSaturday = (com.jalsaria.mobile.dto.StoreHourWithDay) cache.get(SaturdayObj);
            if (cacheSaturday != null) {
                ((StoreHoursRealmProxyInterface) realmObject).realmSet$Saturday(cacheSaturday);
            } else {
                ((StoreHoursRealmProxyInterface) realmObject).realmSet$Saturday(StoreHourWithDayRealmProxy.copyOrUpdate(realm, SaturdayObj, update, cache));
            }
        } else {
            ((StoreHoursRealmProxyInterface) realmObject).realmSet$Saturday(null);
        }

        // Sunday is copied with the same three cases.
        com.jalsaria.mobile.dto.StoreHourWithDay SundayObj = ((StoreHoursRealmProxyInterface) newObject).realmGet$Sunday();
        if (SundayObj != null) {
            com.jalsaria.mobile.dto.StoreHourWithDay cacheSunday = (com.jalsaria.mobile.dto.StoreHourWithDay) cache.get(SundayObj);
            if (cacheSunday != null) {
                ((StoreHoursRealmProxyInterface) realmObject).realmSet$Sunday(cacheSunday);
            } else {
                ((StoreHoursRealmProxyInterface) realmObject).realmSet$Sunday(StoreHourWithDayRealmProxy.copyOrUpdate(realm, SundayObj, update, cache));
            }
        } else {
            ((StoreHoursRealmProxyInterface) realmObject).realmSet$Sunday(null);
        }
        ((StoreHoursRealmProxyInterface) realmObject).realmSet$currentDay(((StoreHoursRealmProxyInterface) newObject).realmGet$currentDay());
        // currentDay has been copied last, so the returned row now carries every field of the
        // source.
        return realmObject;
    }

    /**
     * Builds a plain StoreHours from a managed one, following links only up to maxDepth; the day
     * links are copied at currentDepth + 1, so with maxDepth 0 only the two strings are filled and
     * all seven days are null, while with maxDepth 1 the days are copied and their own links, at
     * depth 2, come back null.
     */
    public static StoreHours createDetachedCopy(StoreHours realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past the depth limit or for a missing link the result is null, which is how the
        // recursion stops.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        StoreHours standaloneObject;
        // The cache records each managed source with its copy and the smallest depth it has been
        // copied at.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // A copy made at the same or a shallower depth was already filled at least this
                // deep, so it is returned unchanged.
                return (StoreHours)cachedObject.object;
            }
            // The source was first met deeper than now: the same plain instance is reused and
            // refilled below, so its links can reach further and every earlier reference to it
            // sees the result.
            standaloneObject = (StoreHours)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            // The result is a plain StoreHours, not a proxy, so it stays readable after the Realm
            // is closed.
            standaloneObject = new StoreHours();
            // The copy is cached before its links are followed, so a cycle back to this object
            // resolves to this instance instead of recursing without end.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        }
        ((StoreHoursRealmProxyInterface) standaloneObject).realmSet$currentTime(((StoreHoursRealmProxyInterface) realmObject).realmGet$currentTime());

        // Deep copy of Monday
        ((StoreHoursRealmProxyInterface) standaloneObject).realmSet$Monday(StoreHourWithDayRealmProxy.createDetachedCopy(((StoreHoursRealmProxyInterface) realmObject).realmGet$Monday(), currentDepth + 1, maxDepth, cache));

        // Deep copy of Tuesday
        ((StoreHoursRealmProxyInterface) standaloneObject).realmSet$Tuesday(StoreHourWithDayRealmProxy.createDetachedCopy(((StoreHoursRealmProxyInterface) realmObject).realmGet$Tuesday(), currentDepth + 1, maxDepth, cache));

        // Deep copy of Wednesday
        ((StoreHoursRealmProxyInterface) standaloneObject).realmSet$Wednesday(StoreHourWithDayRealmProxy.createDetachedCopy(((StoreHoursRealmProxyInterface) realmObject).realmGet$Wednesday(), currentDepth + 1, maxDepth, cache));

        // Deep copy of Thursday
        ((StoreHoursRealmProxyInterface) standaloneObject).realmSet$Thursday(StoreHourWithDayRealmProxy.createDetachedCopy(((StoreHoursRealmProxyInterface) realmObject).realmGet$Thursday(), currentDepth + 1, maxDepth, cache));

        // Deep copy of Friday
        ((StoreHoursRealmProxyInterface) standaloneObject).realmSet$Friday(StoreHourWithDayRealmProxy.createDetachedCopy(((StoreHoursRealmProxyInterface) realmObject).realmGet$Friday(), currentDepth + 1, maxDepth, cache));

        // Deep copy of Saturday
        ((StoreHoursRealmProxyInterface) standaloneObject).realmSet$Saturday(StoreHourWithDayRealmProxy.createDetachedCopy(((StoreHoursRealmProxyInterface) realmObject).realmGet$Saturday(), currentDepth + 1, maxDepth, cache));

        // Deep copy of Sunday
        ((StoreHoursRealmProxyInterface) standaloneObject).realmSet$Sunday(StoreHourWithDayRealmProxy.createDetachedCopy(((StoreHoursRealmProxyInterface) realmObject).realmGet$Sunday(), currentDepth + 1, maxDepth, cache));
        ((StoreHoursRealmProxyInterface) standaloneObject).realmSet$currentDay(((StoreHoursRealmProxyInterface) realmObject).realmGet$currentDay());
        // Strings are copied directly, and each day is the StoreHourWithDay copy or null once the
        // depth limit is reached.
        return standaloneObject;
    }

    /**
     * Formats the row as a bracketed list of fields; an object that fails RealmObject.isValid
     * prints "Invalid object", and a set link is shown only by its type name, not its contents,
     * giving output such as StoreHours = [{currentTime:10:00},{Monday:StoreHourWithDay},...].
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("StoreHours = [");
        stringBuilder.append("{currentTime:");
        // A null string field prints as the text null, which cannot be told apart from a stored
        // "null" string.
        stringBuilder.append(realmGet$currentTime() != null ? realmGet$currentTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Monday:");
        stringBuilder.append(realmGet$Monday() != null ? "StoreHourWithDay" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Tuesday:");
        stringBuilder.append(realmGet$Tuesday() != null ? "StoreHourWithDay" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Wednesday:");
        stringBuilder.append(realmGet$Wednesday() != null ? "StoreHourWithDay" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Thursday:");
        stringBuilder.append(realmGet$Thursday() != null ? "StoreHourWithDay" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Friday:");
        stringBuilder.append(realmGet$Friday() != null ? "StoreHourWithDay" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Saturday:");
        stringBuilder.append(realmGet$Saturday() != null ? "StoreHourWithDay" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Sunday:");
        stringBuilder.append(realmGet$Sunday() != null ? "StoreHourWithDay" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{currentDay:");
        stringBuilder.append(realmGet$currentDay() != null ? realmGet$currentDay() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Other proxies call this from their setters to compare Realm instances and to read the row
     * index they link to.
     */
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the row's identity, that is the Realm path, table name and row index, never field
     * values, so it agrees with equals and stays the same when fields change.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Starts from 17 and multiplies by 31 before each part, so the same three parts in another
        // order give a different result.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by xoring its upper and lower halves; for index 5
        // the upper half is 0 and the contribution is 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row: same class, same Realm path, same
     * table name and same row index, whatever their field values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means a plain StoreHours is never equal to a proxy, even with
        // identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        StoreHoursRealmProxy aStoreHours = (StoreHoursRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aStoreHours.proxyState.getRealm$realm().getPath();
        // Paths are compared null-safely: two null paths match, and a null against a non-null path
        // does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aStoreHours.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is checked last, once path and table agree, since an index is only
        // comparable within one table.
        if (proxyState.getRow$realm().getIndex() != aStoreHours.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
