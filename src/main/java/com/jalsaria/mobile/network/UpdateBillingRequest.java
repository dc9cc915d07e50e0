package com.jalsaria.mobile.network;

import com.jalsaria.mobile.dto.Address;
import com.jalsaria.mobile.dto.Billing;
import com.jalsaria.mobile.dto.PaymentMethod;
import com.jalsaria.mobile.dto.UpdateBilling;
import com.jalsaria.mobile.dto.User;
import com.jalsaria.mobile.util.TSession;

public class UpdateBillingRequest extends BaseRequestWithAuth<User> {

    private UpdateBilling updateBilling = new UpdateBilling();

    public UpdateBillingRequest(TSession session, String name, String exp,
                                String number, Address billingAddress) {

        super(session);
        // The auth header is copied into the request body as well as being used by the base
        // request, so it has to be set after super(session).
        updateBilling.authorization = getAuthHeader();

        //passing billing information for api
        Billing billing = new Billing();
        billing.setUserId(session.getUserId());
        billing.setNameOnCard(name);
        billing.setExpirationDate(exp);
        billing.setCardNumber(number);
        billing.setZipCode(billingAddress.getZipCode());
        // The CVV comes from the session, not from the constructor arguments.
        updateBilling.cvv = session.getSecurityCode();

        //creating PaymentMethod for braintree
        PaymentMethod paymentMethod = new PaymentMethod();
        paymentMethod.setNameOnCard(name);
        paymentMethod.setPaymentType("braintree");
        paymentMethod.setPaymentMethodNonce(session.getPaymentNonce());
        paymentMethod.setExpirationDate(exp);

        // The billing address goes into the payment method field by field; the zip code is also
        // sent on billing.
        paymentMethod.setAddress1(billingAddress.getAddress1());
        paymentMethod.setAddress2(billingAddress.getAddress2());
        paymentMethod.setCity(billingAddress.getCity());
        paymentMethod.setState(billingAddress.getState());
        paymentMethod.setCountry(billingAddress.getCountry());
        paymentMethod.setZipCode(billingAddress.getZipCode());

        //if first or last name is empty, pass the first and last name from the name on card
        if (session.getFirstName().isEmpty() || session.getLastName().isEmpty()) {
            // The first and the last word, so "Jane Doe" gives "Jane" and "Doe". A single word
            // such as "Cher" becomes both the first and the last name.
            String firstName = name.contains(" ") ? name.split(" ")[0] : name;
            String lastName = name.contains(" ") ? name.substring(name.lastIndexOf(" ") + 1) : name;
            updateBilling.firstName = firstName;
            updateBilling.lastName = lastName;
        }

        updateBilling.paymentMethod = paymentMethod;
        updateBilling.billing = billing;
    }

    public UpdateBilling getBilling() {
        return updateBilling;
    }
}
