/*
 * Lets the user pick a delivery day among the next five and a time window within that day's store
 * hours, then stores the window's start and end in the session. The private constructor puts the
 * entry flag into the arguments and onCreateFragment reads it back. onViewCreated fills the date
 * wheel and, through populateTimePicker, the time wheel, preselecting any saved start time. Each
 * date chosen on the wheel refills availableTime and the time wheel; onNextClicked looks up the
 * chosen label in availableTime, saves its pair and leaves the screen.
 */
package com.jalsaria.mobile.fragment;

import android.os.Bundle;
import android.support.v4.util.Pair;
import android.util.Log;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.jalsaria.mobile.R;
import com.jalsaria.mobile.activity.DeliveryOptionsFragment;
import com.jalsaria.mobile.activity.JalsariaActivity;
import com.jalsaria.mobile.dto.Store;
import com.jalsaria.mobile.dto.StoreHourWithDay;
import com.jalsaria.mobile.dto.StoreHours;
import com.jalsaria.mobile.util.Util;
import com.jalsaria.mobile.widget.HorizontalWheelView;
import com.jalsaria.mobile.widget.VerticalWheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class ScheduleFragment extends JalsariaFragment {

    /**
     * Argument key under which the entry flag survives the fragment being re-created.
     */
    private static final String FROM_DELIVERY_OPTIONS = "from_delivery_options";

    @Bind(R.id.schedule_date_picker)  HorizontalWheelView datePicker;
    @Bind(R.id.schedule_time_picker)  VerticalWheelView timePicker;

    /**
     * Maps each label shown on the time wheel to its start and end strings; empty until a day with
     * both opening and closing times has been loaded.
     */
    private Map<String, Pair<String, String>> availableTime = new HashMap<>();
    private DateTimeFormatter formatter = DateTimeFormat.forPattern("Y-M-d'T'HH:mm:ss");
    /**
     * Day whose windows the time wheel shows; replaced from the date wheel's list on every
     * selection.
     */
    private DateTime selectedDate;
    private boolean isFromDeliveryOptions;

    /**
     * The system re-creates the fragment with this constructor; the arguments that the other one sets
     * carry the flag saying where the screen was opened from.
     */
    public ScheduleFragment() {
    }

    private ScheduleFragment(boolean isFromDeliveryOptions) {
        this.isFromDeliveryOptions = isFromDeliveryOptions;
        Bundle arguments = new Bundle();
        arguments.putBoolean(FROM_DELIVERY_OPTIONS, isFromDeliveryOptions);
        setArguments(arguments);
    }

    public static void show(JalsariaActivity activity, boolean isFromDeliveryOptions) {
        // The fourth animation is slide_down only when the screen was opened from delivery
        // options, and 0 otherwise.
        activity.replaceFragment(new ScheduleFragment(isFromDeliveryOptions), R.anim.slide_up, R.anim.still, R.anim.still, isFromDeliveryOptions? R.anim.slide_down : 0);
    }

    @OnClick(R.id.delivery_options_next)
    public void onNextClicked() {
        // With no windows loaded the session keeps whatever schedule it had; a label with no entry
        // is skipped the same way.
        if (!availableTime.isEmpty()) {
            Pair<String, String> scheduleWindow = availableTime.get(timePicker.getSeletedItem());
            if (scheduleWindow != null) {
                getTSession().setScheduleStartTime(scheduleWindow.first);
                getTSession().setScheduleEndTime(scheduleWindow.second);
            }
        }
        // Popping returns to the screen below; when the flag is false the delivery options screen
        // is then opened.
        getFragmentManager().popBackStack();
        if (!isFromDeliveryOptions) {
            DeliveryOptionsFragment.show((JalsariaActivity) getActivity());
        }
    }

    @Override
    public void onStartFragment() {

    }

    @Override
    public int getLayout() {
        return R.layout.schedule_activity;
    }

    @Override
    public void onCreateFragment() {
        // Restores the flag from the arguments, which also covers re-creation through the public
        // constructor, since that constructor leaves the field false.
        isFromDeliveryOptions = getArguments().getBoolean(FROM_DELIVERY_OPTIONS);
    }

    @Override
    public void onViewCreated() {
        hideKeyboard();
        final List<DateTime> dates = new ArrayList<>();
        DateTime now = DateTime.now();
        int selectedPos = 0;

        // A saved start time decides which day is preselected; without one, today is.
        if (!getTSession().getScheduleStartTime().isEmpty()) {
            selectedDate = formatter.parseDateTime(getTSession().getScheduleStartTime());
        } else {
            selectedDate = now;
        }

        // loop the next 5 days for date picker
        for (int i=0; i<5; i++) {
            // Adds whole days as milliseconds, so i = 2 adds 172,800,000 ms to now.
            DateTime dt = now.plus(TimeUnit.DAYS.toMillis(i));
            dates.add(dt);
            // Matches on the whole date; a saved date outside the five-day range leaves index 0
            // selected.
            if (selectedDate.toLocalDate().equals(dt.toLocalDate())) {
                selectedPos = i;
            }
        }
        // The time picker is filled for the selected day, not for a saved date outside the range.
        selectedDate = dates.get(selectedPos);

        datePicker.setItems(dates);
        datePicker.selectIndex(selectedPos);
        datePicker.setOnWheelItemSelectedListener(new HorizontalWheelView.OnWheelItemSelectedListener() {
            @Override public void onWheelItemChanged(HorizontalWheelView wheelView, int itemIndex) {
            }
            // A user's choice refills the time wheel with fromUser true, so it starts on its first
            // window, not the saved one.
            @Override public void onWheelItemSelected(HorizontalWheelView wheelView, int itemIndex) {
                Log.d("schedule activity", "selected position: " + dates.get(itemIndex));
                selectedDate = dates.get(itemIndex);
                populateTimePicker(true);
            }
        });

        // The first fill passes false so a saved start time can reselect its window.
        populateTimePicker(false);
    }

    private void populateTimePicker(boolean fromUser) {
        // Hours come from the first Store in Realm.
        StoreHours storeHours = getRealm().where(Store.class).findFirst().getStoreHours();
        // Short day names are taken in English, whatever the device's locale, to match these labels.
        String day = selectedDate.dayOfWeek().getAsShortText(Locale.ENGLISH);
        StoreHourWithDay storeHourForTheDay = null;

        if (day.equals("Mon")) {
            storeHourForTheDay = storeHours.getMonday();
        } else if (day.equals("Tue")) {
            storeHourForTheDay = storeHours.getTuesday();
        } else if (day.equals("Wed")) {
            storeHourForTheDay = storeHours.getWednesday();
        } else if (day.equals("Thu")) {
            storeHourForTheDay = storeHours.getThursday();
        } else if (day.equals("Fri")) {
            storeHourForTheDay = storeHours.getFriday();
        } else if (day.equals("Sat")) {
            storeHourForTheDay = storeHours.getSaturday();
        } else if (day.equals("Sun")) {
            storeHourForTheDay = storeHours.getSunday();
        }

        if (storeHourForTheDay != null) {
            String startTime = storeHourForTheDay.getOpen();
            String endTime = storeHourForTheDay.getClose();
            if (startTime != null && endTime != null) {
                // The wheel lists labels in the returned map's iteration order, and availableTime
                // is replaced so onNextClicked resolves labels against this day's windows.
                availableTime = Util.getAvailableDeliveryTimes(selectedDate, startTime, endTime);
                List<String> displayTime = new ArrayList<>();
                int i = 0, selectedPos = 0;
                for (Map.Entry<String, Pair<String, String>> entry : availableTime.entrySet()) {
                    displayTime.add(entry.getKey());
                    // Only the first fill compares the saved start with each window's start; if
                    // the third window's start equals it, selectedPos becomes 2. With no match,
                    // position 0 is used.
                    if (!fromUser && entry.getValue() != null && entry.getValue().first.equals(getTSession().getScheduleStartTime())) {
                        selectedPos = i;
                    }
                    i++;
                }
                timePicker.setSeletion(selectedPos);
                timePicker.setItems(displayTime);
            } else {
                // A day with a missing open or close time shows an empty picker and keeps no
                // windows, so Next cannot save one from the previous day.
                availableTime.clear();
                timePicker.setItems(new ArrayList<String>());
            }
        } else {
            // The same for a day with no store hours.
            availableTime.clear();
            timePicker.setItems(new ArrayList<String>());
        }
    }

    @Override
    public void onResumeFragment() {
        // Reports a SCHEDULE screen view to analytics each time the fragment resumes.
        getTracker().setScreenName("SCHEDULE");
        getTracker().send(new HitBuilders.ScreenViewBuilder().build());
    }
}
