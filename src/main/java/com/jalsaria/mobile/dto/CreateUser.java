/*
 * Request body with email, password and birthday, fixed at construction because the class has no
 * setters.
 */
package com.jalsaria.mobile.dto;

/**
 * Body of a create-user request.
 */
public class CreateUser {

    private String email;
    private String password;
    private String birthday;

    public CreateUser(String email, String password, String birthday) {
        this.email = email;
        this.password = password;
        this.birthday = birthday;
    }
}
