/*
 * Carries a payment method both ways. Payment type, nonce and last four digits have only setters
 * and go out in requests; the masked card end has only a getter and is read from responses. Name,
 * card type, expiry and the full billing address, country included, can be both read and written.
 */
package com.jalsaria.mobile.dto;

/**
 * A saved payment method (Braintree) with its billing address. From the server the card number
 * end is masked; in a request the nonce stands for the card.
 */
public class PaymentMethod {

    private String paymentType;
    /**
     * Set in place of any card number when saving a method; this class has no field for a full
     * number.
     */
    private String paymentMethodNonce;
    private String nameOnCard;
    /**
     * Read-only here: it is filled from the server and shown, and it cannot be set through this
     * class.
     */
    private String cardNumberEnd;
    /**
     * Write-only counterpart of cardNumberEnd, set when sending.
     */
    private String last4;
    private String cardType;
    private String expirationDate;
    private String zipCode;
    private String address1;
    private String address2;
    private String city;
    private String state;
    private String country;

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setPaymentMethodNonce(String paymentMethodNonce) {
        this.paymentMethodNonce = paymentMethodNonce;
    }

    public String getNameOnCard() {
        return nameOnCard;
    }

    public void setNameOnCard(String nameOnCard) {
        this.nameOnCard = nameOnCard;
    }

    public String getCardNumberEnd() {
        return cardNumberEnd;
    }

    public void setLast4(String last4) {
        this.last4 = last4;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
