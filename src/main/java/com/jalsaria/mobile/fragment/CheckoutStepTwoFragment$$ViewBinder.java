/*
 * Generated ButterKnife binder that wires the checkout contact layout into
 * CheckoutStepTwoFragment. bind finds each required view by id, casts it into the fragment's field
 * and attaches debounced click handlers; unbind clears the same fields. The base binder runs first
 * in both directions, so fields declared in JalsariaFragment are handled too.
 */
package com.jalsaria.mobile.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalsaria.mobile.R;

public class CheckoutStepTwoFragment$$ViewBinder<T extends com.jalsaria.mobile.fragment.CheckoutStepTwoFragment> extends com.jalsaria.mobile.fragment.JalsariaFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the id is absent from source, so every
    // view named here must exist in the layout.
    view = finder.findRequiredView(source, R.id.checkout_phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.checkout_phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.checkout_first_name, "field 'first'");
    target.first = finder.castView(view, R.id.checkout_first_name, "field 'first'");
    view = finder.findRequiredView(source, R.id.checkout_last_name, "field 'last'");
    target.last = finder.castView(view, R.id.checkout_last_name, "field 'last'");
    view = finder.findRequiredView(source, R.id.checkout_apt_number, "field 'address2'");
    target.address2 = finder.castView(view, R.id.checkout_apt_number, "field 'address2'");
    // The address row is both a stored field and the click target that opens the location screen;
    // DebouncingOnClickListener drops extra taps that arrive before it re-enables.
    view = finder.findRequiredView(source, R.id.checkout_address_edit, "field 'addressEdit' and method 'showLocationFragment'");
    target.addressEdit = finder.castView(view, R.id.checkout_address_edit, "field 'addressEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.showLocationFragment();
      }
    });
    view = finder.findRequiredView(source, R.id.checkout_tabtwo, "field 'tab2'");
    target.tab2 = finder.castView(view, R.id.checkout_tabtwo, "field 'tab2'");
    // The next button gets only a click handler and no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.checkout_header_next, "method 'onNextClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onNextClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields keeps the fragment from holding views past their life; the click
    // listeners set in bind stay on the views themselves.
    target.phone = null;
    target.first = null;
    target.last = null;
    target.address2 = null;
    target.addressEdit = null;
    target.tab2 = null;
  }
}
