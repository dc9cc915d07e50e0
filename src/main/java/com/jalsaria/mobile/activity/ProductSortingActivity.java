/*
 * Lets the user pick a sort order with three radio buttons and a price range with a slider built
 * in code, then saves both into the JalsariaSession singleton. onCreateJalsariaActivity seeds the
 * slider and radio buttons from the session. The slider's listener keeps selectedMin, selectedMax
 * and the price labels current and swaps between the Close and Clear buttons. Clear resets the
 * controls and the session's chosen range, Apply saves and then closes, and Close only finishes
 * with a slide-down animation.
 */
package com.jalsaria.mobile.activity;

import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.jalsaria.mobile.R;
import com.jalsaria.mobile.util.JalsariaSession;
import com.jalsaria.mobile.widget.RangeSeekBar;

/**
 * Screen for choosing the product sort order and price range; choices are written into the shared
 * JalsariaSession when Apply is pressed.
 */
public class ProductSortingActivity extends BaseActivity {

    /**
     * Built in code in onCreateJalsariaActivity and added to the price range container, so it is
     * not a bound view.
     */
    private RangeSeekBar<Integer> seekBar;

    /**
     * The slider's bounds as last moved, with -1 for the top stop; only Apply writes the slider
     * into the session.
     */
    private int selectedMin = -1, selectedMax = -1;

    @Bind(R.id.product_filter_min_label)
    TextView priceMin;

    @Bind(R.id.product_filter_max_label)
    TextView priceMax;

    @Bind(R.id.product_filter_screen_a_to_z)
    RadioButton aToZ;

    @Bind(R.id.product_filter_screen_low_price)
    RadioButton lowPrice;

    @Bind(R.id.product_filter_screen_high_price)
    RadioButton highPrice;

    @Bind(R.id.product_filter_clear)
    View clear;

    @Bind(R.id.product_filter_apply)
    View apply;

    @Bind(R.id.product_filter_close)

    View close;

    @OnClick(R.id.product_filter_apply)
    void onApplyClicked() {

        // The checks run in order and a later match overwrites an earlier one; if none is checked,
        // the session's sorting is left as it was.
        if (lowPrice.isChecked())
            JalsariaSession.getInstance().sorting = JalsariaSession.ProductSorting.PRICELOW;

        if (highPrice.isChecked())
            JalsariaSession.getInstance().sorting = JalsariaSession.ProductSorting.PRICEHIGH;

        if (aToZ.isChecked())
            JalsariaSession.getInstance().sorting = JalsariaSession.ProductSorting.ALPHA;

        JalsariaSession.getInstance().price_min_selected = seekBar.getSelectedMinValue();
        JalsariaSession.getInstance().price_max_selected = seekBar.getSelectedMaxValue();

        Log.d("filter", "max: " + String.valueOf(seekBar.getSelectedMaxValue()) + " min: " + String.valueOf(seekBar.getSelectedMinValue()));

        // 201 is the slider's top stop, so a range dragged all the way up stores the session's
        // price_max instead; with price_max 350 the saved maximum is 350, not 201.
        if (seekBar.getSelectedMaxValue() == 201)
            JalsariaSession.getInstance().price_max_selected = JalsariaSession.getInstance().price_max;

        // Apply and Close share the same finish and exit animation.
        onClose();
    }

    @OnClick(R.id.product_filter_close)
    void onClose() {

        this.finish();
        // Called after finish so the exit uses the still and slide-down animations instead of the
        // default transition.
        this.overridePendingTransition(R.anim.still, R.anim.slide_down);
    }

    @OnClick(R.id.product_filter_clear)
    void onClear() {

        // reset also clears the session's chosen range at once, without waiting for Apply; Close
        // is then forced visible because nothing differs from the defaults.
        this.reset();

        close.setVisibility(View.VISIBLE);
        clear.setVisibility(View.GONE);
    }

    @Override
    protected int getLayout() {
        return R.layout.product_filter_sorting;
    }

    @Override
    protected void onCreateJalsariaActivity() {

        mTracker.setScreenName("FILTER");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // A session price_min of -1 makes the slider start at 0, while the upper bound is fixed at
        // 201 whatever the session's price_max is.
        int min = (JalsariaSession.getInstance().price_min == -1) ? 0 : JalsariaSession.getInstance().price_min;
        seekBar = new RangeSeekBar<Integer>(min, 201, super.context);
        seekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
                // handle changed range values
                selectedMax = maxValue;
                selectedMin = minValue;
                priceMin.setText("$" + minValue);
                priceMax.setText("$" + maxValue);

                // At the top stop the label shows the session's own maximum and selectedMax
                // becomes -1, so updateCloseClear treats it as unset; with price_max 350 the label
                // reads "$350".
                if (maxValue == 201) {
                    priceMax.setText("$" + JalsariaSession.getInstance().price_max);
                    selectedMax = -1;
                }

                updateCloseClear();
            }
        });

        seekBar.setNotifyWhileDragging(true);
        // A stored -1 means no range was chosen, so the thumbs go to the slider's ends, 0 and 201.
        if (JalsariaSession.getInstance().price_min_selected != -1)
            seekBar.setSelectedMinValue(JalsariaSession.getInstance().price_min_selected);
        else seekBar.setSelectedMinValue(0);
        if (JalsariaSession.getInstance().price_max_selected != -1)
            seekBar.setSelectedMaxValue(JalsariaSession.getInstance().price_max_selected);
        else seekBar.setSelectedMaxValue(201);
        seekBar.notifyDataChanged();

        // Any sorting other than the two price orders falls through to A to Z.
        switch (JalsariaSession.getInstance().sorting) {

            case PRICELOW:
                lowPrice.setChecked(true);
                break;

            case PRICEHIGH:
                highPrice.setChecked(true);
                break;

            case ALPHA:
            default:
                aToZ.setChecked(true);
                break;
        }

        // The slider keeps its own wrapped size and is centred inside the price range container.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        RelativeLayout priceRangeContainer = (RelativeLayout) findViewById(R.id.product_filter_price_range);
        priceRangeContainer.addView(seekBar, params);
    }

    private void reset() {
        seekBar.setNormalizedMinValue(0.0);
        seekBar.setNormalizedMaxValue(201.0);
        seekBar.notifyDataChanged();
        aToZ.setChecked(true);

        // Writing -1 marks both bounds as unset, the same value onCreateJalsariaActivity reads as
        // no range chosen.
        JalsariaSession.getInstance().price_min_selected = -1;
        JalsariaSession.getInstance().price_max_selected = -1;
    }

    private void updateCloseClear() {

        // Clear shows only when a bound is set (not -1) and differs from the session's own min or
        // max (an unset min being the slider's 0); otherwise Close shows.
        if ((selectedMax != -1 && selectedMax != JalsariaSession.getInstance().price_max) || (selectedMin != -1 && selectedMin != Math.max(JalsariaSession.getInstance().price_min, 0))) {
            close.setVisibility(View.GONE);
            clear.setVisibility(View.VISIBLE);
        } else {
            close.setVisibility(View.VISIBLE);
            clear.setVisibility(View.GONE);
        }
    }
}
