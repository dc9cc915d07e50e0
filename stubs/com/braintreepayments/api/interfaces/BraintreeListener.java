// Stand-in for Braintree's listener marker interface (billing service, not available here).
package com.braintreepayments.api.interfaces;

public interface BraintreeListener {
}
