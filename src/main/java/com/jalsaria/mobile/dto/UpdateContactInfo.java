/*
 * Request body for changing a user's email, first and last name and phone number.
 */
package com.jalsaria.mobile.dto;

import java.util.ArrayList;
import java.util.List;

public class UpdateContactInfo {
    public List<String> authorization = new ArrayList<String>();
    public String email;
    public String firstName;
    public String lastName;
    public String phoneNumber;

    /**
     * Keeps the given authorization list itself, replacing the empty list made at field
     * initialisation. A null argument leaves the field null.
     */
    public UpdateContactInfo(List<String> authorization, String email, String firstName, String lastName,String phoneNumber) {
        this.authorization = authorization;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
        this.phoneNumber = phoneNumber;
    }
}
