/*
 * Getter and setter pairs for a container of three lists: product types, store offerings as
 * Product records, and product categories. Each list is read and replaced as a whole RealmList.
 */
package io.realm;

import com.jalsaria.mobile.dto.Product;
import com.jalsaria.mobile.dto.ProductCategories;
import com.jalsaria.mobile.dto.ProductTypes;

public interface ProductsAndTypesRealmProxyInterface {
    public RealmList<ProductTypes> realmGet$productTypes();
    public void realmSet$productTypes(RealmList<ProductTypes> value);
    public RealmList<Product> realmGet$storeOfferings();
    public void realmSet$storeOfferings(RealmList<Product> value);
    public RealmList<ProductCategories> realmGet$productCategories();
    public void realmSet$productCategories(RealmList<ProductCategories> value);
}
