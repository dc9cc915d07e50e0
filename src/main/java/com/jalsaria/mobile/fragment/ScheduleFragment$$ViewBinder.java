/*
 * Connects a ScheduleFragment to its inflated layout. bind looks up the date and time wheels by
 * id, casts them into the fragment's fields and makes the Next button call onNextClicked; unbind
 * drops the two view references again.
 */
package com.jalsaria.mobile.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalsaria.mobile.R;

public class ScheduleFragment$$ViewBinder<T extends com.jalsaria.mobile.fragment.ScheduleFragment> extends com.jalsaria.mobile.fragment.JalsariaFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Whatever the parent binder binds is set before these fields.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.schedule_date_picker, "field 'datePicker'");
    target.datePicker = finder.castView(view, R.id.schedule_date_picker, "field 'datePicker'");
    view = finder.findRequiredView(source, R.id.schedule_time_picker, "field 'timePicker'");
    target.timePicker = finder.castView(view, R.id.schedule_time_picker, "field 'timePicker'");
    view = finder.findRequiredView(source, R.id.delivery_options_next, "method 'onNextClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onNextClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // The click listener stays on the button; only the field references are cleared.
    target.datePicker = null;
    target.timePicker = null;
  }
}
