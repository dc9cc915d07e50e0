/*
 * Bundles authorization values with the current and new password for a password change.
 */
package com.jalsaria.mobile.dto;

import java.util.ArrayList;
import java.util.List;

public class ChangePassword {

    private List<String> authorization = new ArrayList<String>();
    private String password;
    private String newPassword;

    public ChangePassword(List<String> authorization, String password, String newPassword){
        // Replaces the default empty list with the given one, so passing null leaves the field
        // null.
        this.authorization = authorization;
        this.password = password;
        this.newPassword = newPassword;
    }
}
