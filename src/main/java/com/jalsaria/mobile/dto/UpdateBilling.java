/*
 * Request body for changing a payment method and billing details, sent with authorization strings,
 * the card cvv and the holder's name.
 */
package com.jalsaria.mobile.dto;

import java.util.ArrayList;
import java.util.List;

public class UpdateBilling {

    public List<String> authorization = new ArrayList<String>();
    public PaymentMethod paymentMethod;
    public Billing billing;
    public String cvv;
    public String firstName;
    public String lastName;

}
