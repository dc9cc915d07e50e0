package com.jalsaria.mobile.dto;

/**
 * Body of a login request.
 */
public class LoginInfo {

    private String email;
    private String password;

    /**
     * No getters: the fields are only set here and sent as the request body.
     */
    public LoginInfo(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
