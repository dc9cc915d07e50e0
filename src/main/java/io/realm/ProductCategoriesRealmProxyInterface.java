/*
 * Getter and setter pairs for a category: a urn and a label, three int counts and orders, a liquor
 * class string, and a list of child categories of the same type.
 */
package io.realm;

import com.jalsaria.mobile.dto.ProductCategories;

public interface ProductCategoriesRealmProxyInterface {
    public String realmGet$urn();
    public void realmSet$urn(String value);
    public String realmGet$label();
    public void realmSet$label(String value);
    public int realmGet$count();
    public void realmSet$count(int value);
    public int realmGet$countWoChildren();
    public void realmSet$countWoChildren(int value);
    public int realmGet$menuOrder();
    public void realmSet$menuOrder(int value);
    public String realmGet$liquorClass();
    public void realmSet$liquorClass(String value);
    /**
     * The children list holds ProductCategories themselves, so a category can hold sub-categories
     * to any depth.
     */
    public RealmList<ProductCategories> realmGet$children();
    public void realmSet$children(RealmList<ProductCategories> value);
}
