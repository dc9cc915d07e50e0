/*
 * Reads one store JSON payload with Gson under the snake_case naming policy and checks that its
 * fields, and the nested weekday hours, come out as sent.
 */
package com.jalsaria.mobile.dto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;

/**
 * A store as the server sends it, read under the app's naming policy: the schedule and the totals
 * rest on these keys.
 */
public class StoreHoursTest {

    @Test
    public void storeKeysAndWeekdayHoursMapToTheirFields() {
        // LOWER_CASE_WITH_UNDERSCORES matches a camelCase field name to its snake_case key, so the
        // keys below must match field names exactly under that rule.
        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
        // The percentage fee and Sunday's times are sent as explicit nulls, to check that a null
        // reaches the field as null.
        Store store = gson.fromJson("{\"store_id\": 4, \"is_open\": true, \"sales_tax_rate\": 0.08875,"
                + " \"percentage_fee\": null, \"delivery_fee\": 5.0, \"min_delivery\": 25, \"zip_code\": \"10001\","
                + " \"store_hours\": {\"Monday\": {\"is_open\": true, \"open\": \"10:00AM\", \"close\": \"09:30PM\"},"
                + " \"Sunday\": {\"is_open\": false, \"open\": null, \"close\": null}, \"current_day\": \"Monday\"}}",
                Store.class);

        assertEquals(4, store.getStoreId());
        assertTrue(store.isOpen());
        // Delta 0 demands the exact double the JSON carried.
        assertEquals(0.08875, store.getSalesTaxRate(), 0);
        // A JSON null stays null rather than turning into zero.
        assertNull(store.getPercentageFee());
        assertEquals(25, store.getMinDelivery());
        assertEquals("10001", store.getZipCode());

        StoreHours hours = store.getStoreHours();
        // current_day is read from inside store_hours, alongside the day entries.
        assertEquals("Monday", hours.getCurrentDay());
        assertTrue(hours.getMonday().isOpen());
        assertEquals("10:00AM", hours.getMonday().getOpen());
        assertEquals("09:30PM", hours.getMonday().getClose());
        // A closed day still parses, with its times left null.
        assertFalse(hours.getSunday().isOpen());
        assertNull(hours.getSunday().getOpen());
    }
}
