package com.jalsaria.mobile.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * Request body for placing an order. The lists start empty rather than null so that callers can
 * add to them at once.
 */
public class SubmitOrder {
    public List<String> authorization = new ArrayList<String>();
    public Integer userId;
    public Integer storeId;
    public List<SubmitOrderCart> orders = new ArrayList<>();
    /**
     * tipAmount is sent as a string, not a number.
     */
    public String tipAmount;
    public String deliveryType;
    public String deliveryScheduledBegin;
    public String deliveryScheduledEnd;
    public String instructions;
    public String promoCode;
    public PaymentMethod paymentMethod;
    public Recipient recipient;
    public Billing billing;
    public String cvv;
    public String status;
    public String shipmentId;
}
