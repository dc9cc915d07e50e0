/*
 * Realm object holding three lists: brands, product categories and product types. Each public
 * getter and setter forwards to the matching realmGet$ or realmSet$ accessor, which alone touches
 * the field, so overriding an accessor changes every read or write of that list.
 */
package com.jalsaria.mobile.dto;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.WhiteListProductRealmProxyInterface;

public class WhiteListProduct extends RealmObject implements WhiteListProductRealmProxyInterface {

    /**
     * Returns the list reference itself, so changes made to it show in this object. Unless the
     * accessor is overridden, it returns null until setBrands runs.
     */
    public RealmList<Brand> getBrands() {
        return realmGet$brands();
    }

    public RealmList<ProductCategories> getProductCategories() {
        return realmGet$productCategories();
    }

    public RealmList<ProductTypes> getProductTypes() {
        return realmGet$productTypes();
    }

    public void setBrands(RealmList<Brand> brands) {
        realmSet$brands(brands);
    }

    public void setProductCategories(RealmList<ProductCategories> productCategories) {
        realmSet$productCategories(productCategories);
    }

    public void setProductTypes(RealmList<ProductTypes> productTypes) {
        realmSet$productTypes(productTypes);
    }

    /**
     * No list is created here, so each getter can return null before its setter has been called.
     */
    private RealmList<Brand> brands;
    private RealmList<ProductCategories> productCategories;
    private RealmList<ProductTypes> productTypes;

    @Override
    public RealmList<Brand> realmGet$brands() {
        return brands;
    }

    @Override
    public RealmList<ProductCategories> realmGet$productCategories() {
        return productCategories;
    }

    @Override
    public RealmList<ProductTypes> realmGet$productTypes() {
        return productTypes;
    }

    /**
     * Each setter keeps the passed list reference without copying it.
     */
    @Override
    public void realmSet$brands(RealmList<Brand> realmList) {
        this.brands = realmList;
    }

    @Override
    public void realmSet$productCategories(RealmList<ProductCategories> realmList) {
        this.productCategories = realmList;
    }

    @Override
    public void realmSet$productTypes(RealmList<ProductTypes> realmList) {
        this.productTypes = realmList;
    }
}
