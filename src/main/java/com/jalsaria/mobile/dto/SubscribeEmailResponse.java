/*
 * Reply to an email sign-up, echoing the email and birthday with a joined value.
 */
package com.jalsaria.mobile.dto;

public class SubscribeEmailResponse {
    public String email;
    public String joined;
    public String birthday;
}
