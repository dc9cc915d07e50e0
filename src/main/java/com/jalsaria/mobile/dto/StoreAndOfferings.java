package com.jalsaria.mobile.dto;

/**
 * Offerings response: the store nearest the address, its products, types and categories, and its
 * promotions. Any part may be null.
 */
public class StoreAndOfferings {

    /**
     * Public fields that are read directly. Any of them may be null, so check before use.
     */
    public Store store;
    public ProductsAndTypes offerings;
    public Promotions promotions;

    public ProductsAndTypes getOfferings() {
        return offerings;
    }
}
