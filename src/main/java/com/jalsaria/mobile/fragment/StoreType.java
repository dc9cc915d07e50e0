/*
 * Package-private set of three store kinds: onDemand, shipping and unDefined.
 */
package com.jalsaria.mobile.fragment;

enum StoreType {
    onDemand,
    shipping,
    unDefined
}
