/*
 * Shows the store's weekly hours as read-only text: when the view is created it reads the first
 * Store from Realm and writes one line per day into the seven bound labels. The fragment keeps no
 * state of its own, and its start, create and resume hooks do nothing.
 */
package com.jalsaria.mobile.fragment;

import android.widget.TextView;

import butterknife.Bind;

import com.jalsaria.mobile.R;
import com.jalsaria.mobile.activity.JalsariaActivity;
import com.jalsaria.mobile.dto.Store;
import com.jalsaria.mobile.dto.StoreHours;

public class StoreHoursFragment extends JalsariaFragment {

    @Bind(R.id.store_hour_monday)    TextView monday;
    @Bind(R.id.store_hour_tuesday)   TextView tuesday;
    @Bind(R.id.store_hour_wednesday) TextView wednesday;
    @Bind(R.id.store_hour_thursday)  TextView thursday;
    @Bind(R.id.store_hour_friday)    TextView friday;
    @Bind(R.id.store_hour_saturday)  TextView saturday;
    @Bind(R.id.store_hour_sunday)    TextView sunday;

    public static void show(JalsariaActivity activity) {
        activity.replaceFragment(new StoreHoursFragment(), R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onStartFragment() {

    }

    @Override
    public int getLayout() {
        return R.layout.store_hour_modal;
    }

    @Override
    public void onCreateFragment() {

    }

    @Override
    public void onViewCreated() {
        Store store = getRealm().where(Store.class).findFirst();
        StoreHours hours = store.getStoreHours();
        // An open day shows its open and close strings joined by " - ", so open 9:00 and close
        // 17:00 give "9:00 - 17:00"; a closed day shows CLOSED. The Store, its hours and each
        // day's entry must all be non-null here.
        monday.setText(hours.getMonday().isOpen()? (hours.getMonday().getOpen() + " - " + hours.getMonday().getClose()) : "CLOSED");
        tuesday.setText(hours.getTuesday().isOpen()? (hours.getTuesday().getOpen() + " - " + hours.getTuesday().getClose()) : "CLOSED");
        wednesday.setText(hours.getWednesday().isOpen()? (hours.getWednesday().getOpen() + " - " + hours.getWednesday().getClose()) : "CLOSED");
        thursday.setText(hours.getThursday().isOpen()? (hours.getThursday().getOpen() + " - " + hours.getThursday().getClose()) : "CLOSED");
        friday.setText(hours.getFriday().isOpen()? (hours.getFriday().getOpen() + " - " + hours.getFriday().getClose()) : "CLOSED");
        saturday.setText(hours.getSaturday().isOpen()? (hours.getSaturday().getOpen() + " - " + hours.getSaturday().getClose()) : "CLOSED");
        sunday.setText(hours.getSunday().isOpen()? (hours.getSunday().getOpen() + " - " + hours.getSunday().getClose()) : "CLOSED");
    }

    @Override
    public void onResumeFragment() {

    }
}
