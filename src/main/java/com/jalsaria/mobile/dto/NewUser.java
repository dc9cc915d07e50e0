/*
 * Holds a user's profile, ids, flags, billing and a message. Its string fields default to empty,
 * so has* checks report false until a real value is set. The id fields treat 0 as unset, and
 * getUserId chooses between user_id and id on that basis.
 */
package com.jalsaria.mobile.dto;

public class NewUser {

    public String message;
    private String phone_number = "";
    private String first_name = "";
    private String last_name = "";
    private String birthday = "";
    private String email = "";
    private int user_id;
    private int id;
    /**
     * active and onetime have no accessors here and default to false.
     */
    private boolean active, onetime;
    private Billing billing;

    public boolean hasPhoneNumber() {
        return phone_number != null && phone_number.length() != 0;
    }

    public String getPhoneNumber() {
        return phone_number;
    }

    public void setPhoneNumber(String value) {
        phone_number = value;
    }

    public boolean hasFirstName() {
        return first_name != null && first_name.length() != 0;
    }

    public String getFirstName() {
        return first_name;
    }

    public void setFirstName(String value) {
        first_name = value;
    }

    public boolean hasLastName() {
        return last_name != null && last_name.length() != 0;
    }

    public String getLastName() {
        return last_name;
    }

    public void setLastName(String value) {
        last_name = value;
    }

    public boolean hasBilling() {
        return billing != null;
    }

    public Billing getBilling() {
        return billing;
    }

    public void setBilling(Billing value) {
        billing = value;
    }

    public boolean hasBirthday() {
        return birthday != null && birthday.length() != 0;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String value) {
        birthday = value;
    }

    /**
     * An int cannot be null, so 0 stands for unset.
     */
    public boolean hasUserId() { return user_id != 0; }

    /**
     * Falls back to id when user_id is 0. With user_id 0 and id 42 it returns 42, with user_id 7
     * and id 42 it returns 7, and with both 0 it returns 0.
     */
    public int getUserId() {
        return hasUserId() ? user_id : id;
    }

    public void setUserId(int value) {
        user_id = value;
    }

    public boolean hasEmail() { return email != null && email.length() != 0; }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean hasId() { return id != 0; }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
