/*
 * Maps the WhiteListProduct model onto a Realm table with three link-list columns: brands,
 * productCategories and productTypes. A proxy instance reads and writes these lists through the
 * row held in its ProxyState, using column indices that WhiteListProductColumnInfo resolves by
 * name. The static methods cover the object's life cycle: initTable creates the table and its
 * target tables, validateTable checks an existing schema, the two JSON methods and
 * copy/copyOrUpdate build managed objects, and createDetachedCopy builds standalone copies down to
 * a depth limit. Nested elements are always handled by the matching Brand, ProductCategories or
 * ProductTypes proxy methods, which receive the same realm, update flag or cache.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jalsaria.mobile.dto.Brand;
import com.jalsaria.mobile.dto.ProductCategories;
import com.jalsaria.mobile.dto.ProductTypes;
import com.jalsaria.mobile.dto.WhiteListProduct;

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

/**
 * Managed view of one WhiteListProduct row: every accessor goes through proxyState, so the object
 * is only usable while its Realm is valid, and the three list fields cache the RealmList wrappers
 * built over that row's link lists.
 */
public class WhiteListProductRealmProxy extends WhiteListProduct
    implements RealmObjectProxy, WhiteListProductRealmProxyInterface {

    /**
     * Resolves the column index of each of the three link-list fields by name from a given table,
     * both as typed fields for the accessors and as a name-to-index map registered with
     * setIndicesMap.
     */
    static final class WhiteListProductColumnInfo extends ColumnInfo {

        public final long brandsIndex;
        public final long productCategoriesIndex;
        public final long productTypesIndex;

        WhiteListProductColumnInfo(String path, Table table) {
            // Initial capacity 3 matches the three fields registered below; the map keys are the
            // same names as FIELD_NAMES.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(3);
            this.brandsIndex = getValidColumnIndex(path, table, "WhiteListProduct", "brands");
            indicesMap.put("brands", this.brandsIndex);
            this.productCategoriesIndex = getValidColumnIndex(path, table, "WhiteListProduct", "productCategories");
            indicesMap.put("productCategories", this.productCategoriesIndex);
            this.productTypesIndex = getValidColumnIndex(path, table, "WhiteListProduct", "productTypes");
            indicesMap.put("productTypes", this.productTypesIndex);

            setIndicesMap(indicesMap);
        }
    }

    /**
     * Must be a WhiteListProductColumnInfo built for the table this proxy's row lives in, since
     * its indices are used directly with getLinkList.
     */
    private final WhiteListProductColumnInfo columnInfo;
    private final ProxyState proxyState;
    /**
     * Lazily filled by realmGet$brands and then reused, so repeated reads of the same proxy return
     * the same RealmList instance.
     */
    private RealmList<Brand> brandsRealmList;
    private RealmList<ProductCategories> productCategoriesRealmList;
    private RealmList<ProductTypes> productTypesRealmList;

    /**
     * The cast fails with ClassCastException if any other ColumnInfo subclass is passed in.
     */
    WhiteListProductRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (WhiteListProductColumnInfo) columnInfo;
        this.proxyState = new ProxyState(WhiteListProduct.class, this);
    }

    /**
     * Checks the Realm is still valid, then wraps the row's brands link list in a RealmList on
     * first use and returns that cached wrapper on every later call.
     */
    @SuppressWarnings("cast")
    public RealmList<Brand> realmGet$brands() {
        // Throws before touching the row if the Realm is closed or on the wrong thread, so a stale
        // proxy never reads its cached list either.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (brandsRealmList != null) {
            return brandsRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.brandsIndex);
            brandsRealmList = new RealmList<Brand>(Brand.class, linkView, proxyState.getRealm$realm());
            return brandsRealmList;
        }
    }

    /**
     * Replaces the whole brands list with the rows behind the given objects; a null value leaves
     * the list empty rather than unset.
     */
    public void realmSet$brands(RealmList<Brand> value) {
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.brandsIndex);
        // Clearing comes first, so if an element below is rejected the exception leaves the list
        // holding only the elements added before it, not the old contents.
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            // Only managed objects have a row index to link to; a standalone object would have
            // nothing to store.
            if (!(RealmObject.isValid(linkedObject))) { throw new IllegalArgumentException("Each element of 'value' must be a valid managed object."); }
            // The Realm instances are compared by reference, so an object from another instance of
            // the same file is also refused.
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) { throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm."); }
            // A link list stores row indices in the target table, not the objects themselves.
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Same lazy caching as realmGet$brands, applied to the productCategories link list.
     */
    @SuppressWarnings("cast")
    public RealmList<ProductCategories> realmGet$productCategories() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (productCategoriesRealmList != null) {
            return productCategoriesRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.productCategoriesIndex);
            productCategoriesRealmList = new RealmList<ProductCategories>(ProductCategories.class, linkView, proxyState.getRealm$realm());
            return productCategoriesRealmList;
        }
    }

    /**
     * Same replace semantics as realmSet$brands: cleared first, null leaves it empty, each element
     * must be a valid managed object of this Realm instance.
     */
    public void realmSet$productCategories(RealmList<ProductCategories> value) {
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.productCategoriesIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!(RealmObject.isValid(linkedObject))) { throw new IllegalArgumentException("Each element of 'value' must be a valid managed object."); }
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) { throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm."); }
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Same lazy caching as realmGet$brands, applied to the productTypes link list.
     */
    @SuppressWarnings("cast")
    public RealmList<ProductTypes> realmGet$productTypes() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (productTypesRealmList != null) {
            return productTypesRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.productTypesIndex);
            productTypesRealmList = new RealmList<ProductTypes>(ProductTypes.class, linkView, proxyState.getRealm$realm());
            return productTypesRealmList;
        }
    }

    /**
     * Same replace semantics as realmSet$brands, for productTypes.
     */
    public void realmSet$productTypes(RealmList<ProductTypes> value) {
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.productTypesIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!(RealmObject.isValid(linkedObject))) { throw new IllegalArgumentException("Each element of 'value' must be a valid managed object."); }
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) { throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm."); }
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Creates the WhiteListProduct table only when it is absent and returns the existing table
     * otherwise, so calling it repeatedly is harmless.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_WhiteListProduct")) {
            // getTable on a missing name creates the table, which is why the hasTable check above
            // decides between building columns and just returning.
            Table table = transaction.getTable("class_WhiteListProduct");
            // A link column needs its target table to exist, so each target proxy's initTable runs
            // before the link column that points at it.
            if (!transaction.hasTable("class_Brand")) {
                BrandRealmProxy.initTable(transaction);
            }
            // Columns are added in the order brands, productCategories, productTypes, the same
            // order as FIELD_NAMES.
            table.addColumnLink(RealmFieldType.LIST, "brands", transaction.getTable("class_Brand"));
            if (!transaction.hasTable("class_ProductCategories")) {
                ProductCategoriesRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "productCategories", transaction.getTable("class_ProductCategories"));
            if (!transaction.hasTable("class_ProductTypes")) {
                ProductTypesRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "productTypes", transaction.getTable("class_ProductTypes"));
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_WhiteListProduct");
    }

    /**
     * Checks that an existing table matches this model and returns its column indices; any
     * mismatch throws RealmMigrationNeededException with the Realm path and a message naming the
     * problem.
     */
    public static WhiteListProductColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_WhiteListProduct")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The WhiteListProduct class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_WhiteListProduct");
        final long columnCount = table.getColumnCount();
        // Exactly three columns are required, so an extra column fails here even if the three
        // expected ones are all correct.
        if (columnCount != 3) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 3 but was " + columnCount);
        }
        // Collects each column's name and type once so the checks below can look fields up by name
        // regardless of column position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Column indices are resolved here, before the per-field checks below, and those checks
        // then use them to find each link target.
        final WhiteListProductColumnInfo columnInfo = new WhiteListProductColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("brands")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'brands'");
        }
        // Each field must be a LIST link column; a single-object link or a plain value column with
        // the right name is refused.
        if (columnTypes.get("brands") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Brand' for field 'brands'");
        }
        if (!transaction.hasTable("class_Brand")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Brand' for field 'brands'");
        }
        Table table_brands = transaction.getTable("class_Brand");
        // The link column's target must have the same schema as the expected table, not merely
        // exist; the message shows the actual target name beside the expected table name.
        if (!table.getLinkTarget(columnInfo.brandsIndex).hasSameSchema(table_brands)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'brands': '" + table.getLinkTarget(columnInfo.brandsIndex).getName() + "' expected - was '" + table_brands.getName() + "'");
        }
        // Same four checks as for brands: present, LIST type, target class exists, and target
        // schema matches.
        if (!columnTypes.containsKey("productCategories")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'productCategories'");
        }
        if (columnTypes.get("productCategories") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'ProductCategories' for field 'productCategories'");
        }
        if (!transaction.hasTable("class_ProductCategories")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_ProductCategories' for field 'productCategories'");
        }
        Table table_productCategories = transaction.getTable("class_ProductCategories");
        if (!table.getLinkTarget(columnInfo.productCategoriesIndex).hasSameSchema(table_productCategories)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'productCategories': '" + table.getLinkTarget(columnInfo.productCategoriesIndex).getName() + "' expected - was '" + table_productCategories.getName() + "'");
        }
        // Same four checks again for productTypes.
        if (!columnTypes.containsKey("productTypes")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'productTypes'");
        }
        if (columnTypes.get("productTypes") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'ProductTypes' for field 'productTypes'");
        }
        if (!transaction.hasTable("class_ProductTypes")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_ProductTypes' for field 'productTypes'");
        }
        Table table_productTypes = transaction.getTable("class_ProductTypes");
        if (!table.getLinkTarget(columnInfo.productTypesIndex).hasSameSchema(table_productTypes)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'productTypes': '" + table.getLinkTarget(columnInfo.productTypesIndex).getName() + "' expected - was '" + table_productTypes.getName() + "'");
        }
        return columnInfo;
    }

    /**
     * Name of the table backing WhiteListProduct, the same name initTable and validateTable work
     * with.
     */
    public static String getTableName() {
        return "class_WhiteListProduct";
    }

    /**
     * Returns the shared unmodifiable list, so callers cannot change the field order or names.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Always creates a new managed object, then fills each list whose key is present in the JSON;
     * update is only passed on to the child proxies that build the list elements.
     */
    public static WhiteListProduct createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The new object starts with three empty lists, so a key absent from the JSON leaves that
        // list empty.
        final WhiteListProduct obj = realm.createObject(WhiteListProduct.class);
        if (json.has("brands")) {
            // A JSON null clears the list through the setter; for example {"brands":null} gives an
            // empty brands list.
            if (json.isNull("brands")) {
                ((WhiteListProductRealmProxyInterface) obj).realmSet$brands(null);
            } else {
                ((WhiteListProductRealmProxyInterface) obj).realmGet$brands().clear();
                // getJSONArray throws JSONException if the value is present but not an array, and
                // getJSONObject does the same for a non-object element.
                JSONArray array = json.getJSONArray("brands");
                for (int i = 0; i < array.length(); i++) {
                    // Each element becomes a managed Brand through its own proxy before being
                    // appended, so element order follows the JSON array order.
                    Brand item = BrandRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((WhiteListProductRealmProxyInterface) obj).realmGet$brands().add(item);
                }
            }
        }
        // Same present/null/array handling as brands, for productCategories.
        if (json.has("productCategories")) {
            if (json.isNull("productCategories")) {
                ((WhiteListProductRealmProxyInterface) obj).realmSet$productCategories(null);
            } else {
                ((WhiteListProductRealmProxyInterface) obj).realmGet$productCategories().clear();
                JSONArray array = json.getJSONArray("productCategories");
                for (int i = 0; i < array.length(); i++) {
                    ProductCategories item = ProductCategoriesRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((WhiteListProductRealmProxyInterface) obj).realmGet$productCategories().add(item);
                }
            }
        }
        // Same present/null/array handling as brands, for productTypes.
        if (json.has("productTypes")) {
            if (json.isNull("productTypes")) {
                ((WhiteListProductRealmProxyInterface) obj).realmSet$productTypes(null);
            } else {
                ((WhiteListProductRealmProxyInterface) obj).realmGet$productTypes().clear();
                JSONArray array = json.getJSONArray("productTypes");
                for (int i = 0; i < array.length(); i++) {
                    ProductTypes item = ProductTypesRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((WhiteListProductRealmProxyInterface) obj).realmGet$productTypes().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Streams one JSON object into a new managed object; it must be called with the reader
     * positioned at that object's opening brace and returns with the closing brace consumed.
     */
    public static WhiteListProduct createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final WhiteListProduct obj = realm.createObject(WhiteListProduct.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Keys may arrive in any order; a key that appears twice appends the second array's
            // elements to those already added, since the list is not cleared first.
            if (name.equals("brands")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token must be consumed before moving on, or the next nextName call
                    // would find a value instead of a name.
                    reader.skipValue();
                    ((WhiteListProductRealmProxyInterface) obj).realmSet$brands(null);
                } else {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // The child proxy reads exactly one nested object per call, leaving the
                        // reader on the next array element or the array end.
                        Brand item = BrandRealmProxy.createUsingJsonStream(realm, reader);
                        ((WhiteListProductRealmProxyInterface) obj).realmGet$brands().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("productCategories")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WhiteListProductRealmProxyInterface) obj).realmSet$productCategories(null);
                } else {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ProductCategories item = ProductCategoriesRealmProxy.createUsingJsonStream(realm, reader);
                        ((WhiteListProductRealmProxyInterface) obj).realmGet$productCategories().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("productTypes")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((WhiteListProductRealmProxyInterface) obj).realmSet$productTypes(null);
                } else {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ProductTypes item = ProductTypesRealmProxy.createUsingJsonStream(realm, reader);
                        ((WhiteListProductRealmProxyInterface) obj).realmGet$productTypes().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Keys that are not model fields are skipped, value included, so unknown JSON
                // properties do not stop parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Returns the input itself when it is already managed by a Realm with the same path, and
     * otherwise copies it into this Realm.
     */
    public static WhiteListProduct copyOrUpdate(Realm realm, WhiteListProduct object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A proxy whose Realm belongs to another thread is refused before any data is read from
        // it.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Matching on path means an object managed by another Realm instance of the same file on
        // this thread is also returned unchanged.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    /**
     * Builds a new managed object and fills its lists from the source, reusing already copied
     * elements through cache so shared or cyclic references map to one managed row.
     */
    public static WhiteListProduct copy(Realm realm, WhiteListProduct newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        WhiteListProduct realmObject = realm.createObject(WhiteListProduct.class);
        // The source is recorded before its lists are walked, so a child that leads back to this
        // same source finds this new object in cache instead of copying it again.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        RealmList<Brand> brandsList = ((WhiteListProductRealmProxyInterface) newObject).realmGet$brands();
        // A null list on the source is skipped, leaving the new object's list empty.
        if (brandsList != null) {
            RealmList<Brand> brandsRealmList = ((WhiteListProductRealmProxyInterface) realmObject).realmGet$brands();
            for (int i = 0; i < brandsList.size(); i++) {
                Brand brandsItem = brandsList.get(i);
                // Elements already copied during this same copy operation are linked again rather
                // than duplicated.
                Brand cachebrands = (Brand) cache.get(brandsItem);
                if (cachebrands != null) {
                    brandsRealmList.add(cachebrands);
                } else {
                    // Uncopied elements go through copyOrUpdate, so an element already managed by
                    // this Realm is linked as is rather than copied.
                    brandsRealmList.add(BrandRealmProxy.copyOrUpdate(realm, brandsList.get(i), update, cache));
                }
            }
        }
        RealmList<ProductCategories> productCategoriesList = ((WhiteListProductRealmProxyInterface) newObject).realmGet$productCategories();
        if (productCategoriesList != null) {
            RealmList<ProductCategories> productCategoriesRealmList = ((WhiteListProductRealmProxyInterface) realmObject).realmGet$productCategories();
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
        RealmList<ProductTypes> productTypesList = ((WhiteListProductRealmProxyInterface) newObject).realmGet$productTypes();
        if (productTypesList != null) {
            RealmList<ProductTypes> productTypesRealmList = ((WhiteListProductRealmProxyInterface) realmObject).realmGet$productTypes();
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
        return realmObject;
    }

    /**
     * Builds a standalone copy whose lists are filled down to maxDepth; for example with maxDepth
     * 1 a call at depth 0 copies each list element at depth 1, and those elements get their own
     * lists set to null.
     */
    public static WhiteListProduct createDetachedCopy(WhiteListProduct realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Returns null for a null input or once past maxDepth.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps each managed source to its standalone copy and the smallest depth it has
        // been built at, so a shared element gets one copy.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        WhiteListProduct standaloneObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (WhiteListProduct) cachedObject.object;
            }
            // When met at a shallower depth than before, for example depth 1 after depth 2, the
            // same copy is refilled from this depth so it holds the extra levels now allowed.
            standaloneObject = (WhiteListProduct) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            standaloneObject = new WhiteListProduct();
            // The new copy is cached before its lists are walked, so a cycle back to this object
            // returns this copy instead of recursing without end.
            cache.put(realmObject, new CacheData(currentDepth, standaloneObject));
        }
        // At the depth limit each list is set to null, not to an empty list, marking it as not
        // copied.
        if (currentDepth == maxDepth) {
            ((WhiteListProductRealmProxyInterface) standaloneObject).realmSet$brands(null);
        } else {
            RealmList<Brand> managedbrandsList = ((WhiteListProductRealmProxyInterface) realmObject).realmGet$brands();
            // A fresh standalone list is attached before filling, so on a refill the old list is
            // replaced rather than added to.
            RealmList<Brand> standalonebrandsList = new RealmList<Brand>();
            ((WhiteListProductRealmProxyInterface) standaloneObject).realmSet$brands(standalonebrandsList);
            // Children are copied one level deeper; since currentDepth is below maxDepth here,
            // nextDepth never exceeds maxDepth.
            int nextDepth = currentDepth + 1;
            int size = managedbrandsList.size();
            for (int i = 0; i < size; i++) {
                Brand item = BrandRealmProxy.createDetachedCopy(managedbrandsList.get(i), nextDepth, maxDepth, cache);
                standalonebrandsList.add(item);
            }
        }
        // Same depth rule and refill behavior as brands, for productCategories.
        if (currentDepth == maxDepth) {
            ((WhiteListProductRealmProxyInterface) standaloneObject).realmSet$productCategories(null);
        } else {
            RealmList<ProductCategories> managedproductCategoriesList = ((WhiteListProductRealmProxyInterface) realmObject).realmGet$productCategories();
            RealmList<ProductCategories> standaloneproductCategoriesList = new RealmList<ProductCategories>();
            ((WhiteListProductRealmProxyInterface) standaloneObject).realmSet$productCategories(standaloneproductCategoriesList);
            int nextDepth = currentDepth + 1;
            int size = managedproductCategoriesList.size();
            for (int i = 0; i < size; i++) {
                ProductCategories item = ProductCategoriesRealmProxy.createDetachedCopy(managedproductCategoriesList.get(i), nextDepth, maxDepth, cache);
                standaloneproductCategoriesList.add(item);
            }
        }
        // Same depth rule and refill behavior as brands, for productTypes.
        if (currentDepth == maxDepth) {
            ((WhiteListProductRealmProxyInterface) standaloneObject).realmSet$productTypes(null);
        } else {
            RealmList<ProductTypes> managedproductTypesList = ((WhiteListProductRealmProxyInterface) realmObject).realmGet$productTypes();
            RealmList<ProductTypes> standaloneproductTypesList = new RealmList<ProductTypes>();
            ((WhiteListProductRealmProxyInterface) standaloneObject).realmSet$productTypes(standaloneproductTypesList);
            int nextDepth = currentDepth + 1;
            int size = managedproductTypesList.size();
            for (int i = 0; i < size; i++) {
                ProductTypes item = ProductTypesRealmProxy.createDetachedCopy(managedproductTypesList.get(i), nextDepth, maxDepth, cache);
                standaloneproductTypesList.add(item);
            }
        }
        return standaloneObject;
    }

    /**
     * Lists only the size of each link list, never its elements; for example two brands, no
     * categories and one type print as WhiteListProduct =
     * [{brands:RealmList<Brand>[2]},{productCategories:RealmList<ProductCategories>[0]},{productTypes:RealmList<ProductTypes>[1]}].
     */
    @Override
    public String toString() {
        // An invalid object is reported by text instead of reaching the list getters, whose
        // validity check would throw.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("WhiteListProduct = [");
        stringBuilder.append("{brands:");
        stringBuilder.append("RealmList<Brand>[").append(realmGet$brands().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{productCategories:");
        stringBuilder.append("RealmList<ProductCategories>[").append(realmGet$productCategories().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{productTypes:");
        stringBuilder.append("RealmList<ProductTypes>[").append(realmGet$productTypes().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Field names in table column order, built once when the class loads and exposed through
     * getFieldNames.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("brands");
        fieldNames.add("productCategories");
        fieldNames.add("productTypes");
        // Wrapped unmodifiable because the same list instance is handed to every caller.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Hashes the identity of the row, not its contents: Realm path, table name and row index,
     * combined with the usual multiply-by-31 scheme starting from 17, so it agrees with equals.
     */
    @Override 
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long row index into an int by XOR of its two halves; for row 5 the high half
        // is 0, so this term is 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row index of the same table in a Realm
     * with the same path; list contents are never compared.
     */
    @Override 
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so a standalone WhiteListProduct is never equal to a
        // proxy even with the same lists.
        if (o == null || getClass() != o.getClass()) return false;

        WhiteListProductRealmProxy aWhiteListProduct = (WhiteListProductRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aWhiteListProduct.proxyState.getRealm$realm().getPath();
        // A null path on either side counts as equal only if both are null.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aWhiteListProduct.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aWhiteListProduct.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
