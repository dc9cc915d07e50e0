/*
 * Request body that signs an email up, with an address; birthday keeps its fixed default unless
 * reassigned.
 */
package com.jalsaria.mobile.dto;

public class SubscribeEmail {

    public String email;
    public String birthday = "1/1/2100";  //Birthday not provided
    public Address address;

    public SubscribeEmail(String email, Address address) {
        this.email = email;
        this.address = address;
    }
}
