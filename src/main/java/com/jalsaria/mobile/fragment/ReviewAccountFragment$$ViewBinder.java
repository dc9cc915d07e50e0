/*
 * Binds the review fragment's fields and click handlers to views found in the given source, and
 * clears those fields again on unbind. bind lets the superclass bind its own views first, then
 * looks up each required id, stores the view in its field (cast when the field is a TextView) and
 * attaches debounced listeners that forward clicks to the fragment's handler methods. unbind also
 * calls the superclass first, then nulls each field bound here. bind must run before the fragment
 * reads these fields, and they are null again after unbind.
 */
package com.jalsaria.mobile.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.jalsaria.mobile.R;

/**
 * T is bounded by the fragment type so the binder can write its package-private fields and call
 * its package-private click handlers directly.
 */
public class ReviewAccountFragment$$ViewBinder<T extends com.jalsaria.mobile.fragment.ReviewAccountFragment> extends com.jalsaria.mobile.fragment.JalsariaFragment$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    // The superclass binds the views declared by the parent fragment, so both sets of fields are
    // filled after this call.
    super.bind(finder, target, source);

    // One local is reused for every lookup; each listener captures target, which is final, not
    // this variable, so reassigning it does not affect earlier listeners.
    View view;
    // findRequiredView fails at bind time with this description in its message when the id is
    // absent from the layout, rather than leaving a null field to fail later.
    view = finder.findRequiredView(source, R.id.account_contact_edit, "field 'editContact' and method 'onEditContact'");
    // castView checks that the found view fits the field's TextView type and reports the
    // description if it does not.
    target.editContact = finder.castView(view, R.id.account_contact_edit, "field 'editContact'");
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // quick double tap opens the editor only once.
    view.setOnClickListener(new DebouncingOnClickListener( ) {
      @Override public void doClick(View p0) {
        target.onEditContact();
      }
    });
    view = finder.findRequiredView(source, R.id.account_address_edit, "field 'editAddress' and method 'onEditAddress'");
    target.editAddress = finder.castView(view, R.id.account_address_edit, "field 'editAddress'");
    view.setOnClickListener(new DebouncingOnClickListener( ) {
      @Override public void doClick(View p0) {
        target.onEditAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.account_payment_edit, "field 'editBilling' and method 'onEditPayment'");
    target.editBilling = finder.castView(view, R.id.account_payment_edit, "field 'editBilling'");
    view.setOnClickListener(new DebouncingOnClickListener( ) {
      @Override public void doClick(View p0) {
        target.onEditPayment();
      }
    });
    view = finder.findRequiredView(source, R.id.account_contact_name, "field 'name'");
    target.name = finder.castView(view, R.id.account_contact_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.account_contact_email, "field 'email'");
    target.email = finder.castView(view, R.id.account_contact_email, "field 'email'");
    view = finder.findRequiredView(source, R.id.account_contact_phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.account_contact_phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.account_gift_name, "field 'giftName'");
    target.giftName = finder.castView(view, R.id.account_gift_name, "field 'giftName'");
    view = finder.findRequiredView(source, R.id.account_gift_email, "field 'giftEmail'");
    target.giftEmail = finder.castView(view, R.id.account_gift_email, "field 'giftEmail'");
    view = finder.findRequiredView(source, R.id.account_gift_phone, "field 'giftPhone'");
    target.giftPhone = finder.castView(view, R.id.account_gift_phone, "field 'giftPhone'");
    view = finder.findRequiredView(source, R.id.review_account_recipient, "field 'recipient'");
    // recipient is declared as a plain View, so it is stored without a cast.
    target.recipient = view;
    view = finder.findRequiredView(source, R.id.account_address_street, "field 'addressStreet'");
    target.addressStreet = finder.castView(view, R.id.account_address_street, "field 'addressStreet'");
    view = finder.findRequiredView(source, R.id.account_address_city_state, "field 'addressCityState'");
    target.addressCityState = finder.castView(view, R.id.account_address_city_state, "field 'addressCityState'");
    view = finder.findRequiredView(source, R.id.account_payment_name, "field 'paymentName'");
    target.paymentName = finder.castView(view, R.id.account_payment_name, "field 'paymentName'");
    view = finder.findRequiredView(source, R.id.account_payment_cardnumber, "field 'paymentCardNumber'");
    target.paymentCardNumber = finder.castView(view, R.id.account_payment_cardnumber, "field 'paymentCardNumber'");
    view = finder.findRequiredView(source, R.id.account_payment_expdata, "field 'paymentExpData'");
    target.paymentExpData = finder.castView(view, R.id.account_payment_expdata, "field 'paymentExpData'");
    view = finder.findRequiredView(source, R.id.account_address_apt, "field 'addressApt'");
    target.addressApt = finder.castView(view, R.id.account_address_apt, "field 'addressApt'");
    view = finder.findRequiredView(source, R.id.account_detail_submit_order, "field 'orderTotal'");
    target.orderTotal = finder.castView(view, R.id.account_detail_submit_order, "field 'orderTotal'");
    view = finder.findRequiredView(source, R.id.account_detail_header_text, "field 'headerText'");
    target.headerText = finder.castView(view, R.id.account_detail_header_text, "field 'headerText'");
    view = finder.findRequiredView(source, R.id.account_detail_complete_profile, "field 'completeProfile'");
    target.completeProfile = view;
    view = finder.findRequiredView(source, R.id.account_detail_update_payment_wrapper, "field 'updatePaymentWrapper'");
    target.updatePaymentWrapper = view;
    // The submit view is stored as a plain View and also forwards its clicks to
    // onSubmitOrderClicked.
    view = finder.findRequiredView(source, R.id.checkout_submit, "field 'checkout' and method 'onSubmitOrderClicked'");
    target.checkout = view;
    view.setOnClickListener(new DebouncingOnClickListener( ) {
      @Override public void doClick(View p0) {
        target.onSubmitOrderClicked();
      }
    });
    // This add-address view shares the onEditAddress handler with the address edit link bound
    // above.
    view = finder.findRequiredView(source, R.id.add_address_wrapper, "field 'addAddress' and method 'onEditAddress'");
    target.addAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener( ) {
      @Override public void doClick(View p0) {
        target.onEditAddress();
      }
    });
    // Like the payment edit link, this add-payment view routes its clicks to onEditPayment.
    view = finder.findRequiredView(source, R.id.add_payment_information_wrapper, "field 'addPayment' and method 'onEditPayment'");
    target.addPayment = view;
    view.setOnClickListener(new DebouncingOnClickListener( ) {
      @Override public void doClick(View p0) {
        target.onEditPayment();
      }
    });
    view = finder.findRequiredView(source, R.id.account_address, "field 'addressWrapper'");
    target.addressWrapper = view;
    view = finder.findRequiredView(source, R.id.account_payment, "field 'paymentWrapper'");
    target.paymentWrapper = view;
    // The add name and phone prompt opens the same contact editor as the contact edit link.
    view = finder.findRequiredView(source, R.id.account_detail_add_name_phone, "field 'addNamePhone' and method 'onEditContact'");
    target.addNamePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener( ) {
      @Override public void doClick(View p0) {
        target.onEditContact();
      }
    });
    // This view and the gift edit link are bound only for their clicks; with no field to hold
    // them, unbind has nothing to clear for either.
    view = finder.findRequiredView(source, R.id.update_payment_pop_up_go, "method 'onEditPayment'");
    view.setOnClickListener(new DebouncingOnClickListener( ) {
      @Override public void doClick(View p0) {
        target.onEditPayment();
      }
    });
    view = finder.findRequiredView(source, R.id.account_gift_edit, "method 'onEditGift'");
    view.setOnClickListener(new DebouncingOnClickListener( ) {
      @Override public void doClick(View p0) {
        target.onEditGift();
      }
    });
  }

  /**
   * unbind clears only fields and removes no listeners; the click listeners set in bind stay on
   * their views and still hold the target.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // Each field assigned in bind is nulled, so the fragment no longer references the old view
    // hierarchy.
    target.editContact = null;
    target.editAddress = null;
    target.editBilling = null;
    target.name = null;
    target.email = null;
    target.phone = null;
    target.giftName = null;
    target.giftEmail = null;
    target.giftPhone = null;
    target.recipient = null;
    target.addressStreet = null;
    target.addressCityState = null;
    target.paymentName = null;
    target.paymentCardNumber = null;
    target.paymentExpData = null;
    target.addressApt = null;
    target.orderTotal = null;
    target.headerText = null;
    target.completeProfile = null;
    target.updatePaymentWrapper = null;
    target.checkout = null;
    target.addAddress = null;
    target.addPayment = null;
    target.addressWrapper = null;
    target.paymentWrapper = null;
    target.addNamePhone = null;
  }
}
