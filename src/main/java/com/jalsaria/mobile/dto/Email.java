/*
 * Wraps one email address in a public field set by the constructor.
 */
package com.jalsaria.mobile.dto;

public class Email {
    public String email;

    public Email(String email){
        this.email = email;
    }
}
