/*
 * Immutable request body for the POST products/stores lookup: a street address split into parts
 * plus a customer point. Gson serializes the final fields as address, city, state, zip_code and
 * customer_pt.
 */
package com.jalsaria.mobile.network;

import java.util.List;

public class StoreAndOfferPostBody {
    private final String address;
    private final String city;
    private final String state;
    private final String zipCode;
    /**
     * Kept by reference, so later changes to the caller's list show up in the body.
     */
    private final List<Double> customerPt;

    public StoreAndOfferPostBody(String address, String city, String state, String zipCode, List<Double> customerPt) {
        this.address = address;
        this.city = city;
        this.state = state;
        this.zipCode = zipCode;
        this.customerPt = customerPt;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZipCode() {
        return zipCode;
    }

    public List<Double> getCustomerPt() {
        return customerPt;
    }
}
