// Stand-in for Braintree's PaymentMethodNonce (billing service, not available here).
package com.braintreepayments.api.models;

/**
 * A one-time token for a card, as handed back by the payment stand-in.
 */
public class PaymentMethodNonce {

    private final String nonce;
    private final String typeLabel;

    /**
     * Braintree's own class is abstract.
     */
    public PaymentMethodNonce(String nonce, String typeLabel) {
        this.nonce = nonce;
        this.typeLabel = typeLabel;
    }

    public String getNonce() {
        return nonce;
    }

    public String getTypeLabel() {
        return typeLabel;
    }
}
