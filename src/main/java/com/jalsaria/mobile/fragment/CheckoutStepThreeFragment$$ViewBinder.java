/*
 * Connects the checkout payment layout to a CheckoutStepThreeFragment. bind looks up each view by
 * id, stores it in the matching target field, and wires click, focus and check listeners that call
 * the fragment's handlers; unbind sets those fields back to null. Both methods run the parent
 * binder first, so the views and listeners declared for JalsariaFragment are handled before these.
 * Every lookup uses findRequiredView, so the layout must contain each id listed here, or binding
 * fails with the quoted description.
 */
package com.jalsaria.mobile.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jalsaria.mobile.R;

/**
 * Generic over T so the same binder also serves subclasses of the fragment. The direct field
 * assignments below need those fields to be non-private.
 */
public class CheckoutStepThreeFragment$$ViewBinder<T extends CheckoutStepThreeFragment> extends com.jalsaria.mobile.fragment.JalsariaFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The expiry field gets both a click and a focus listener. Both handlers lead to the date
    // picker, so the first tap opens it whether or not the field was already focused.
    view = finder.findRequiredView(source, R.id.payment_exp_date, "field 'expDate', method 'onExpClicked', and method 'onExpFocusChanged'");
    target.expDate = finder.castView(view, R.id.payment_exp_date, "field 'expDate'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls onExpClicked once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onExpClicked();
        }
      });
    view.setOnFocusChangeListener(
      new android.view.View.OnFocusChangeListener() {
        @Override public void onFocusChange(android.view.View p0, boolean p1) {
          // p1 is the new focus state; it is passed through so the handler reacts only when the
          // field gains focus.
          target.onExpFocusChanged(p1);
        }
      });
    // The security code field has only a focus listener; gaining focus resets its length limit
    // from the current card type.
    view = finder.findRequiredView(source, R.id.payment_security_code, "field 'securityCode' and method 'onSecurityCodeFocusChanged'");
    target.securityCode = finder.castView(view, R.id.payment_security_code, "field 'securityCode'");
    view.setOnFocusChangeListener(
      new android.view.View.OnFocusChangeListener() {
        @Override public void onFocusChange(android.view.View p0, boolean p1) {
          target.onSecurityCodeFocusChanged(p1);
        }
      });
    // Focus changes on the card number decide whether the scan button is shown.
    view = finder.findRequiredView(source, R.id.payment_card_number, "field 'cardNumber' and method 'onCardNumberFocusChanged'");
    target.cardNumber = finder.castView(view, R.id.payment_card_number, "field 'cardNumber'");
    view.setOnFocusChangeListener(
      new android.view.View.OnFocusChangeListener() {
        @Override public void onFocusChange(android.view.View p0, boolean p1) {
          target.onCardNumberFocusChanged(p1);
        }
      });
    view = finder.findRequiredView(source, R.id.payment_name, "field 'name'");
    target.name = finder.castView(view, R.id.payment_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.checkout_payment_order_total, "field 'orderTotal'");
    target.orderTotal = finder.castView(view, R.id.checkout_payment_order_total, "field 'orderTotal'");
    // scan is stored as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.scan_my_card, "field 'scan' and method 'onScanClicked'");
    target.scan = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onScanClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.checkout_tabthree, "field 'tab3'");
    target.tab3 = finder.castView(view, R.id.checkout_tabthree, "field 'tab3'");
    view = finder.findRequiredView(source, R.id.process_order_wrapper, "field 'loadingWrapper'");
    target.loadingWrapper = view;
    // The header's next button becomes submit; its click runs validation and starts the order flow
    // in onNextClicked.
    view = finder.findRequiredView(source, R.id.checkout_header_next, "field 'submit' and method 'onNextClicked'");
    target.submit = finder.castView(view, R.id.checkout_header_next, "field 'submit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onNextClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.checkout_loading_view, "field 'loadingView'");
    target.loadingView = view;
    // The view is cast to CompoundButton to reach its check listener; p1 is the new checked state.
    view = finder.findRequiredView(source, R.id.edit_billing_same_as_delivery, "field 'sameAsDelivery' and method 'onSameAsDeliveryChecked'");
    target.sameAsDelivery = finder.castView(view, R.id.edit_billing_same_as_delivery, "field 'sameAsDelivery'");
    ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
      new android.widget.CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(android.widget.CompoundButton p0, boolean p1) {
          target.onSameAsDeliveryChecked(p1);
        }
      });
    // The billing address fields below are bound without listeners; their values are read only
    // when the order is sent.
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
    view = finder.findRequiredView(source, R.id.edit_billing_zip, "field 'zip'");
    target.zip = finder.castView(view, R.id.edit_billing_zip, "field 'zip'");
    view = finder.findRequiredView(source, R.id.edit_billing_scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.edit_billing_scroll_view, "field 'scrollView'");
  }

  /**
   * Clears each reference that bind set, after the parent binder has cleared its own. Listeners
   * already attached to the views are not removed here.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.expDate = null;
    target.securityCode = null;
    target.cardNumber = null;
    target.name = null;
    target.orderTotal = null;
    target.scan = null;
    target.tab3 = null;
    target.loadingWrapper = null;
    target.submit = null;
    target.loadingView = null;
    target.sameAsDelivery = null;
    target.address1 = null;
    target.address2 = null;
    target.city = null;
    target.state = null;
    target.country = null;
    target.zip = null;
    target.scrollView = null;
  }
}
