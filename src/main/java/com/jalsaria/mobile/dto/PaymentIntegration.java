/*
 * Realm-stored record of a payment setup's merchant account id, payment type and token URL,
 * reached through plain getters and setters; with no primary key, Realm keeps each stored copy as
 * a separate object.
 */
package com.jalsaria.mobile.dto;

import io.realm.RealmObject;

public class PaymentIntegration extends RealmObject {

    private String merchantAccountId;
    private String paymentType;
    private String tokenUrl;


    public String getTokenUrl() { return this.tokenUrl; }

    public void setTokenUrl(String tokenUrl) { this.tokenUrl = tokenUrl; }

    public String getPaymentType() { return this.paymentType; }

    public void setPaymentType(String paymentType) {this.paymentType = paymentType; }

    public String getMerchantAccountId() { return merchantAccountId; }

    public void setMerchantAccountId(String merchantAccountId) { this.merchantAccountId = merchantAccountId; }

}
