/*
 * Binds the cart fragment's annotated view fields to views found in its layout, wires the continue
 * button's click to the fragment's continue handler, and clears those fields again on unbind. bind
 * runs the parent binder first so inherited fields are set before these, and unbind calls the
 * parent before nulling this class's own fields. bind must run before any of the fields are read,
 * and after unbind they are all null.
 */
package com.jalsaria.mobile.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalsaria.mobile.R;

public class CartFragment$$ViewBinder<T extends com.jalsaria.mobile.fragment.CartFragment>
    extends com.jalsaria.mobile.fragment.JalsariaFragment$$ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout missing any of these ids fails here
   * with the quoted field description instead of leaving a field null.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // One view serves as both the checkout field and the click target, so its description names
    // both.
    view = finder.findRequiredView(source, R.id.cart_continue, "field 'checkout' and method 'onOntinue'");
    target.checkout = finder.castView(view, R.id.cart_continue, "field 'checkout'");
    // The debouncing listener ignores taps that come in quick succession, so a burst of taps does
    // not open delivery options several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOntinue();
      }
    });
    // Fields typed as plain View are assigned directly; castView is used only where the field has
    // a narrower type such as TextView or RecyclerView.
    view = finder.findRequiredView(source, R.id.cart_checkout_address, "field 'checkoutAddress'");
    target.checkoutAddress = view;
    view = finder.findRequiredView(source, R.id.cart_products_list, "field 'cartListView'");
    target.cartListView = finder.castView(view, R.id.cart_products_list, "field 'cartListView'");
    view = finder.findRequiredView(source, R.id.carts_store_hours, "field 'storeHours'");
    target.storeHours = view;
    view = finder.findRequiredView(source, R.id.store_hours_arrow, "field 'storeHoursArrow'");
    target.storeHoursArrow = view;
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
    view = finder.findRequiredView(source, R.id.cart_header_title, "field 'headerText'");
    target.headerText = view;
    view = finder.findRequiredView(source, R.id.store_hour_header, "field 'hourHeader'");
    target.hourHeader = view;
    view = finder.findRequiredView(source, R.id.store_hour_wrapper, "field 'hourDetail'");
    target.hourDetail = view;
  }

  /**
   * Nulling the fields releases the views; code that runs after this must check them, as
   * onResumeFragment does with cartListView.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.checkout = null;
    target.checkoutAddress = null;
    target.cartListView = null;
    target.storeHours = null;
    target.storeHoursArrow = null;
    target.monday = null;
    target.tuesday = null;
    target.wednesday = null;
    target.thursday = null;
    target.friday = null;
    target.saturday = null;
    target.sunday = null;
    target.headerText = null;
    target.hourHeader = null;
    target.hourDetail = null;
  }
}
