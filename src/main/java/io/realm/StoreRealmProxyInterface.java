/*
 * Declares a getter and setter pair for each field of a store model, using the same realmGet$ and
 * realmSet$ naming as the other proxy interfaces. The fields cover identity and contact strings,
 * boolean flags, primitive doubles for tax rate, delivery fee, coordinates and distance, and ints
 * for the store id and minimum delivery. Nested data is reached through one StoreHours reference,
 * one PaymentIntegration reference and a RealmList of RealmString.
 */
package io.realm;

import com.jalsaria.mobile.dto.PaymentIntegration;
import com.jalsaria.mobile.dto.RealmString;
import com.jalsaria.mobile.dto.StoreHours;

public interface StoreRealmProxyInterface {
    public int realmGet$storeId();
    public void realmSet$storeId(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public boolean realmGet$isOpen();
    public void realmSet$isOpen(boolean value);
    public boolean realmGet$active();
    public void realmSet$active(boolean value);
    public String realmGet$address();
    public void realmSet$address(String value);
    public String realmGet$city();
    public void realmSet$city(String value);
    public String realmGet$state();
    public void realmSet$state(String value);
    public String realmGet$zipCode();
    public void realmSet$zipCode(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public double realmGet$salesTaxRate();
    public void realmSet$salesTaxRate(double value);
    public String realmGet$phoneNumber();
    public void realmSet$phoneNumber(String value);
    /**
     * percentageFee is the only boxed numeric type here, so unlike the primitive doubles its
     * getter can return null and its setter can accept null.
     */
    public Double realmGet$percentageFee();
    public void realmSet$percentageFee(Double value);
    public boolean realmGet$inRegin();
    public void realmSet$inRegin(boolean value);
    public double realmGet$deliveryFee();
    public void realmSet$deliveryFee(double value);
    public boolean realmGet$shipping();
    public void realmSet$shipping(boolean value);
    public double realmGet$longitude();
    public void realmSet$longitude(double value);
    public double realmGet$latitude();
    public void realmSet$latitude(double value);
    public StoreHours realmGet$storeHours();
    public void realmSet$storeHours(StoreHours value);
    public int realmGet$minDelivery();
    public void realmSet$minDelivery(int value);
    public String realmGet$weburl();
    public void realmSet$weburl(String value);
    /**
     * capabilities is a RealmList rather than a single reference, so a store can hold any number
     * of RealmString entries.
     */
    public RealmList<RealmString> realmGet$capabilities();
    public void realmSet$capabilities(RealmList<RealmString> value);
    public PaymentIntegration realmGet$paymentIntegration();
    public void realmSet$paymentIntegration(PaymentIntegration value);
    public double realmGet$distance();
    public void realmSet$distance(double value);
}
