/*
 * Plain, non-Realm holder of a promotion check's validity, availability, value, message and code.
 */
package com.jalsaria.mobile.dto;

public class PromotionResponse {

    public boolean valid;
    public boolean available;
    public double value;
    public String message;
    public String code;
}
