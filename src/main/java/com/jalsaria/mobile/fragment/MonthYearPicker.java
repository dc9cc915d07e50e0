/*
 * Dialog for choosing a month and a year, starting from a DateTime passed under SELECTED_DATE or
 * from now when none is given. onCreateView inflates the layout, binds the pickers, fills them
 * with month names and a year range, and installs two change listeners that keep the chosen pair
 * from falling before the starting month. The done button reports the choice to the listener given
 * through setListener, then dismisses the dialog, so setListener has to be called before the user
 * presses done.
 */
package com.jalsaria.mobile.fragment;

import android.app.DatePickerDialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalsaria.mobile.R;

import java.text.DateFormatSymbols;

import org.joda.time.DateTime;

public class MonthYearPicker extends DialogFragment {

    /**
     * The year wheel runs from the current year to twenty years later.
     */
    private final static int MAX_YEAR_OFFSET = 20;

    private DatePickerDialog.OnDateSetListener listener;

    @Bind(R.id.picker_year)
    protected NumberPicker yearPicker;

    @Bind(R.id.picker_month)
    protected NumberPicker monthPicker;

    @Bind(R.id.done)
    protected TextView done;

    /**
     * Argument key; its value is read back as a serialized DateTime.
     */
    public static final String SELECTED_DATE = "selected_date";

    private DateTime selectedDate;

    private String[] shortMonths;

    public void setListener(DatePickerDialog.OnDateSetListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if ((getArguments().getSerializable(SELECTED_DATE) == null)) {
            selectedDate = DateTime.now();
        } else {
            selectedDate = (DateTime)getArguments().getSerializable(SELECTED_DATE);
        }
        View view = inflater.inflate(R.layout.month_year_picker, container);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        ButterKnife.bind(this, view);
        getDialog().setTitle(selectedDate.toString("MMM yy"));
        
        // Month names follow the default locale, and picker values are zero-based month indexes.
        shortMonths = new DateFormatSymbols().getShortMonths();
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(shortMonths.length - 1);
        monthPicker.setDisplayedValues(shortMonths);
        // Joda months are 1-based, so June (6) becomes picker value 5.
        monthPicker.setValue(selectedDate.getMonthOfYear() - 1);

        DateTime today = DateTime.now();
        yearPicker.setMinValue(today.getYear());
        yearPicker.setMaxValue(today.getYear() + MAX_YEAR_OFFSET);
        yearPicker.setValue(selectedDate.getYear());

        monthPicker.setWrapSelectorWheel(false);
        yearPicker.setWrapSelectorWheel(false);

        monthPicker.setOnValueChangedListener(onMonthChangeListener);
        yearPicker.setOnValueChangedListener(onYearChangeListener);

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, 2047 % 100 gives 47.
                int yearInTwoDigits = yearPicker.getValue() % 100;
                // The year slot gets the two-digit year and the month slot the 1-based month
                // (picker value 2 becomes 3). The day is 0 and no DatePicker is passed.
                listener.onDateSet(null, yearInTwoDigits, monthPicker.getValue() + 1, 0);
                MonthYearPicker.this.dismiss();
            }
        });



        return view;
    }

    private final NumberPicker.OnValueChangeListener onMonthChangeListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            // With a starting month of 6 and the starting year shown, scrolling to picker value 2
            // (month 3) moves the year forward by one instead of allowing an earlier month.
            if (yearPicker.getValue() == selectedDate.getYear() && newVal + 1 < selectedDate.getMonthOfYear()) {
                yearPicker.setValue(selectedDate.getYear() + 1);
            }
        }
    };

    private final NumberPicker.OnValueChangeListener onYearChangeListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

            // Moving back to the starting year while month 3 is shown snaps the month up to the
            // starting month (value 5 for month 6).
            if (newVal == selectedDate.getYear() && monthPicker.getValue() + 1 < selectedDate.getMonthOfYear()) {
                monthPicker.setValue(selectedDate.getMonthOfYear() - 1);
            }
        }
    };


}
