/*
 * Holds the status and email id fields of a forgot-password reply.
 */
package com.jalsaria.mobile.dto;

public class ForgotPasswordResponse {
    public String status;
    public String email_id;
}
