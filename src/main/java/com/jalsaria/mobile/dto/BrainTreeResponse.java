/*
 * Wraps a single public token string, read directly rather than through accessors.
 */
package com.jalsaria.mobile.dto;

public class BrainTreeResponse {
    public String token;
}
