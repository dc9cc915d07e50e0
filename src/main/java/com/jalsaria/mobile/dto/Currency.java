/*
 * Enumerates the two currency codes CAD and USD.
 */
package com.jalsaria.mobile.dto;

public enum Currency {
    CAD,
    USD
}
