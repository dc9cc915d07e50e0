/*
 * Backs a RecipesWithLiquorType object with a row in a Realm table that has two link-list columns,
 * one pointing to Recipe rows and one to LiquorType rows. The static methods set up and check that
 * table's schema. They also build managed objects from JSON or by copying another object, handing
 * each list element to the matching Recipe or LiquorType proxy. The instance accessors read and
 * write the lists through the row, using column indices from the column info that validateTable
 * returns and the constructor receives. createDetachedCopy goes the other way, turning a managed
 * object into an unmanaged one down to a chosen depth.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jalsaria.mobile.dto.LiquorType;
import com.jalsaria.mobile.dto.Recipe;
import com.jalsaria.mobile.dto.RecipesWithLiquorType;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.LinkView;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecipesWithLiquorTypeRealmProxy extends com.jalsaria.mobile.dto.RecipesWithLiquorType
    implements io.realm.internal.RealmObjectProxy, RecipesWithLiquorTypeRealmProxyInterface {

    /**
     * Holds the indices of the two list columns, looked up by name in the given table so the
     * accessors never depend on column order. The same name-to-index pairs are also passed to
     * setIndicesMap.
     */
    static final class RecipesWithLiquorTypeColumnInfo extends ColumnInfo {

        public final long recipesIndex;
        public final long liquorTypesIndex;

        RecipesWithLiquorTypeColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(2);
            this.recipesIndex = getValidColumnIndex(path, table, "RecipesWithLiquorType", "recipes");
            indicesMap.put("recipes", this.recipesIndex);
            this.liquorTypesIndex = getValidColumnIndex(path, table, "RecipesWithLiquorType", "liquorTypes");
            indicesMap.put("liquorTypes", this.liquorTypesIndex);

            setIndicesMap(indicesMap);
        }
    }

    private final RecipesWithLiquorTypeColumnInfo columnInfo;
    private final ProxyState proxyState;
    /**
     * Built on the first call to realmGet$recipes and reused afterwards, so every later call on
     * this proxy returns the same list object.
     */
    private RealmList<Recipe> recipesRealmList;
    /**
     * Cached the same way as recipesRealmList, by realmGet$liquorTypes.
     */
    private RealmList<LiquorType> liquorTypesRealmList;
    /**
     * Names of the two persisted fields in column order. The list cannot be modified.
     */
    private static final List<String> FIELD_NAMES;

    static {
        final List<String> fields = new ArrayList<String>();
            fields.add("recipes");
            fields.add("liquorTypes");
        FIELD_NAMES = Collections.unmodifiableList(fields);
    }

    /**
     * The column info must be the RecipesWithLiquorTypeColumnInfo for this table, or the cast
     * throws ClassCastException.
     */
    RecipesWithLiquorTypeRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (RecipesWithLiquorTypeColumnInfo) columnInfo;
        this.proxyState = new ProxyState<RecipesWithLiquorType>(RecipesWithLiquorType.class, this);
    }

    @Override
    @SuppressWarnings("cast")
    public RealmList<Recipe> realmGet$recipes() {
        // Checks that the Realm is still usable before the row or the cached list is touched.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (recipesRealmList != null) {
            return recipesRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.recipesIndex);
            recipesRealmList = new RealmList<Recipe>(Recipe.class, linkView, proxyState.getRealm$realm());
            return recipesRealmList;
        }
    }

    /**
     * Replaces the linked recipes. The row's link list is cleared first, so null leaves it empty
     * rather than unchanged. Each element must be a valid managed object from this same Realm
     * instance, and it is linked by its row index. Elements are checked one at a time, so an
     * exception on the third element leaves the first two already linked.
     */
    @Override
    public void realmSet$recipes(RealmList<com.jalsaria.mobile.dto.Recipe> value) {
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.recipesIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (Object linkedObject : value) {
            if (!(RealmObject.isValid((RealmModel) linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // Only the row index is stored, so the link points at the element's existing row and
            // nothing is copied.
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Same caching as realmGet$recipes, using the liquorTypes column index.
     */
    @Override
    @SuppressWarnings("cast")
    public RealmList<LiquorType> realmGet$liquorTypes() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (liquorTypesRealmList != null) {
            return liquorTypesRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.liquorTypesIndex);
            liquorTypesRealmList = new RealmList<LiquorType>(LiquorType.class, linkView, proxyState.getRealm$realm());
            return liquorTypesRealmList;
        }
    }

    /**
     * Same rules as realmSet$recipes: the list is cleared first, null leaves it empty, and each
     * element must be a valid managed object of this Realm.
     */
    @Override
    public void realmSet$liquorTypes(RealmList<com.jalsaria.mobile.dto.LiquorType> value) {
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.liquorTypesIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (Object linkedObject : value) {
            if (!(RealmObject.isValid((RealmModel) linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Returns the table, creating it with its two link-list columns only when it is absent. An
     * existing table is returned as it is, with no schema check.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RecipesWithLiquorType")) {
            Table table = transaction.getTable("class_RecipesWithLiquorType");
            // A link column needs its target table, so the Recipe table is set up first when it is
            // missing. The same holds for LiquorType below.
            if (!transaction.hasTable("class_Recipe")) {
                RecipeRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "recipes", transaction.getTable("class_Recipe"));
            if (!transaction.hasTable("class_LiquorType")) {
                LiquorTypeRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "liquorTypes", transaction.getTable("class_LiquorType"));
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_RecipesWithLiquorType");
    }

    /**
     * Checks that the stored table matches this class exactly and returns the column indices for
     * the proxies. The checks run in order: table present, then exactly two columns, then for each
     * field its presence, LIST type, target class table and target schema. The first mismatch
     * throws RealmMigrationNeededException naming the problem.
     */
    public static RecipesWithLiquorTypeColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RecipesWithLiquorType")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The RecipesWithLiquorType class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RecipesWithLiquorType");
        // A table with a third column fails here even if both expected columns are fine. For
        // example, 3 columns gives "expected 2 but was 3".
        if (table.getColumnCount() != 2) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 2 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Column names are mapped to their types so the field checks below do not depend on column
        // positions.
        for (long i = 0; i < 2; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        final RecipesWithLiquorTypeColumnInfo columnInfo = new RecipesWithLiquorTypeColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("recipes")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'recipes'");
        }
        if (columnTypes.get("recipes") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Recipe' for field 'recipes'");
        }
        if (!transaction.hasTable("class_Recipe")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Recipe' for field 'recipes'");
        }
        Table table_3 = transaction.getTable("class_Recipe");
        // Compares the linked table's schema with the current Recipe table, rather than comparing
        // only names.
        if (!table.getLinkTarget(columnInfo.recipesIndex).hasSameSchema(table_3)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'recipes': '" + table.getLinkTarget(columnInfo.recipesIndex).getName() + "' expected - was '" + table_3.getName() + "'");
        }
        if (!columnTypes.containsKey("liquorTypes")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'liquorTypes'");
        }
        if (columnTypes.get("liquorTypes") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'LiquorType' for field 'liquorTypes'");
        }
        if (!transaction.hasTable("class_LiquorType")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_LiquorType' for field 'liquorTypes'");
        }
        Table table_4 = transaction.getTable("class_LiquorType");
        if (!table.getLinkTarget(columnInfo.liquorTypesIndex).hasSameSchema(table_4)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'liquorTypes': '" + table.getLinkTarget(columnInfo.liquorTypesIndex).getName() + "' expected - was '" + table_4.getName() + "'");
        }
        return columnInfo;
    }

    public static String getTableName() {
        return "class_RecipesWithLiquorType";
    }

    /**
     * Returns the shared unmodifiable list, so callers cannot change it.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Always creates a new object. The update flag is only passed on to the Recipe and LiquorType
     * proxies for the list elements. A key missing from the JSON leaves that list as created, an
     * explicit null clears it, and an array replaces its contents with elements built from each
     * JSON object in array order.
     */
    @SuppressWarnings("cast")
    public static RecipesWithLiquorType createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        RecipesWithLiquorType obj = realm.createObject(RecipesWithLiquorType.class);
        if (json.has("recipes")) {
            if (json.isNull("recipes")) {
                ((RecipesWithLiquorTypeRealmProxyInterface) obj).realmSet$recipes(null);
            } else {
                ((RecipesWithLiquorTypeRealmProxyInterface) obj).realmGet$recipes().clear();
                // getJSONArray throws JSONException if the value is not an array, and
                // getJSONObject does the same for an element that is not an object.
                JSONArray array = json.getJSONArray("recipes");
                for (int i = 0; i < array.length(); i++) {
                    Recipe item = RecipeRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((RecipesWithLiquorTypeRealmProxyInterface) obj).realmGet$recipes().add(item);
                }
            }
        }
        if (json.has("liquorTypes")) {
            if (json.isNull("liquorTypes")) {
                ((RecipesWithLiquorTypeRealmProxyInterface) obj).realmSet$liquorTypes(null);
            } else {
                ((RecipesWithLiquorTypeRealmProxyInterface) obj).realmGet$liquorTypes().clear();
                JSONArray array = json.getJSONArray("liquorTypes");
                for (int i = 0; i < array.length(); i++) {
                    LiquorType item = LiquorTypeRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((RecipesWithLiquorTypeRealmProxyInterface) obj).realmGet$liquorTypes().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a new object. Keys may come in any order, and
     * unknown keys are skipped together with their values so the reader stays in step.
     */
    @SuppressWarnings("cast")
    public static RecipesWithLiquorType createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        RecipesWithLiquorType obj = realm.createObject(RecipesWithLiquorType.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("recipes")) {
                // A JSON null is consumed with skipValue before the list is cleared, which leaves
                // the reader at the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RecipesWithLiquorTypeRealmProxyInterface) obj).realmSet$recipes(null);
                } else {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each call consumes one whole object from the array, so the loop ends at
                        // the closing bracket.
                        Recipe item = RecipeRealmProxy.createUsingJsonStream(realm, reader);
                        ((RecipesWithLiquorTypeRealmProxyInterface) obj).realmGet$recipes().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("liquorTypes")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RecipesWithLiquorTypeRealmProxyInterface) obj).realmSet$liquorTypes(null);
                } else {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        LiquorType item = LiquorTypeRealmProxy.createUsingJsonStream(realm, reader);
                        ((RecipesWithLiquorTypeRealmProxyInterface) obj).realmGet$liquorTypes().add(item);
                    }
                    reader.endArray();
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Refuses an object managed by a Realm on another thread, and returns the object itself when
     * it is already managed by a Realm at the same path; otherwise it copies the object in. An
     * object that is not a proxy skips both checks and is copied.
     */
    public static RecipesWithLiquorType copyOrUpdate(Realm realm, RecipesWithLiquorType object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    /**
     * Creates a new managed object and links copies of every element of both lists. The update
     * flag reaches only the element copies.
     */
    public static RecipesWithLiquorType copy(Realm realm, RecipesWithLiquorType newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RecipesWithLiquorType realmObject = realm.createObject(RecipesWithLiquorType.class);

        // The new object is cached before the lists are walked, so an element that leads back to
        // newObject finds this copy instead of being copied again.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        {
            RealmList<Recipe> recipesList = ((RecipesWithLiquorTypeRealmProxyInterface) newObject).realmGet$recipes();
            // A null source list leaves the new list empty.
            if (recipesList != null) {
                RealmList<Recipe> recipesRealmList = ((RecipesWithLiquorTypeRealmProxyInterface) realmObject).realmGet$recipes();
                for (int i = 0; i < recipesList.size(); i++) {
                    Recipe recipesItem = recipesList.get(i);
                    // An element already copied during this call is reused, so an item that
                    // appears twice is linked twice to one row rather than copied twice.
                    Recipe cacherecipes = (Recipe) cache.get(recipesItem);
                    if (cacherecipes != null) {
                        recipesRealmList.add(cacherecipes);
                    } else {
                        recipesRealmList.add(RecipeRealmProxy.copyOrUpdate(realm, recipesList.get(i), update, cache));
                    }
                }
            }
        }
        {
            RealmList<LiquorType> liquorTypesList = ((RecipesWithLiquorTypeRealmProxyInterface) newObject).realmGet$liquorTypes();
            if (liquorTypesList != null) {
                RealmList<LiquorType> liquorTypesRealmList = ((RecipesWithLiquorTypeRealmProxyInterface) realmObject).realmGet$liquorTypes();
                for (int i = 0; i < liquorTypesList.size(); i++) {
                    LiquorType liquorTypesItem = liquorTypesList.get(i);
                    LiquorType cacheliquorTypes = (LiquorType) cache.get(liquorTypesItem);
                    if (cacheliquorTypes != null) {
                        liquorTypesRealmList.add(cacheliquorTypes);
                    } else {
                        liquorTypesRealmList.add(LiquorTypeRealmProxy.copyOrUpdate(realm, liquorTypesList.get(i), update, cache));
                    }
                }
            }
        }
        return realmObject;
    }

    /**
     * Builds an unmanaged copy whose lists are filled down to maxDepth levels, and returns null
     * when realmObject is null or currentDepth exceeds maxDepth. The cache maps each managed
     * object to its copy and to the shallowest depth it was copied at, so each shared object maps
     * to one copy. For example, with maxDepth 1 and currentDepth 0, the lists are filled with
     * element copies made at depth 1. A copy of this class made at depth 1 gets null lists
     * instead.
     */
    public static RecipesWithLiquorType createDetachedCopy(RecipesWithLiquorType realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        RecipesWithLiquorType standaloneObject;
        if (currentDepth <= maxDepth && realmObject != null) {
            CacheData<RealmModel> cachedObject = cache.get(realmObject);
            if (cachedObject != null) {
                // A copy made at this depth or a shallower one already has lists at least this
                // deep, so it is returned unchanged.
                if (currentDepth >= cachedObject.minDepth) {
                    return (RecipesWithLiquorType) cachedObject.object;
                } else {
                    // This object is now reached at a shallower depth than before. The same copy
                    // is reused, its recorded depth is lowered, and its lists are rebuilt below so
                    // they reach further.
                    standaloneObject = (RecipesWithLiquorType) cachedObject.object;
                    cachedObject.minDepth = currentDepth;
                }

            } else {
                standaloneObject = new RecipesWithLiquorType();
                cache.put(realmObject, new CacheData<RealmModel>(currentDepth, standaloneObject));
            }
            // At the depth limit the lists are set to null instead of being followed.
            if (currentDepth == maxDepth) {
                ((RecipesWithLiquorTypeRealmProxyInterface) standaloneObject).realmSet$recipes(null);
            } else {

                RealmList<Recipe> managedrecipesList = ((RecipesWithLiquorTypeRealmProxyInterface) realmObject).realmGet$recipes();
                RealmList<Recipe> standalonerecipesList = new RealmList<Recipe>();
                ((RecipesWithLiquorTypeRealmProxyInterface) standaloneObject).realmSet$recipes(standalonerecipesList);
                int nextDepth = currentDepth + 1;
                int size = managedrecipesList.size();
                for (int i = 0; i < size; i++) {
                    Recipe item = RecipeRealmProxy.createDetachedCopy(managedrecipesList.get(i), nextDepth, maxDepth, cache);
                    standalonerecipesList.add(item);
                }

            }
            if (currentDepth == maxDepth) {
                ((RecipesWithLiquorTypeRealmProxyInterface) standaloneObject).realmSet$liquorTypes(null);
            } else {

                RealmList<com.jalsaria.mobile.dto.LiquorType> managedliquorTypesList = ((RecipesWithLiquorTypeRealmProxyInterface) realmObject).realmGet$liquorTypes();
                RealmList<com.jalsaria.mobile.dto.LiquorType> standaloneliquorTypesList = new RealmList<com.jalsaria.mobile.dto.LiquorType>();
                ((RecipesWithLiquorTypeRealmProxyInterface) standaloneObject).realmSet$liquorTypes(standaloneliquorTypesList);
                int nextDepth = currentDepth + 1;
                int size = managedliquorTypesList.size();
                for (int i = 0; i < size; i++) {
                    com.jalsaria.mobile.dto.LiquorType item = LiquorTypeRealmProxy.createDetachedCopy(managedliquorTypesList.get(i), nextDepth, maxDepth, cache);
                    standaloneliquorTypesList.add(item);
                }

            }
        } else {
            standaloneObject = null;
        }

        return standaloneObject;
    }

    /**
     * Lists appear only as their sizes. For example, two recipes and one liquor type give
     * "RecipesWithLiquorType =
     * [{recipes:RealmList<Recipe>[2]},{liquorTypes:RealmList<LiquorType>[1]}]". An invalid object
     * gives "Invalid object".
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RecipesWithLiquorType = [");
        stringBuilder.append("{recipes:");
        stringBuilder.append("RealmList<Recipe>[").append(realmGet$recipes().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{liquorTypes:");
        stringBuilder.append("RealmList<LiquorType>[").append(realmGet$liquorTypes().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the Realm path, table name and row index, which are the same three values that equals
     * compares, so equal proxies hash alike. The row index folds its high 32 bits into the low
     * ones, so index 5 contributes 5.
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

    /**
     * Two proxies are equal when they are the same class and point at the same row index of the
     * same table, in a Realm at the same path. Field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RecipesWithLiquorTypeRealmProxy aRecipesWithLiquorType = (RecipesWithLiquorTypeRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aRecipesWithLiquorType.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aRecipesWithLiquorType.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aRecipesWithLiquorType.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
