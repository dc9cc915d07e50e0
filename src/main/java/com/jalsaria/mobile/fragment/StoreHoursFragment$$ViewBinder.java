/*
 * Connects a StoreHoursFragment to its layout. bind runs the parent binder, then finds the seven
 * day labels by id and casts each into the matching TextView field. unbind clears the same seven
 * fields once the parent has unbound.
 */
package com.jalsaria.mobile.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jalsaria.mobile.R;

public class StoreHoursFragment$$ViewBinder<T extends com.jalsaria.mobile.fragment.StoreHoursFragment> extends JalsariaFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field name in its message when the layout lacks the
    // id, so the layout must contain all seven ids.
    view = finder.findRequiredView(source, R.id.store_hour_monday, "field 'monday'");
    target.monday = finder.castView(view, R.id.store_hour_monday, "field 'monday'");
    view = finder.findRequiredView(source, R.id.store_hour_tuesday, "field 'tuesday'");
    target.tuesday = finder.castView(view, R.id.store_hour_tuesday, "field 'tuesday'");
    view = finder.findRequiredView(source, R.id.store_hour_wednesday, "field 'wednesday'");
    target.wednesday = finder.castView(view, R.id.store_hour_wednesday, "field 'wednesday'");
    view = finder.findRequiredView(source, R.id.store_hour_thursday, "field 'thursday'");
    target.thursday = finder.castView(view, R.id.store_hour_thursday, "field 'thursday'");
    view = finder.findRequiredView(source, R.id.store_hour_friday, "field 'friday'");
    target.friday = finder.castView(view, R.id.store_hour_friday, "field 'friday'");
    view = finder.findRequiredView(source, R.id.store_hour_saturday, "field 'saturday'");
    target.saturday = finder.castView(view, R.id.store_hour_saturday, "field 'saturday'");
    view = finder.findRequiredView(source, R.id.store_hour_sunday, "field 'sunday'");
    target.sunday = finder.castView(view, R.id.store_hour_sunday, "field 'sunday'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing drops the fragment's references to these views.
    target.monday = null;
    target.tuesday = null;
    target.wednesday = null;
    target.thursday = null;
    target.friday = null;
    target.saturday = null;
    target.sunday = null;
  }
}
