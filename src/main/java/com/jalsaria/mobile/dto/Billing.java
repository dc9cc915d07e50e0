/*
 * Carries billing details both ways. cardNumberEnd can only be read, as received, while
 * cardNumber, address1, address2, city and state can only be written, to be sent. Name on card,
 * card type, expiry and ZIP can be both read and written.
 */
package com.jalsaria.mobile.dto;

/**
 * Billing details of a user. From the server the card number end is masked ("****1111"); in a
 * request the card number is the full number. userId is null when the user has no billing.
 */
public class Billing {

    /**
     * An Integer rather than an int, so its absence stays null instead of reading as zero.
     */
    private Integer userId;
    private String nameOnCard;
    private String cardNumberEnd;
    /**
     * Has no getter, so a Billing built from a response exposes only the masked end.
     */
    private String cardNumber;
    private String cardType;
    private String expirationDate;
    private String zipCode;
    private String address1;
    private String address2;
    private String city;
    private String state;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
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

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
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

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }
}
