/*
 * Lets the user choose delivery within two hours or a scheduled delivery, open the gift screen and
 * type delivery instructions, writing each choice into the session from getTSession. onViewCreated
 * reads the first stored Store's capabilities and open state and decides which parts of the screen
 * show. onResumeFragment runs each time the screen returns: it re-reads the session and re-checks
 * the radio buttons, and those setChecked calls fire the check handlers, which write
 * isScheduledDelivery back. When the store is closed, the session gets the earliest delivery
 * window found over the next six days.
 */
package com.jalsaria.mobile.activity;

import android.support.v4.util.Pair;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.google.android.gms.analytics.HitBuilders;
import com.jalsaria.mobile.R;
import com.jalsaria.mobile.dto.RealmString;
import com.jalsaria.mobile.dto.Store;
import com.jalsaria.mobile.dto.StoreHourWithDay;
import com.jalsaria.mobile.dto.StoreHours;
import com.jalsaria.mobile.fragment.CheckoutStepOneFragment;
import com.jalsaria.mobile.fragment.GiftFragment;
import com.jalsaria.mobile.fragment.ReviewAccountFragment;
import com.jalsaria.mobile.fragment.ScheduleFragment;
import com.jalsaria.mobile.fragment.StoreHoursFragment;
import com.jalsaria.mobile.fragment.JalsariaFragment;
import com.jalsaria.mobile.util.Util;
import com.jalsaria.mobile.widget.InputEditField;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class DeliveryOptionsFragment extends JalsariaFragment {
    @Bind(R.id.delivery_options_gift) TextView gift;
    @Bind(R.id.delivery_options_two_hrs) RadioButton deliveryOptionsTwoHours;
    @Bind(R.id.delivery_options_schedule) RadioButton deliveryOptionsSchedule;
    @Bind(R.id.delivery_options_delivery_time) TextView deliveryTime;
    @Bind(R.id.delivery_options_estimate_wrapper) View estimateWraper;
    @Bind(R.id.delivery_options_estimate) TextView estimateText;
    @Bind(R.id.delivery_options_on_demand_schedule_selector) View selector;
    @Bind(R.id.delivery_options_gift_arrow) View giftArrow;
    @Bind(R.id.delivery_options_gift_edit) View giftEdit;
    @Bind(R.id.delivery_options_store_closed) View storeClosedView;
    @Bind(R.id.delivery_options_instructions) InputEditField instructions;

    /**
     * These three flags start false and are only ever set to true, from the store's capabilities
     * in onViewCreated.
     */
    private boolean gifting = false;
    private boolean scheduled = false;
    private boolean shipping = false;
    /**
     * Counts taps on the scheduled button. It is reset to 0 when two hours gets checked, and on
     * resume it is set to 1 if scheduled is already checked, otherwise 0.
     */
    private int scheduleClickNumber = 0;

    public static void show(JalsariaActivity activity){
        activity.replaceFragment(new DeliveryOptionsFragment(),
                                 R.anim.slide_in_right,
                                 R.anim.slide_out_left,
                                 R.anim.slide_in_left,
                                 R.anim.slide_out_right);
    }

    @OnFocusChange(R.id.delivery_options_instructions)
    void onDeliveryInstructionFocusChanged(boolean hasFocus) {
        // save the instructions when the input field loses focus
        if (!hasFocus) getTSession().setSpecialInstruction(instructions.getText().toString());
    }

    @OnClick(R.id.delivery_options_store_closed)
    void onStoreClosedClicked() {
        StoreHoursFragment.show((JalsariaActivity)getActivity());
    }

    @OnClick(R.id.delivery_options_schedule)
    void onScheduleRadioButtonClicked() {
        // Both buttons are set explicitly so that exactly one is checked, and their check handlers
        // then update the session.
        deliveryOptionsSchedule.setChecked(true);
        deliveryOptionsTwoHours.setChecked(false);
        scheduleClickNumber++;

        // The schedule picker opens on the first tap when no start time is stored, or otherwise on
        // the second tap. For example, on resume with scheduled checked the counter is 1, so one
        // tap makes it 2 and opens the picker; with two hours checked and a start time stored, the
        // first tap only switches the option.
        if (getTSession().getScheduleStartTime().isEmpty()  || scheduleClickNumber >= 2) {
            ScheduleFragment.show((JalsariaActivity) getActivity(), true);
        }
    }

    /**
     * A logged-in user goes to the account review step; anyone else goes to checkout step one.
     */
    @OnClick(R.id.delivery_options_next)
    void onNext() {
        if (isLoggedIn()){
            ReviewAccountFragment.show((JalsariaActivity)getActivity());
        }
        else{
            CheckoutStepOneFragment.show((JalsariaActivity)getActivity());
        }
    }

    @OnClick(R.id.delivery_options_two_hrs)
    void onTwoHourClicked() {
        deliveryOptionsTwoHours.setChecked(true);
        deliveryOptionsSchedule.setChecked(false);
    }

    /**
     * Checking two hours marks the session as not scheduled, and unchecking it marks it scheduled.
     * The counter reset means the next scheduled tap counts from one.
     */
    @OnCheckedChanged(R.id.delivery_options_two_hrs)
    void onTwoHourCheckChanged(boolean isChecked) {
        getTSession().setIsScheduledDelivery(!isChecked);
        if (isChecked) scheduleClickNumber = 0;
    }

    @OnCheckedChanged(R.id.delivery_options_schedule)
    void onScheduleCheckChanged(boolean isChecked) {
        // The schedule icon shows under the button only while no start time is stored. The
        // delivery time text is orange while scheduled is checked and gray otherwise.
        deliveryOptionsSchedule.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            null,
            getTSession().getScheduleStartTime().isEmpty()? getResources().getDrawable(R.drawable.schedule_icon) : null);

        deliveryTime.setTextColor(isChecked ? getResources().getColor(R.color.orange) : getResources().getColor(R.color.gray));

        // Both check handlers write isScheduledDelivery, and they agree because the two buttons
        // are always set to opposite states.
        getTSession().setIsScheduledDelivery(isChecked);
    }

    @OnClick({R.id.delivery_options_gift, R.id.delivery_options_gift_edit,R.id.delivery_options_gift_arrow})
    void onGiftClicked() {
        // Does nothing for a store without the Gifting capability.
        if (gifting) GiftFragment.show((JalsariaActivity)getActivity());
    }

    @Override
    public void onStartFragment() {

    }

    @Override
    public int getLayout() {
        return R.layout.delivery_options_fragment;
    }

    @Override
    public void onCreateFragment() {
    }

    @Override
    public void onViewCreated() {
        final Store store = getRealm().where(Store.class).findFirst();

        // Capability names are matched ignoring case, so "gifting" and "Gifting" both count.
        for (RealmString capability : store.getCapabilities()) {
            if (capability.getString().equalsIgnoreCase("Gifting")) gifting = true;
            if (capability.getString().equalsIgnoreCase("Scheduled")) scheduled = true;
            if (capability.getString().equalsIgnoreCase("shipping")) shipping = true;
        }
        // A closed store disables the two-hour option, removes its drawable, shows the
        // store-closed view and forces scheduled delivery in the session.
        if (!store.isOpen()) {
            deliveryOptionsTwoHours.setEnabled(false);
            deliveryOptionsTwoHours.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            storeClosedView.setVisibility(View.VISIBLE);
            getTSession().setIsScheduledDelivery(true);
        } else {
            storeClosedView.setVisibility(View.GONE);
        }

        if (gifting) {
            // A stored gift first name means a gift is already set, so the edit icon and the "gift
            // for" label replace the arrow.
            boolean isGifting = !getTSession().getGiftFirstName().isEmpty();
            giftArrow.setVisibility(isGifting ? View.GONE : View.VISIBLE);
            giftEdit.setVisibility(isGifting ? View.VISIBLE : View.GONE);
            gift.setText(isGifting ? getString(R.string.gift_for,
                                               getTSession()
                                                   .getGiftFirstName()) : getString(R.string.gift));
        } else {
            gift.setText(getString(R.string.gift_not_allowed));
        }

        // Shipping takes precedence over scheduled, and it hides both the schedule selector and
        // the instructions field. The selector shows only for stores that can schedule but do not
        // ship.
        if (shipping) {
            selector.setVisibility(View.GONE);
            estimateText.setText(getResources().getText(R.string.delivery_estimate_with_shipping));
            instructions.setVisibility(View.GONE);
        } else if (scheduled) {
            estimateText.setText(getResources().getText(R.string.delivery_estimate_with_scheduled));
            instructions.setVisibility(View.VISIBLE);
            selector.setVisibility(View.VISIBLE);
            estimateWraper.setVisibility(View.VISIBLE);
        } else {
            estimateText.setText(getResources().getText(R.string.delivery_estimate));
            instructions.setVisibility(View.VISIBLE);
            selector.setVisibility(View.GONE);
            estimateWraper.setVisibility(View.VISIBLE);
        }

        // Applies the same icon and color rule as onScheduleCheckChanged to the button state at
        // view creation.
        deliveryOptionsSchedule.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getTSession().getScheduleStartTime().isEmpty() ? getResources().getDrawable(
                R.drawable.schedule_icon) : null);
        deliveryTime.setTextColor(deliveryOptionsSchedule.isChecked() ? getResources().getColor(R.color.orange) : getResources().getColor(R.color.gray));
    }

    @Override
    public void onResumeFragment() {
        final Store store =getRealm().where(Store.class).findFirst();
        getTracker().setScreenName("DELIVERY OPTIONS");
        getTracker().send(new HitBuilders.ScreenViewBuilder().build());

        // With scheduled already checked the counter starts at 1, so a single tap reopens the
        // picker.
        scheduleClickNumber = deliveryOptionsSchedule.isChecked()? 1:0;

        String giftFirstName = getTSession().getGiftFirstName();
        // A store that cannot gift keeps the gift_not_allowed label set in onViewCreated.
        if (gifting) gift.setText( giftFirstName.isEmpty() ? getResources().getString(R.string.send_as_gift) : getResources().getString(R.string.gift_for,giftFirstName));

        if (store.isOpen()){
            // Two hours is checked unless the session is scheduled and has a start time. For
            // example, scheduled with an empty start time still selects two hours, and the check
            // handler then sets scheduled back to false.
            deliveryOptionsTwoHours.setChecked(!getTSession().isScheduledDelivery() || getTSession().getScheduleStartTime().isEmpty());
            deliveryOptionsSchedule.setChecked(!deliveryOptionsTwoHours.isChecked());
        } else {
            // When the store is closed, the session is filled with the earliest window from the
            // following days before scheduled is forced on, unless it holds one not yet begun.
            if (getTSession().getScheduleStartTime().isEmpty() || !DateTimeFormat.forPattern(Util.outPutTimeFormat).parseDateTime(getTSession().getScheduleStartTime()).isAfterNow())
                setNextAvailableDeliveryTime();
            // A closed store always ends with scheduled selected.
            deliveryOptionsTwoHours.setChecked(false);
            deliveryOptionsSchedule.setChecked(true);
        }

        // Once a start time is stored, the formatted end time of the window is shown; otherwise
        // the delivery time text is hidden.
        if (deliveryTime != null) {
            if (!getTSession().getScheduleStartTime().isEmpty()) {
                deliveryTime.setVisibility(View.VISIBLE);
                deliveryTime.setText(Util.getDisplayTime(getTSession().getScheduleEndTime()));
            } else {
                deliveryTime.setVisibility(View.GONE);
            }
        }
        // Restores the instructions saved when the field last lost focus, trimmed.
        instructions.setText(getTSession().getSpecialInstruction().trim());
    }

    private void setNextAvailableDeliveryTime(){
        // checks starting with tomorrow for the first available delivery time (up to six days ahead)
        for (int i = 1; i < 7; i++){
            Map.Entry<String, Pair<String, String>> nextAvailableTime = firstDeliveryWindwoForDay(DateTime.now().plusDays(i));
            // The first day that returns a window ends the search. If none of the six days has
            // one, the session keeps whatever start and end times it had, which may be empty.
            if (nextAvailableTime != null){
                getTSession().setScheduleStartTime(nextAvailableTime.getValue().first);
                getTSession().setScheduleEndTime(nextAvailableTime.getValue().second);
                break;
            }
        }
    }


    /**
     * Gets the first available delivery time for the given day, or null if there is none.
     */
    public Map.Entry<String, Pair<String, String>> firstDeliveryWindwoForDay(DateTime selectedDate){
        // Store hours come from the first stored Store on every call.
        StoreHours hours = getRealm().where(Store.class).findFirst().getStoreHours();
        StoreHourWithDay storeHour = null;

        // Short day names are taken in English, whatever the device's locale, to match "Mon".."Sun".
        String selectedDateDayOfWeek = selectedDate.dayOfWeek().getAsShortText(Locale.ENGLISH);


        // A day name that matches none of these leaves storeHour null, and the method then returns
        // null.
        if (selectedDateDayOfWeek.equals("Mon")) storeHour = hours.getMonday();
        else if (selectedDateDayOfWeek.equals("Tue")) storeHour = hours.getTuesday();
        else if (selectedDateDayOfWeek.equals("Wed")) storeHour = hours.getWednesday();
        else if (selectedDateDayOfWeek.equals("Thu")) storeHour = hours.getThursday();
        else if (selectedDateDayOfWeek.equals("Fri")) storeHour = hours.getFriday();
        else if (selectedDateDayOfWeek.equals("Sat")) storeHour = hours.getSaturday();
        else if (selectedDateDayOfWeek.equals("Sun")) storeHour = hours.getSunday();

        Map.Entry<String, Pair<String, String>> firstAvailableTime = null;

        if (storeHour != null){
            String openHour = storeHour.getOpen();
            String closeHour = storeHour.getClose();

            if (openHour != null && closeHour != null){
                // The map is a LinkedHashMap, so its first entry is the first one inserted. Its
                // pair holds the start time first and the end time second, which is how
                // setNextAvailableDeliveryTime reads it.
                LinkedHashMap<String, Pair<String, String>> availableTimes = Util.getAvailableDeliveryTimes(selectedDate, openHour, closeHour);

                // there may be no delivery window left for this day even though the store has hours
                if (!availableTimes.isEmpty()){
                    firstAvailableTime = availableTimes.entrySet().iterator().next();
                }
            }
        }
        return firstAvailableTime;
    }

}
