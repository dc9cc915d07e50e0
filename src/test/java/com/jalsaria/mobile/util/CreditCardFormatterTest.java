/*
 * Checks how CreditCardFormatter.formatNumber groups typed card digits.
 */
package com.jalsaria.mobile.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CreditCardFormatterTest {

    @Test
    public void groupsStandardCardsByFourAndAmexAsFourSixFive() {
        assertEquals("4111", CreditCardFormatter.formatNumber("4111"));
        assertEquals("4111-1", CreditCardFormatter.formatNumber("41111"));
        // Separators are dropped and the twenty digits are cut to sixteen.
        assertEquals("4111-1111-1111-1111", CreditCardFormatter.formatNumber("4111 1111-1111 11119999"));
        // A number starting with 34 groups as 4, 6, 5, so the sixteenth digit is cut.
        assertEquals("3412-345678-90123", CreditCardFormatter.formatNumber("3412345678901239"));
    }
}
