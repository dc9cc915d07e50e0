// Stand-in for Braintree's InvalidArgumentException (billing service, not available here).
package com.braintreepayments.api.exceptions;

/**
 * Thrown by the payment stand-in for a missing client token or a card field that fails its check.
 */
public class InvalidArgumentException extends Exception {

    public InvalidArgumentException(String message) {
        super(message);
    }
}
