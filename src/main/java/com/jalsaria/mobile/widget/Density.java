/*
 * Converts density-independent pixels to whole screen pixels with the context's display metrics,
 * rounding to nearest.
 */
package com.jalsaria.mobile.widget;

import android.content.Context;
import android.util.TypedValue;

class Density {

    public static int dp2px(Context context, float dp) {

        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());

        return Math.round(px);

    }
}
