/*
 * Non-Realm holder of an active flag and a list of promo code entries.
 */
package com.jalsaria.mobile.dto;

import java.util.ArrayList;

public class Promotions {

    public ArrayList<PromoCodes> codes;
    public boolean active;

    public class PromoCodes {
        public String code;
    }
}
