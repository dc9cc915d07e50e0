/*
 * Looks up the year picker, month picker and done view of a MonthYearPicker by id and stores them
 * in its fields; unbind clears the same three fields.
 */
package com.jalsaria.mobile.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jalsaria.mobile.R;

public class MonthYearPicker$$ViewBinder<T extends MonthYearPicker> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error the Finder raises when the view is absent from
    // the layout.
    view = finder.findRequiredView(source, R.id.picker_year, "field 'yearPicker'");
    target.yearPicker = finder.castView(view, R.id.picker_year, "field 'yearPicker'");
    view = finder.findRequiredView(source, R.id.picker_month, "field 'monthPicker'");
    target.monthPicker = finder.castView(view, R.id.picker_month, "field 'monthPicker'");
    view = finder.findRequiredView(source, R.id.done, "field 'done'");
    target.done = finder.castView(view, R.id.done, "field 'done'");
  }

  /**
   * Dropping the references keeps the fragment from holding views after they are torn down.
   */
  @Override public void unbind(T target) {
    target.yearPicker = null;
    target.monthPicker = null;
    target.done = null;
  }
}
