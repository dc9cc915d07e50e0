/*
 * Checks the InputFilter returned by FieldValidator.maxNumber.
 */
package com.jalsaria.mobile.util;

import android.text.SpannedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class FieldValidatorTest {

    @Test
    public void theMaxNumberFilterTakesDigitsUpToTheMaximum() {
        SpannedString typed = new SpannedString("1");
        // Typing 2 after 1 gives 12, the maximum; null keeps the keystroke, an empty string drops
        // it.
        assertNull(FieldValidator.maxNumber(12).filter("2", 0, 1, typed, 1, 1));
        // 13 passes 12 and a letter is no digit, so both are dropped.
        assertEquals("", FieldValidator.maxNumber(12).filter("3", 0, 1, typed, 1, 1));
        assertEquals("", FieldValidator.maxNumber(12).filter("a", 0, 1, typed, 1, 1));
    }
}
