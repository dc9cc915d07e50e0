/*
 * Gathers the data for creating a full user account in public fields. address starts as an empty
 * Address, so its fields can be set without a null check.
 */
package com.jalsaria.mobile.dto;

public class CreateFullUser {

    public String phone_number;
    public String first_name;
    public String last_name;
    public String birthday;
    public String password;
    public String email;
    public PaymentMethod paymentMethod;
    public Address address = new Address();

    public CreateFullUser() {
    }
}
