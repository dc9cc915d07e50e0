/*
 * Callback that receives the list position of a clicked recipe row.
 */
package com.jalsaria.mobile.adapter;

public interface RecipesOnClickedListener {
    void onClicked(int position);
}
