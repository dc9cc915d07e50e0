/*
 * Store record kept in Realm, keyed by storeId. It is read for open state, tax rate, fees,
 * delivery minimum, hours, capabilities and payment setup. Most of the other fields are stored but
 * have no accessor here.
 */
package com.jalsaria.mobile.dto;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The store that serves the delivery address. Only one is kept; saving the same storeId
 * overwrites it. A percentage fee of null means the default fee applies.
 */
public class Store extends RealmObject {

    /**
     * Primary key, so Realm keeps at most one Store per id.
     */
    @PrimaryKey
    private int storeId;
    private String name;
    private boolean isOpen;
    private boolean active;
    private String address;
    private String city;
    private String state;
    private String zipCode;
    private String email;
    private double salesTaxRate;
    private String phoneNumber;
    /**
     * A boxed Double, unlike deliveryFee, so a missing value stays null instead of becoming 0.0.
     */
    private Double percentageFee;
    private boolean inRegin;
    private double deliveryFee;
    private boolean shipping;
    private double longitude;
    private double latitude;
    private StoreHours storeHours;
    private int minDelivery;
    private String weburl;
    /**
     * Capability names, one wrapped string each.
     */
    private RealmList<RealmString> capabilities;
    private PaymentIntegration paymentIntegration;
    private double distance;

    public int getStoreId() {
        return storeId;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public String getState() {
        return state;
    }

    public String getZipCode() {
        return zipCode;
    }

    public double getSalesTaxRate() {
        return salesTaxRate;
    }

    public Double getPercentageFee() {
        return percentageFee;
    }

    public double getDeliveryFee() {
        return deliveryFee;
    }

    public StoreHours getStoreHours() {
        return storeHours;
    }

    public int getMinDelivery() {
        return minDelivery;
    }

    public RealmList<RealmString> getCapabilities() {
        return capabilities;
    }

    public PaymentIntegration getPaymentIntegration() {
        return paymentIntegration;
    }
}
