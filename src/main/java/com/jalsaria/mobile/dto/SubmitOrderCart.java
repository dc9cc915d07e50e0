/*
 * One order line: an offering id and how many of it are ordered.
 */
package com.jalsaria.mobile.dto;

public class SubmitOrderCart {
    public int offering_id;
    public int quantity;
}
