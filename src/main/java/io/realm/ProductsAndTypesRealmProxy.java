/*
 * Maps the ProductsAndTypes model onto a Realm table row whose three columns each hold a list of
 * links to rows in the Product, ProductTypes and ProductCategories tables. Static methods create
 * and check that table's schema, build managed objects from JSON objects or JSON streams, copy
 * unmanaged objects into a Realm, and produce unmanaged copies down to a depth limit. Nested items
 * in each list are handed to the matching proxy class of the linked type. Each proxy instance
 * reaches its row through a ProxyState and a holder of column indices resolved from the table, and
 * it keeps one live list wrapper per column after that column is first read.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jalsaria.mobile.dto.Product;
import com.jalsaria.mobile.dto.ProductCategories;
import com.jalsaria.mobile.dto.ProductTypes;
import com.jalsaria.mobile.dto.ProductsAndTypes;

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

public class ProductsAndTypesRealmProxy extends ProductsAndTypes
    implements RealmObjectProxy, ProductsAndTypesRealmProxyInterface {

    /**
     * Resolves and holds the column index of each of the three link-list fields for one table, so
     * accessors can address cells by index instead of by name; the same indices are also handed to
     * the ColumnInfo base as a name-to-index map.
     */
    static final class ProductsAndTypesColumnInfo extends ColumnInfo {

        public final long storeOfferingsIndex;
        public final long productTypesIndex;
        public final long productCategoriesIndex;

        /**
         * Each lookup receives the file path, the table and the class name and runs in field
         * order; its result goes both into a final field and into the map under the field's name.
         */
        ProductsAndTypesColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(3);
            this.storeOfferingsIndex = getValidColumnIndex(path, table, "ProductsAndTypes", "storeOfferings");
            indicesMap.put("storeOfferings", this.storeOfferingsIndex);
            this.productTypesIndex = getValidColumnIndex(path, table, "ProductsAndTypes", "productTypes");
            indicesMap.put("productTypes", this.productTypesIndex);
            this.productCategoriesIndex = getValidColumnIndex(path, table, "ProductsAndTypes", "productCategories");
            indicesMap.put("productCategories", this.productCategoriesIndex);

            setIndicesMap(indicesMap);
        }
    }

    /**
     * These column indices are shared by every accessor; the constructor casts the incoming
     * ColumnInfo to this type, so passing any other ColumnInfo subclass fails with
     * ClassCastException.
     */
    private final ProductsAndTypesColumnInfo columnInfo;
    /**
     * Links this proxy to its Realm and row; every accessor, toString, hashCode and equals read
     * both through it.
     */
    private final ProxyState proxyState;
    /**
     * A lazily built wrapper around the row's storeOfferings link list, kept after the first read
     * so later reads return the same instance; the two fields below follow the same rule for their
     * columns.
     */
    private RealmList<Product> storeOfferingsRealmList;
    private RealmList<ProductTypes> productTypesRealmList;
    private RealmList<ProductCategories> productCategoriesRealmList;
    /**
     * Field names are kept in the same order as the columns and wrapped unmodifiable, so callers
     * of getFieldNames cannot alter the shared list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("storeOfferings");
        fieldNames.add("productTypes");
        fieldNames.add("productCategories");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The ProxyState is given this object so the state can refer back to its owner; this
     * constructor does not set a row or a Realm.
     */
    ProductsAndTypesRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (ProductsAndTypesColumnInfo) columnInfo;
        this.proxyState = new ProxyState(ProductsAndTypes.class, this);
    }

    @SuppressWarnings("cast")
    @Override
    public RealmList<Product> realmGet$storeOfferings() {
        // checkIfValid runs before the cache check, so even an already built list is not handed
        // out once the Realm can no longer be used.
        proxyState.getRealm$realm().checkIfValid();
        if (storeOfferingsRealmList != null) {
            return storeOfferingsRealmList;
        } else {
            // On the first call the row's link view for this column is wrapped in a RealmList
            // bound to this Realm, and later reads and writes through that list act on the stored
            // links.
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.storeOfferingsIndex);
            storeOfferingsRealmList = new RealmList<Product>(Product.class, linkView, proxyState.getRealm$realm());
            return storeOfferingsRealmList;
        }
    }

    @Override
    public void realmSet$storeOfferings(RealmList<Product> value) {
        // Clearing comes before the null check, so null leaves an empty list rather than a null
        // field, and any value replaces the existing links instead of merging with them.
        proxyState.getRealm$realm().checkIfValid();
        LinkView links =  proxyState.getRow$realm().getLinkList(columnInfo.storeOfferingsIndex);
        links.clear();
        if (value == null)
            return;
        // Each element is checked before its row index is added; if a later element is invalid or
        // comes from another Realm, the exception leaves only the elements added before it, with
        // the old contents already gone.
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!RealmObject.isValid((RealmModel) linkedObject))
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm())
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            // Only the element's row index is stored, so the link points at that element's
            // existing row and nothing is copied.
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    @SuppressWarnings("cast")
    @Override
    public RealmList<ProductTypes> realmGet$productTypes() {
        // Uses the same lazy wrap-and-cache scheme as the storeOfferings getter, keyed by
        // productTypesIndex and typed to ProductTypes.
        proxyState.getRealm$realm().checkIfValid();
        if (productTypesRealmList != null) {
            return productTypesRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.productTypesIndex);
            productTypesRealmList = new RealmList<ProductTypes>(ProductTypes.class, linkView, proxyState.getRealm$realm());
            return productTypesRealmList;
        }
    }

    @Override
    public void realmSet$productTypes(RealmList<ProductTypes> value) {
        // Uses the same replace rules as the storeOfferings setter: clear first, treat null as
        // empty, and accept only valid managed objects of this same Realm.
        proxyState.getRealm$realm().checkIfValid();
        LinkView links =  proxyState.getRow$realm().getLinkList(columnInfo.productTypesIndex);
        links.clear();
        if (value == null)
            return;
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!RealmObject.isValid((RealmModel) linkedObject))
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm())
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    @SuppressWarnings("cast")
    @Override
    public RealmList<ProductCategories> realmGet$productCategories() {
        // Uses the same lazy scheme again, here over the productCategories column.
        proxyState.getRealm$realm().checkIfValid();
        if (productCategoriesRealmList != null) {
            return productCategoriesRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.productCategoriesIndex);
            productCategoriesRealmList = new RealmList<ProductCategories>(ProductCategories.class, linkView, proxyState.getRealm$realm());
            return productCategoriesRealmList;
        }
    }

    @Override
    public void realmSet$productCategories(RealmList<ProductCategories> value) {
        // Uses the same replace rules again; an element that fails its checks stops the loop with
        // the list partly refilled.
        proxyState.getRealm$realm().checkIfValid();
        LinkView links =  proxyState.getRow$realm().getLinkList(columnInfo.productCategoriesIndex);
        links.clear();
        if (value == null)
            return;
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!RealmObject.isValid((RealmModel) linkedObject))
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm())
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Creates the table only when it is absent; an existing table is returned as is, with no check
     * of its columns.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_ProductsAndTypes")) {
            Table table = transaction.getTable("class_ProductsAndTypes");
            // Each link target table is created first by its own proxy's initTable, because a link
            // column is added against the target Table object fetched on the next line.
            if (!transaction.hasTable("class_Product")) {
                ProductRealmProxy.initTable(transaction);
            }
            // Columns are added in the order storeOfferings, productTypes, productCategories,
            // which matches FIELD_NAMES.
            table.addColumnLink(RealmFieldType.LIST, "storeOfferings", transaction.getTable("class_Product"));
            if (!transaction.hasTable("class_ProductTypes")) {
                ProductTypesRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "productTypes", transaction.getTable("class_ProductTypes"));
            if (!transaction.hasTable("class_ProductCategories")) {
                ProductCategoriesRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "productCategories", transaction.getTable("class_ProductCategories"));
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_ProductsAndTypes");
    }

    /**
     * Checks an existing file against this model and throws RealmMigrationNeededException at the
     * first mismatch; on success it returns the resolved column indices for proxy construction.
     */
    public static ProductsAndTypesColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_ProductsAndTypes")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The ProductsAndTypes class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_ProductsAndTypes");
        // Exactly three columns are required, so an extra column fails here even when the three
        // expected ones are all present.
        if (table.getColumnCount() != 3) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 3 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Names and types are collected by position 0 to 2, which the count check above makes safe
        // to read.
        for (long i = 0; i < 3; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        final ProductsAndTypesColumnInfo columnInfo = new ProductsAndTypesColumnInfo(transaction.getPath(), table);

        // Each field goes through four checks in a fixed order: present, of LIST type, target
        // class table present, and link target schema equal to that table; a field that fails an
        // early check never reaches the later ones.
        if (!columnTypes.containsKey("storeOfferings")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'storeOfferings'");
        }
        if (columnTypes.get("storeOfferings") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Product' for field 'storeOfferings'");
        }
        if (!transaction.hasTable("class_Product")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Product' for field 'storeOfferings'");
        }
        Table table_2 = transaction.getTable("class_Product");
        // hasSameSchema compares the table this column actually links to with the table of the
        // expected class, so a list that points at a class with a different structure is rejected.
        if (!table.getLinkTarget(columnInfo.storeOfferingsIndex).hasSameSchema(table_2)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'storeOfferings': '" + table.getLinkTarget(columnInfo.storeOfferingsIndex).getName() + "' expected - was '" + table_2.getName() + "'");
        }
        if (!columnTypes.containsKey("productTypes")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'productTypes'");
        }
        if (columnTypes.get("productTypes") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'ProductTypes' for field 'productTypes'");
        }
        if (!transaction.hasTable("class_ProductTypes")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_ProductTypes' for field 'productTypes'");
        }
        Table table_3 = transaction.getTable("class_ProductTypes");
        if (!table.getLinkTarget(columnInfo.productTypesIndex).hasSameSchema(table_3)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'productTypes': '" + table.getLinkTarget(columnInfo.productTypesIndex).getName() + "' expected - was '" + table_3.getName() + "'");
        }
        if (!columnTypes.containsKey("productCategories")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'productCategories'");
        }
        if (columnTypes.get("productCategories") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'ProductCategories' for field 'productCategories'");
        }
        if (!transaction.hasTable("class_ProductCategories")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_ProductCategories' for field 'productCategories'");
        }
        Table table_4 = transaction.getTable("class_ProductCategories");
        if (!table.getLinkTarget(columnInfo.productCategoriesIndex).hasSameSchema(table_4)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'productCategories': '" + table.getLinkTarget(columnInfo.productCategoriesIndex).getName() + "' expected - was '" + table_4.getName() + "'");
        }
        return columnInfo;
    }

    /**
     * The name carries the class_ prefix before the model name, the same string that initTable and
     * validateTable use.
     */
    public static String getTableName() {
        return "class_ProductsAndTypes";
    }

    /**
     * Returns the shared unmodifiable list itself rather than a copy.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    @SuppressWarnings("cast")
    public static ProductsAndTypes createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // A new row is created on every call, and update is only forwarded to the nested item
        // conversions; for each key, absence leaves the new empty list alone, JSON null clears it
        // through the setter, and an array is cleared and then filled item by item.
        ProductsAndTypes obj = realm.createObject(ProductsAndTypes.class);
        if (json.has("storeOfferings")) {
            if (json.isNull("storeOfferings")) {
                ((ProductsAndTypesRealmProxyInterface) obj).realmSet$storeOfferings(null);
            } else {
                ((ProductsAndTypesRealmProxyInterface) obj).realmGet$storeOfferings().clear();
                // getJSONArray throws JSONException when the value is not an array, and
                // getJSONObject below throws when an element is not an object. For example,
                // {"storeOfferings":[{},{}],"productTypes":null} gives two linked Product rows, an
                // empty productTypes list and an untouched empty productCategories list.
                JSONArray array = json.getJSONArray("storeOfferings");
                for (int i = 0; i < array.length(); i++) {
                    Product item = ProductRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((ProductsAndTypesRealmProxyInterface) obj).realmGet$storeOfferings().add(item);
                }
            }
        }
        if (json.has("productTypes")) {
            if (json.isNull("productTypes")) {
                ((ProductsAndTypesRealmProxyInterface) obj).realmSet$productTypes(null);
            } else {
                ((ProductsAndTypesRealmProxyInterface) obj).realmGet$productTypes().clear();
                JSONArray array = json.getJSONArray("productTypes");
                for (int i = 0; i < array.length(); i++) {
                    ProductTypes item = ProductTypesRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((ProductsAndTypesRealmProxyInterface) obj).realmGet$productTypes().add(item);
                }
            }
        }
        if (json.has("productCategories")) {
            if (json.isNull("productCategories")) {
                ((ProductsAndTypesRealmProxyInterface) obj).realmSet$productCategories(null);
            } else {
                ((ProductsAndTypesRealmProxyInterface) obj).realmGet$productCategories().clear();
                JSONArray array = json.getJSONArray("productCategories");
                for (int i = 0; i < array.length(); i++) {
                    ProductCategories item = ProductCategoriesRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((ProductsAndTypesRealmProxyInterface) obj).realmGet$productCategories().add(item);
                }
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static ProductsAndTypes createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // The reader must sit at the start of an object; beginObject consumes its opening and
        // endObject its close, which leaves the reader just past this object for a caller walking
        // an enclosing array.
        ProductsAndTypes obj = realm.createObject(ProductsAndTypes.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Items are appended with no clear, so if a key appears twice in one object, the
            // second array's items follow the first's.
            if (name.equals("storeOfferings")) {
                // A null value must still be consumed with skipValue, or the next nextName call
                // would meet the null token.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ProductsAndTypesRealmProxyInterface) obj).realmSet$storeOfferings(null);
                } else {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // The nested proxy reads each element from the same reader and must
                        // consume exactly one object, so that hasNext then sees either the next
                        // element or the end of the array.
                        Product item = ProductRealmProxy.createUsingJsonStream(realm, reader);
                        ((ProductsAndTypesRealmProxyInterface) obj).realmGet$storeOfferings().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("productTypes")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ProductsAndTypesRealmProxyInterface) obj).realmSet$productTypes(null);
                } else {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ProductTypes item = ProductTypesRealmProxy.createUsingJsonStream(realm, reader);
                        ((ProductsAndTypesRealmProxyInterface) obj).realmGet$productTypes().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("productCategories")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ProductsAndTypesRealmProxyInterface) obj).realmSet$productCategories(null);
                } else {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ProductCategories item = ProductCategoriesRealmProxy.createUsingJsonStream(realm, reader);
                        ((ProductsAndTypesRealmProxyInterface) obj).realmGet$productCategories().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown keys are skipped whole, including any nested object or array under them.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    public static ProductsAndTypes copyOrUpdate(Realm realm, ProductsAndTypes object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A managed object from a Realm on another thread is rejected first, so the path
        // comparison below only ever sees instances from this thread.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // An object already managed by a Realm with the same path is returned as is; an unmanaged
        // object, or a proxy with no Realm, is copied.
        return (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) ? object : copy(realm, object, update, cache);
    }

    public static ProductsAndTypes copy(Realm realm, ProductsAndTypes newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // The new row is registered in cache under the source object before any list is copied, so
        // if the recursion reaches the same source again through a cycle it reuses this row
        // instead of creating another.
        ProductsAndTypes realmObject = realm.createObject(ProductsAndTypes.class);
        cache.put(newObject, (RealmObjectProxy) realmObject);
        RealmList<Product> storeOfferingsList = ((ProductsAndTypesRealmProxyInterface) newObject).realmGet$storeOfferings();
        // A null source list, which an unmanaged object can have, leaves the new row's list empty.
        if (storeOfferingsList != null) {
            RealmList<Product> storeOfferingsRealmList = ((ProductsAndTypesRealmProxyInterface) realmObject).realmGet$storeOfferings();
            for (int i = 0; i < storeOfferingsList.size(); i++) {
                Product storeOfferingsItem = storeOfferingsList.get(i);
                // Looking each item up in cache first means an item that appears twice across the
                // source lists is copied once and linked twice.
                Product cachestoreOfferings = (Product) cache.get(storeOfferingsItem);
                if (cachestoreOfferings != null) {
                    storeOfferingsRealmList.add(cachestoreOfferings);
                } else {
                    storeOfferingsRealmList.add(ProductRealmProxy.copyOrUpdate(realm, storeOfferingsList.get(i), update, cache));
                }
            }
        }
        RealmList<ProductTypes> productTypesList = ((ProductsAndTypesRealmProxyInterface) newObject).realmGet$productTypes();
        if (productTypesList != null) {
            RealmList<ProductTypes> productTypesRealmList = ((ProductsAndTypesRealmProxyInterface) realmObject).realmGet$productTypes();
            for (int i = 0; i < productTypesList.size(); i++) {
                ProductTypes productTypesItem = productTypesList.get(i);
                ProductTypes cacheproductTypes = (ProductTypes) cache.get(productTypesItem);
                if (cacheproductTypes != null) {
                    productTypesRealmList.add(cacheproductTypes);
                } else {
                    productTypesRealmList.add(ProductTypesRealmProxy.copyOrUpdate(realm, productTypesList.get(i), update, cache));
                }
            }
        }
        RealmList<ProductCategories> productCategoriesList = ((ProductsAndTypesRealmProxyInterface) newObject).realmGet$productCategories();
        if (productCategoriesList != null) {
            RealmList<ProductCategories> productCategoriesRealmList = ((ProductsAndTypesRealmProxyInterface) realmObject).realmGet$productCategories();
            for (int i = 0; i < productCategoriesList.size(); i++) {
                ProductCategories productCategoriesItem = productCategoriesList.get(i);
                ProductCategories cacheproductCategories = (ProductCategories) cache.get(productCategoriesItem);
                if (cacheproductCategories != null) {
                    productCategoriesRealmList.add(cacheproductCategories);
                } else {
                    productCategoriesRealmList.add(ProductCategoriesRealmProxy.copyOrUpdate(realm, productCategoriesList.get(i), update, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Builds an unmanaged ProductsAndTypes whose lists hold detached copies of linked objects.
     * Depth counts the links followed from the starting object: past maxDepth the result is null,
     * and at maxDepth the lists are set to null. For example, maxDepth 1 from depth 0 fills the
     * lists with depth-1 copies whose own lists are cut off.
     */
    public static ProductsAndTypes createDetachedCopy(ProductsAndTypes realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps each managed object to its detached copy and to the smallest depth that
        // copy was built at, and it is shared across the whole recursion.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ProductsAndTypes standaloneObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // When the object is met again at the same or a greater depth, the existing copy
                // already holds at least as many levels, so it is returned unchanged.
                return (ProductsAndTypes)cachedObject.object;
            } else {
                // When the copy was first built deeper, say at depth 2 with maxDepth 2 so its
                // lists are null, and is met again at depth 1, the same instance is refilled from
                // depth 1 and minDepth drops to 1.
                standaloneObject = (ProductsAndTypes)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            standaloneObject = new ProductsAndTypes();
            // Registering the copy before its lists are filled lets a cycle back to this object
            // find the copy instead of recursing without end.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        }
        // At the depth limit each list is set to null, which tells cut-off links apart from an
        // empty list.
        if (currentDepth == maxDepth) {
            ((ProductsAndTypesRealmProxyInterface) standaloneObject).realmSet$storeOfferings(null);
        } else {
            RealmList<Product> managedstoreOfferingsList = ((ProductsAndTypesRealmProxyInterface) realmObject).realmGet$storeOfferings();
            // The new unmanaged list is attached first and then filled, so its entries keep the
            // order of the managed list.
            RealmList<Product> standalonestoreOfferingsList = new RealmList<Product>();
            ((ProductsAndTypesRealmProxyInterface) standaloneObject).realmSet$storeOfferings(standalonestoreOfferingsList);
            int nextDepth = currentDepth + 1;
            // The size is read once before the loop, and each child is copied at nextDepth, which
            // here is never past maxDepth.
            int size = managedstoreOfferingsList.size();
            for (int i = 0; i < size; i++) {
                Product item = ProductRealmProxy.createDetachedCopy(managedstoreOfferingsList.get(i), nextDepth, maxDepth, cache);
                standalonestoreOfferingsList.add(item);
            }
        }
        if (currentDepth == maxDepth) {
            ((ProductsAndTypesRealmProxyInterface) standaloneObject).realmSet$productTypes(null);
        } else {
            RealmList<ProductTypes> managedproductTypesList = ((ProductsAndTypesRealmProxyInterface) realmObject).realmGet$productTypes();
            RealmList<ProductTypes> standaloneproductTypesList = new RealmList<ProductTypes>();
            ((ProductsAndTypesRealmProxyInterface) standaloneObject).realmSet$productTypes(standaloneproductTypesList);
            int nextDepth = currentDepth + 1;
            int size = managedproductTypesList.size();
            for (int i = 0; i < size; i++) {
                ProductTypes item = ProductTypesRealmProxy.createDetachedCopy(managedproductTypesList.get(i), nextDepth, maxDepth, cache);
                standaloneproductTypesList.add(item);
            }
        }
        if (currentDepth == maxDepth) {
            ((ProductsAndTypesRealmProxyInterface) standaloneObject).realmSet$productCategories(null);
        } else {
            RealmList<ProductCategories> managedproductCategoriesList = ((ProductsAndTypesRealmProxyInterface) realmObject).realmGet$productCategories();
            RealmList<ProductCategories> standaloneproductCategoriesList = new RealmList<ProductCategories>();
            ((ProductsAndTypesRealmProxyInterface) standaloneObject).realmSet$productCategories(standaloneproductCategoriesList);
            int nextDepth = currentDepth + 1;
            int size = managedproductCategoriesList.size();
            for (int i = 0; i < size; i++) {
                ProductCategories item = ProductCategoriesRealmProxy.createDetachedCopy(managedproductCategoriesList.get(i), nextDepth, maxDepth, cache);
                standaloneproductCategoriesList.add(item);
            }
        }
        return standaloneObject;
    }

    @Override
    public String toString() {
        // An object whose row is gone or whose Realm is closed prints "Invalid object" without
        // touching the row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ProductsAndTypes = [");
        stringBuilder.append("{storeOfferings:");
        // Lists are shown only by their size, for example ProductsAndTypes =
        // [{storeOfferings:RealmList<Product>[2]},{productTypes:RealmList<ProductTypes>[0]},{productCategories:RealmList<ProductCategories>[1]}].
        stringBuilder.append("RealmList<Product>[").append(realmGet$storeOfferings().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{productTypes:");
        stringBuilder.append("RealmList<ProductTypes>[").append(realmGet$productTypes().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{productCategories:");
        stringBuilder.append("RealmList<ProductCategories>[").append(realmGet$productCategories().size()).append("]");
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
        // Identity is the Realm file path, the table name and the row index, so two proxies over
        // the same row give the same hash, consistent with equals.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long row index is folded into an int by XOR of its high and low halves; for index 5
        // the high half is 0, so 5 is added to 31 times the running result.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another instance of exactly this proxy class can be equal, so an unmanaged
        // ProductsAndTypes never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        ProductsAndTypesRealmProxy aProductsAndTypes = (ProductsAndTypesRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aProductsAndTypes.proxyState.getRealm$realm().getPath();
        // The path and table name comparisons count two nulls as equal and one null as different.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aProductsAndTypes.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row indexes are compared last, so equality means the same Realm path, the same table
        // and the same row.
        if (proxyState.getRow$realm().getIndex() != aProductsAndTypes.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
