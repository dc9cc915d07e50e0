/*
 * Binds the edit-billing layout to the fragment's fields and forwards view events to its handler
 * methods. bind first runs the base binder, then looks up each view by id and stores it in a
 * fragment field. It attaches focus, click and checked listeners, and each one only calls the
 * matching fragment method with the event's flag. unbind undoes the field assignments by nulling
 * every field bound here. The fragment's handlers may read other bound fields, so every field must
 * be assigned before any event can fire.
 */
package com.jalsaria.mobile.fragment.profile;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalsaria.mobile.R;
import com.jalsaria.mobile.fragment.JalsariaFragment$$ViewBinder;

public class EditBillingFragment$$ViewBinder<T extends EditBillingFragment> extends JalsariaFragment$$ViewBinder<T> {
  /**
   * Every lookup goes through finder with the same source, so this works for whatever root the
   * base binder is given.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs before the local lookups so the base class's own views are bound before this subclass
    // adds its fields and listeners.
    super.bind(finder, target, source);

    View view;
    // A required lookup fails with the given description string if the layout has no view with
    // this id; the string names both the field and any methods wired to the view.
    view = finder.findRequiredView(source, R.id.edit_billing_name, "field 'name'");
    target.name = finder.castView(view, R.id.edit_billing_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.edit_billing_card_number, "field 'cardNumber' and method 'onCardNumberFocusChanged'");
    target.cardNumber = finder.castView(view, R.id.edit_billing_card_number, "field 'cardNumber'");
    // Only the focus flag is forwarded; the view argument is dropped because the handler reads the
    // bound cardNumber field directly.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View p0, boolean p1) {
        target.onCardNumberFocusChanged(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_billing_zip, "field 'zip'");
    target.zip = finder.castView(view, R.id.edit_billing_zip, "field 'zip'");
    view = finder.findRequiredView(source, R.id.edit_billing_security_code, "field 'cvv' and method 'onCVVFocusChanged'");
    target.cvv = finder.castView(view, R.id.edit_billing_security_code, "field 'cvv'");
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View p0, boolean p1) {
        target.onCVVFocusChanged(p1);
      }
    });
    // The expiry field gets both a debounced click listener and a focus listener, and both lead
    // the fragment to open its month and year picker.
    view = finder.findRequiredView(source, R.id.edit_billing_exp_data, "field 'expDate', method 'onExpClicked', and method 'onExpFocusChanged'");
    target.expDate = finder.castView(view, R.id.edit_billing_exp_data, "field 'expDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onExpClicked();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View p0, boolean p1) {
        target.onExpFocusChanged(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.scan_my_card, "field 'scan' and method 'onScanClicked'");
    // Assigned without castView because the fragment field is a plain View, so any view type in
    // the layout fits.
    target.scan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onScanClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.edit_billing_same_as_delivery, "field 'sameAsDelivery' and method 'onSameAsDeliveryChecked'");
    // The local variable is typed as View, so it is cast to CompoundButton to reach
    // setOnCheckedChangeListener; the checked state goes to onSameAsDeliveryChecked.
    target.sameAsDelivery = finder.castView(view, R.id.edit_billing_same_as_delivery, "field 'sameAsDelivery'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onSameAsDeliveryChecked(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_billing_address1, "field 'address1'");
    target.address1 = finder.castView(view, R.id.edit_billing_address1, "field 'address1'");
    view = finder.findRequiredView(source, R.id.edit_billing_address2, "field 'address2'");
    target.address2 = finder.castView(view, R.id.edit_billing_address2, "field 'address2'");
    view = finder.findRequiredView(source, R.id.edit_billing_city, "field 'city'");
    target.city = finder.castView(view, R.id.edit_billing_city, "field 'city'");
    view = finder.findRequiredView(source, R.id.edit_billing_state, "field 'state'");
    target.state = finder.castView(view, R.id.edit_billing_state, "field 'state'");
    view = finder.findRequiredView(source, R.id.edit_billing_country, "field 'country'");
    target.country = finder.castView(view, R.id.edit_billing_country, "field 'country'");
    view = finder.findRequiredView(source, R.id.edit_billing_scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.edit_billing_scroll_view, "field 'scrollView'");
    // The update button is only wired to onUpdate and has no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.edit_billing_update, "method 'onUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUpdate();
      }
    });
  }

  /**
   * The base unbind runs first, and then every field assigned in bind is set back to null. The
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.name = null;
    target.cardNumber = null;
    target.zip = null;
    target.cvv = null;
    target.expDate = null;
    target.scan = null;
    target.sameAsDelivery = null;
    target.address1 = null;
    target.address2 = null;
    target.city = null;
    target.state = null;
    target.country = null;
    target.scrollView = null;
  }
}
