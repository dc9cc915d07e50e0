/*
 * Holds a store's opening hours as one StoreHourWithDay per weekday, plus a current day and a
 * current time kept as plain strings. It is a Realm object that Gson can also fill from JSON keys
 * named after the weekdays. Every public getter and setter goes through the matching realmGet$ or
 * realmSet$ accessor of StoreHoursRealmProxyInterface rather than touching the field. A subclass
 * that overrides those accessors therefore takes over all reads and writes. No method checks or
 * derives a value, and any day may be null.
 */
package com.jalsaria.mobile.dto;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.StoreHoursRealmProxyInterface;

public class StoreHours extends RealmObject implements StoreHoursRealmProxyInterface {

    /**
     * Each weekday field is read from the JSON key of the same capitalised name. The key only
     * happens to equal the field name, so renaming a field must keep its annotation, or that day
     * stops being filled.
     */
    @SerializedName("Friday")
    private StoreHourWithDay Friday;
    @SerializedName("Monday")
    private StoreHourWithDay Monday;
    @SerializedName("Saturday")
    private StoreHourWithDay Saturday;
    @SerializedName("Sunday")
    private StoreHourWithDay Sunday;
    @SerializedName("Thursday")
    private StoreHourWithDay Thursday;
    @SerializedName("Tuesday")
    private StoreHourWithDay Tuesday;
    @SerializedName("Wednesday")
    private StoreHourWithDay Wednesday;

    /**
     * currentDay and currentTime have no annotation, so Gson matches them by field name. Nothing
     * in this class uses currentDay to pick one of the weekday fields.
     */
    private String currentDay;

    private String currentTime;


    /**
     * Reads through realmGet$currentTime instead of the field, so an overriding accessor decides
     * what is returned. The same holds for every getter below.
     */
    public String getCurrentTime() {
        return realmGet$currentTime();
    }

    public void setCurrentTime(String currentTime) {
        realmSet$currentTime(currentTime);
    }

    public StoreHourWithDay getMonday() {
        return realmGet$Monday();
    }

    public void setMonday(StoreHourWithDay monday) {
        realmSet$Monday(monday);
    }

    public StoreHourWithDay getTuesday() {
        return realmGet$Tuesday();
    }

    public void setTuesday(StoreHourWithDay tuesday) {
        realmSet$Tuesday(tuesday);
    }

    public StoreHourWithDay getWednesday() {
        return realmGet$Wednesday();
    }

    public void setWednesday(StoreHourWithDay wednesday) {
        realmSet$Wednesday(wednesday);
    }

    public StoreHourWithDay getThursday() {
        return realmGet$Thursday();
    }

    public void setThursday(StoreHourWithDay thursday) {
        realmSet$Thursday(thursday);
    }

    public StoreHourWithDay getFriday() {
        return realmGet$Friday();
    }

    public void setFriday(StoreHourWithDay friday) {
        realmSet$Friday(friday);
    }

    public StoreHourWithDay getSaturday() {
        return realmGet$Saturday();
    }

    public void setSaturday(StoreHourWithDay saturday) {
        realmSet$Saturday(saturday);
    }

    public StoreHourWithDay getSunday() {
        return realmGet$Sunday();
    }

    public void setSunday(StoreHourWithDay sunday) {
        realmSet$Sunday(sunday);
    }

    public String getCurrentDay() {
        return realmGet$currentDay();
    }

    public void setCurrentDay(String currentDay) {
        realmSet$currentDay(currentDay);
    }


    /**
     * The realmGet$ accessors are the only place the backing fields are read, and each public
     * getter above relies on its matching one.
     */
    @Override
    public StoreHourWithDay realmGet$Friday() {
        return Friday;
    }

    @Override
    public StoreHourWithDay realmGet$Monday() {
        return Monday;
    }

    @Override
    public StoreHourWithDay realmGet$Saturday() {
        return Saturday;
    }

    @Override
    public StoreHourWithDay realmGet$Sunday() {
        return Sunday;
    }

    @Override
    public StoreHourWithDay realmGet$Thursday() {
        return Thursday;
    }

    @Override
    public StoreHourWithDay realmGet$Tuesday() {
        return Tuesday;
    }

    @Override
    public StoreHourWithDay realmGet$Wednesday() {
        return Wednesday;
    }

    @Override
    public String realmGet$currentDay() {
        return currentDay;
    }

    @Override
    public String realmGet$currentTime() {
        return currentTime;
    }

    /**
     * The realmSet$ accessors store the reference as given, with no copy and no null check, so
     * passing null clears that day.
     */
    @Override
    public void realmSet$Friday(StoreHourWithDay storeHourWithDay) {
        this.Friday = storeHourWithDay;
    }

    @Override
    public void realmSet$Monday(StoreHourWithDay storeHourWithDay) {
        this.Monday = storeHourWithDay;
    }

    @Override
    public void realmSet$Saturday(StoreHourWithDay storeHourWithDay) {
        this.Saturday = storeHourWithDay;
    }

    @Override
    public void realmSet$Sunday(StoreHourWithDay storeHourWithDay) {
        this.Sunday = storeHourWithDay;
    }

    @Override
    public void realmSet$Thursday(StoreHourWithDay storeHourWithDay) {
        this.Thursday = storeHourWithDay;
    }

    @Override
    public void realmSet$Tuesday(StoreHourWithDay storeHourWithDay) {
        this.Tuesday = storeHourWithDay;
    }

    @Override
    public void realmSet$Wednesday(StoreHourWithDay storeHourWithDay) {
        this.Wednesday = storeHourWithDay;
    }

    @Override
    public void realmSet$currentDay(String currentDay) {
        this.currentDay = currentDay;
    }

    @Override
    public void realmSet$currentTime(String currentTime) {
        this.currentTime = currentTime;
    }
}
