/*
 * Checks User's two readiness tests, hasAddress and hasBilling, and how getUserId chooses between
 * the user id and the plain id.
 */
package com.jalsaria.mobile.dto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;

/**
 * The checks that decide whether checkout asks for an address and a card.
 */
public class UserTest {

    @Test
    public void addressCountsOnlyWhenTheFirstOneHasAnId() {
        // With no address list set, hasAddress is false.
        User user = new User();
        assertFalse(user.hasAddress());

        ArrayList<Address> addresses = new ArrayList<Address>();
        // The list is passed in and then filled, and each later check sees the added address, so
        // setAddress keeps this list rather than a copy.
        user.setAddress(addresses);
        assertFalse(user.hasAddress());

        addresses.add(new Address());
        // One address without an id is not enough.
        assertFalse(user.hasAddress());

        addresses.get(0).setAddressId(7);
        // Setting id 7 on the first address is what turns hasAddress true.
        assertTrue(user.hasAddress());
    }

    @Test
    public void billingCountsOnlyWithAUserIdAndUserIdFallsBackToId() {
        User user = new User();
        user.setBilling(new Billing());
        // A billing object alone is not enough; it needs a user id.
        assertFalse(user.hasBilling());

        user.getBilling().setUserId(3);
        assertTrue(user.hasBilling());

        user.setId(3);
        // With only the plain id set, getUserId returns it.
        assertEquals(3, user.getUserId());
        user.setUserId(5);
        // Once a user id is set, getUserId returns it over the id of 3.
        assertEquals(5, user.getUserId());
    }
}
