/*
 * Declares a getter and setter pair for each of three RealmList fields, holding Brand,
 * ProductTypes and ProductCategories entries, using the same realmGet$ and realmSet$ naming as the
 * other proxy interfaces.
 */
package io.realm;

public interface WhiteListProductRealmProxyInterface {
    public RealmList<com.jalsaria.mobile.dto.Brand> realmGet$brands();
    public void realmSet$brands(RealmList<com.jalsaria.mobile.dto.Brand> value);
    public RealmList<com.jalsaria.mobile.dto.ProductTypes> realmGet$productTypes();
    public void realmSet$productTypes(RealmList<com.jalsaria.mobile.dto.ProductTypes> value);
    public RealmList<com.jalsaria.mobile.dto.ProductCategories> realmGet$productCategories();
    public void realmSet$productCategories(RealmList<com.jalsaria.mobile.dto.ProductCategories> value);
}
