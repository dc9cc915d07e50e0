/*
 * Models a shopping cart with its order lines, store, user, money totals, status and payment
 * details. The amounts default to 0.0, and billing and payment method are reachable only through
 * getters.
 */
package com.jalsaria.mobile.dto;

import java.util.List;

public class Cart {

    public List<Orders> orders;
    private Billing billing;
    private PaymentMethod paymentMethod;
    public int cart_id;
    public int user_id;
    public int store_id;
    public double tax_amount = 0.0;
    public double tip_amount = 0.0;
    public double total = 0.0;
    public double subtotal = 0.0;
    public String shipmentId;
    public String instruction;
    public String status;
    public String cvv;
    public String message;
    public double shippingFee = 0.0;

    /**
     * True when a billing record is attached; getBilling returns null otherwise.
     */
    public boolean hasBilling() {
        return billing != null;
    }

    public Billing getBilling() {
        return billing;
    }

    public PaymentMethod getPaymentMethod () {
        return paymentMethod;
    }
}
