/*
 * Accessor contract for the three StoreHourWithDay fields; the proxy implements it, and the copy
 * and JSON helpers call it through casts.
 */
package io.realm;

public interface StoreHourWithDayRealmProxyInterface {
    public boolean realmGet$isOpen();
    public void realmSet$isOpen(boolean value);
    public String realmGet$Open();
    public void realmSet$Open(String value);
    public String realmGet$Close();
    public void realmSet$Close(String value);
}
