package com.jalsaria.mobile.dto;

/**
 * Country of a delivery or billing address. The short name is what the session stores and what
 * the server receives as the country parameter.
 */
public enum Country {
    USA("us"),
    CANADA("ca"),
    /**
     * For an address in neither country. Its short name is an empty string.
     */
    UNKNOWN("");

    private final String shortName;

    Country(String shortName) {
        this.shortName = shortName;
    }

    public String getShortName() {
        return shortName;
    }
}
