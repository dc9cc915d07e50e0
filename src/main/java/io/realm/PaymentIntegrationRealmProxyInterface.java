/*
 * Getter and setter pairs for the three string fields, which the proxy implements and its static
 * helpers cast objects to when they read and write fields.
 */
package io.realm;

public interface PaymentIntegrationRealmProxyInterface {
    public String realmGet$tokenUrl();
    public void realmSet$tokenUrl(String value);
    public String realmGet$paymentType();
    public void realmSet$paymentType(String value);
    public String realmGet$merchantAccountId();
    public void realmSet$merchantAccountId(String value);
}
