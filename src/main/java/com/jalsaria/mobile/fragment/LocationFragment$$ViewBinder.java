/*
 * Binds a LocationFragment to its views after the parent binder has run. Eleven required views are
 * looked up; those used as typed widgets are cast, and plain View fields are assigned directly.
 * Listeners send focus changes on the address box to onAddressFocusChanged, and debounced clicks
 * on the main content, the update button and both country radios to their handlers. unbind nulls
 * all eleven fields after the parent's unbind, so they may be used only while bound.
 */
package com.jalsaria.mobile.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalsaria.mobile.R;
import com.jalsaria.mobile.widget.AddressAutoCompleteTextView;
import com.jalsaria.mobile.widget.InputEditField;

// Generated code from Butter Knife. Do not modify!
public class LocationFragment$$ViewBinder<T extends LocationFragment> extends JalsariaFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // A single lookup serves both the field and its focus listener, so both are attached to the
    // same view.
    view = finder.findRequiredView(source, R.id.edit_delivery_location, "field 'address' and method 'onAddressFocusChanged'");
    target.address = finder.<AddressAutoCompleteTextView>castView(view, R.id.edit_delivery_location, "field 'address'");
    // This focus listener is not debounced and passes on only the new hasFocus state; the view
    // argument is ignored.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(
        android.view.View p0,
        boolean p1
      ) {
        target.onAddressFocusChanged(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_delivery_location_apt, "field 'apt'");
    target.apt = finder.<InputEditField>castView(view, R.id.edit_delivery_location_apt, "field 'apt'");
    view = finder.findRequiredView(source, R.id.edit_delivery_address_header, "field 'edditAddressHeader'");
    target.edditAddressHeader = view;
    // The whole content wrapper is clickable, so a tap on it outside the clickable child views
    // reaches onMainContentClicked.
    view = finder.findRequiredView(source, R.id.landing_main_content, "field 'rootWrapper' and method 'onMainContentClicked'");
    target.rootWrapper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onMainContentClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.edit_delivery_location_update, "field 'update' and method 'onUpdateClicked'");
    target.update = finder.<TextView>castView(view, R.id.edit_delivery_location_update, "field 'update'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onUpdateClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.location_focus, "field 'locationFocus'");
    target.locationFocus = finder.<EditText>castView(view, R.id.location_focus, "field 'locationFocus'");
    view = finder.findRequiredView(source, R.id.landing_loading_view, "field 'loadingView'");
    target.loadingView = view;
    view = finder.findRequiredView(source, R.id.landing_getting_liquor_inventory, "field 'loadingWrapper'");
    target.loadingWrapper = view;
    // The radios use click listeners rather than checked-change listeners, so their handlers run
    // only on user taps and not when setChecked is called in code.
    view = finder.findRequiredView(source, R.id.location_usa, "field 'countryUSA' and method 'onUSAChecked'");
    target.countryUSA = finder.<RadioButton>castView(view, R.id.location_usa, "field 'countryUSA'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onUSAChecked();
      }
    });
    view = finder.findRequiredView(source, R.id.location_canada, "field 'countryCanada' and method 'onCanadaChecked'");
    target.countryCanada = finder.<RadioButton>castView(view, R.id.location_canada, "field 'countryCanada'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCanadaChecked();
      }
    });
    view = finder.findRequiredView(source, R.id.location_change_address_warning, "field 'changeAddressWarning'");
    target.changeAddressWarning = view;
  }

  /**
   * Every field assigned in bind is cleared here; the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.address = null;
    target.apt = null;
    target.edditAddressHeader = null;
    target.rootWrapper = null;
    target.update = null;
    target.locationFocus = null;
    target.loadingView = null;
    target.loadingWrapper = null;
    target.countryUSA = null;
    target.countryCanada = null;
    target.changeAddressWarning = null;
  }
}
