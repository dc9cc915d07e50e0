/*
 * Callbacks for BrandAdapter: a row tap passes its Brand and an availability tap passes nothing.
 */
package com.jalsaria.mobile.adapter;

import com.jalsaria.mobile.dto.Brand;

public interface BrandAdapterListener {
    void onItemClicked(Brand brand);
    void onCheckAvaClicked();
}
