package com.jalsaria.mobile.dto;

import io.realm.RealmObject;

/**
 * Opening and closing time of a store on one weekday, as "hh:mma" texts (e.g. "10:00AM"). Both
 * are null when there is no delivery window that day.
 */
public class StoreHourWithDay extends RealmObject {

    private boolean isOpen;
    /**
     * Null together with Close on a day with no delivery window. Otherwise it is parsed with the
     * pattern "hh:mma".
     */
    private String Open;
    private String Close;

    public boolean isOpen() {
        return isOpen;
    }

    public String getOpen() {
        return Open;
    }

    public String getClose() {
        return Close;
    }
}
