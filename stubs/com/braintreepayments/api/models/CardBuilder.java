// Stand-in for Braintree's CardBuilder (billing service, not available here).
package com.braintreepayments.api.models;

/**
 * Collects the card fields that Card.tokenize sends to the payment stand-in.
 */
public class CardBuilder {

    private String cardNumber;
    private String expirationDate;
    private String cvv;
    private String postalCode;
    private String firstName;
    private String lastName;

    public CardBuilder cardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
        return this;
    }

    public CardBuilder expirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
        return this;
    }

    public CardBuilder cvv(String cvv) {
        this.cvv = cvv;
        return this;
    }

    public CardBuilder postalCode(String postalCode) {
        this.postalCode = postalCode;
        return this;
    }

    public CardBuilder firstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public CardBuilder lastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getCvv() {
        return cvv;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
