package com.jalsaria.mobile.dto;

import io.realm.RealmObject;

/**
 * One string of a stored list of strings (capabilities, category tree, instructions, liquor
 * types). Realm lists hold model objects, so each string is wrapped.
 */
public class RealmString extends RealmObject {

    private String string;

    /**
     * Realm needs a public no-argument constructor to build the objects it reads back.
     */
    public RealmString() {
    }

    public RealmString(String string) {
        this.string = string;
    }

    public String getString() {
        return string;
    }
}
