/*
 * Request body for placing an order: user and store, delivery type and window, tip, promo code,
 * payment, recipient and billing, with the cart carried as a list of offering lines.
 */
package com.jalsaria.mobile.dto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SubmitOrder {
    public List<String> authorization = new ArrayList<String>();
    public Integer userId;
    public Integer storeId;
    public List<SubmitOrderCart> orders = new ArrayList<>();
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

    /**
     * Adds a line per entry of the cart, offering id to quantity.
     */
    public void addOrders(Map<Integer, Integer> cart) {
        // Appends rather than replaces, so a second call repeats every line. For example, a cart
        // {12=3} adds one line with offering_id 12 and quantity 3.
        for (Map.Entry<Integer, Integer> entry : cart.entrySet()) {
            SubmitOrderCart line = new SubmitOrderCart();
            line.quantity = entry.getValue();
            line.offering_id = entry.getKey();
            orders.add(line);
        }
    }
}
