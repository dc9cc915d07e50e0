/*
 * Getter and setter pairs for a product type: an int id, a label, two link strings and an int menu
 * order.
 */
package io.realm;

public interface ProductTypesRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$label();
    public void realmSet$label(String value);
    public String realmGet$_rellink();
    public void realmSet$_rellink(String value);
    public String realmGet$_urn();
    public void realmSet$_urn(String value);
    public int realmGet$menu_order();
    public void realmSet$menu_order(int value);
}
