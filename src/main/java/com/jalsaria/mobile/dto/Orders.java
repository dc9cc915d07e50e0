/*
 * One order line with product, store, cart, currency, order and offering ids, plus price, line
 * total and quantity, all in public fields.
 */
package com.jalsaria.mobile.dto;

public class Orders {
        public int product_id;
        public int store_id;
        public int cart_id;
        public int currency_id;
        public int order_id;
        public double price;
        public double total;
        public int quantity;
        public int offering_id;
}
