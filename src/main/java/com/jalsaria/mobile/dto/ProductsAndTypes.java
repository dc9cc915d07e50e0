/*
 * Realm-stored bundle of three lists: store offerings as Product, product types, and product
 * categories, with accessors and no logic of its own.
 */
package com.jalsaria.mobile.dto;

import io.realm.RealmList;
import io.realm.RealmObject;

public class ProductsAndTypes extends RealmObject {

    /**
     * With no primary key, Realm stores each copy as a separate object; on an unmanaged instance
     * each list stays null until it is set.
     */
    public RealmList<Product> storeOfferings;
    public RealmList<ProductTypes> productTypes;
    public RealmList<ProductCategories> productCategories;

    public RealmList<Product> getStoreOfferings() {
        return storeOfferings;
    }

    public void setStoreOfferings(RealmList<Product> storeOfferings) {
        this.storeOfferings = storeOfferings;
    }

    public RealmList<ProductTypes> getProductTypes() {
        return productTypes;
    }

    public void setProductTypes(RealmList<ProductTypes> productTypes) {
        this.productTypes = productTypes;
    }

    public RealmList<ProductCategories> getProductCategories() {
        return productCategories;
    }

    public void setProductCategories(RealmList<ProductCategories> productCategories) {
        this.productCategories = productCategories;
    }
}
