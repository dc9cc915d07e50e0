/*
 * Receives ProductsAdapter taps: image taps with a package id and row, cart taps with a package
 * id.
 */
package com.jalsaria.mobile.adapter;

public interface ProductsAdapterListener {
    void showProductDetail(int id, int pos);
    void onCartClicked(int id);
}
