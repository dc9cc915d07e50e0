/*
 * Declares a getter and setter pair for each field of a store-hours model: one StoreHourWithDay
 * reference for each of the seven weekdays from Sunday to Saturday, plus two string fields,
 * currentDay and currentTime. The names follow the realmGet$ and realmSet$ pattern used by
 * StoreHourWithDayRealmProxyInterface, so code holding such a model can reach its fields by
 * casting to this interface, as the StoreHourWithDay helpers do with theirs.
 */
package io.realm;

public interface StoreHoursRealmProxyInterface {
    public com.jalsaria.mobile.dto.StoreHourWithDay realmGet$Sunday();
    public void realmSet$Sunday(com.jalsaria.mobile.dto.StoreHourWithDay value);
    public com.jalsaria.mobile.dto.StoreHourWithDay realmGet$Monday();
    public void realmSet$Monday(com.jalsaria.mobile.dto.StoreHourWithDay value);
    public com.jalsaria.mobile.dto.StoreHourWithDay realmGet$Tuesday();
    public void realmSet$Tuesday(com.jalsaria.mobile.dto.StoreHourWithDay value);
    public com.jalsaria.mobile.dto.StoreHourWithDay realmGet$Wednesday();
    public void realmSet$Wednesday(com.jalsaria.mobile.dto.StoreHourWithDay value);
    public com.jalsaria.mobile.dto.StoreHourWithDay realmGet$Thursday();
    public void realmSet$Thursday(com.jalsaria.mobile.dto.StoreHourWithDay value);
    public com.jalsaria.mobile.dto.StoreHourWithDay realmGet$Friday();
    public void realmSet$Friday(com.jalsaria.mobile.dto.StoreHourWithDay value);
    public com.jalsaria.mobile.dto.StoreHourWithDay realmGet$Saturday();
    public void realmSet$Saturday(com.jalsaria.mobile.dto.StoreHourWithDay value);
    public String realmGet$currentDay();
    public void realmSet$currentDay(String value);
    public String realmGet$currentTime();
    public void realmSet$currentTime(String value);
}
