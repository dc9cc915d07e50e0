/*
 * Holds a postal address with optional coordinates, country and id. The street, city, state and
 * zip fields default to empty, so their has* checks return false until a non-empty value is set.
 * Equality and hashing look only at city, address1, address2 and zip code, ignoring case, so
 * state, country, coordinates and id never affect whether two addresses match.
 */
package com.jalsaria.mobile.dto;

import java.util.Locale;

public class Address {

    private String address1 = "";
    private String address2 = "";
    private String city = "";
    private String state = "";
    private String zipCode = "";

    /**
     * country, latitude and longitude start as null, unlike the string fields above, so callers
     * must check them before use.
     */
    private String country;
    private Double latitude;
    private Double longitude;

    private String created = "";
    private Integer id = null;

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Returns the same id as getId; setAddressId is the only setter for it.
     */
    public Integer getAddressId () {
        return id;
    }

    public void setAddressId(Integer id) {
        this.id = id;
    }

    /**
     * True only for a non-null, non-empty value; a string of spaces still counts as present.
     */
    public boolean hasAddress1() {
        return address1 != null && address1.length() != 0;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String value) {
        address1 = value;
    }

    public boolean hasAddress2() {
        return address2 != null && address2.length() != 0;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String value) {
        address2 = value;
    }

    public boolean hasCity() {
        return city != null && city.length() != 0;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String value) {
        city = value;
    }

    public boolean hasState() {
        return state != null && state.length() != 0;
    }

    public String getState() {
        return state;
    }

    public void setState(String value) {
        state = value;
    }

    public boolean hasZipCode() {
        return zipCode != null && zipCode.length() != 0;
    }

    public String getZipCode() {
        return zipCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using getClass rather than instanceof means a subclass instance never equals a plain
        // Address.
        if (o == null || getClass() != o.getClass()) return false;

        Address address = (Address) o;

        // Each clause treats two nulls as equal and a null against a value as different. For
        // example, a city of null against "" is unequal, while "Main St" against "main st" passes.
        if (city != null ? !city.equalsIgnoreCase(address.city) : address.city != null) return false;
        if (address1 != null ? !address1.equalsIgnoreCase(address.address1) : address.address1 != null) return false;
        if (address2 != null ? !address2.equalsIgnoreCase(address.address2) : address.address2 != null) return false;
        if (zipCode != null ? !zipCode.equalsIgnoreCase(address.zipCode) : address.zipCode != null) return false;

        return true;
    }

    /**
     * Hashes the same four fields equals compares, lower-cased as equals ignores case, so "Main St"
     * and "MAIN ST" hash alike.
     */
    @Override
    public int hashCode() {
        int result = city != null ? city.toLowerCase(Locale.US).hashCode() : 0;
        result = 31 * result + (address1 != null ? address1.toLowerCase(Locale.US).hashCode() : 0);
        result = 31 * result + (address2 != null ? address2.toLowerCase(Locale.US).hashCode() : 0);
        result = 31 * result + (zipCode != null ? zipCode.toLowerCase(Locale.US).hashCode() : 0);
        return result;
    }
}
