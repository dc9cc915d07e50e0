/*
 * Wires the account detail screen's views to the fragment's fields and click handlers through
 * ButterKnife, on top of the base class's own bindings. bind looks up each view by id in source,
 * stores it in the matching field and, for clickable views, attaches a DebouncingOnClickListener
 * that calls back into the target. unbind later clears every field that bind set. bind must run
 * before the fragment touches any of these fields, and unbind should come after it is done with
 * them.
 */
package com.jalsaria.mobile.fragment.profile;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalsaria.mobile.R;
import com.jalsaria.mobile.fragment.JalsariaFragment$$ViewBinder;

/**
 * The type bound T lets the callbacks reach the fragment's package-private fields and handler
 * methods directly.
 */
public class AccountDetailFragment$$ViewBinder<T extends com.jalsaria.mobile.fragment.profile.AccountDetailFragment>
    extends JalsariaFragment$$ViewBinder<T>
{

    /**
     * Every lookup uses findRequiredView, so a layout that lacks any of these ids makes bind
     * throw, and the quoted text names the field or method that needed it.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        // Binds the base class's views first, so an error there surfaces before any view of this
        // screen is touched.
        super.bind(finder, target, source);

        // Reused for each lookup in turn; only the field assignments keep a reference to a view.
        View view;
        // castView checks that the found view fits the field's declared type (a TextView here) and
        // throws, naming the field, if it does not.
        view = finder.findRequiredView(source, R.id.account_contact_edit, "field 'editContact' and method 'onEditContact'");
        target.editContact = finder.castView(view, R.id.account_contact_edit, "field 'editContact'");
        // The debouncing listener drops a rapid repeat tap, so one tap opens the contact editor
        // once rather than stacking two screens.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onEditContact();
            }
        });
        // onEditAddress is also reached from add_address_wrapper further down, so both the edit
        // link and the empty-state wrapper open the same screen.
        view = finder.findRequiredView(source, R.id.account_address_edit, "field 'editAddress' and method 'onEditAddress'");
        target.editAddress = finder.castView(view, R.id.account_address_edit, "field 'editAddress'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onEditAddress();
            }
        });
        // The same onEditPayment handler is attached to three views in all: this one,
        // add_payment_information_wrapper and update_payment_pop_up_go.
        view = finder.findRequiredView(source, R.id.account_payment_edit, "field 'editBilling' and method 'onEditPayment'");
        target.editBilling = finder.castView(view, R.id.account_payment_edit, "field 'editBilling'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onEditPayment();
            }
        });
        // The views from here to headerText only display data, so they get a field and no
        // listener.
        view = finder.findRequiredView(source, R.id.account_contact_name, "field 'name'");
        target.name = finder.castView(view, R.id.account_contact_name, "field 'name'");
        view = finder.findRequiredView(source, R.id.account_contact_email, "field 'email'");
        target.email = finder.castView(view, R.id.account_contact_email, "field 'email'");
        view = finder.findRequiredView(source, R.id.account_contact_phone, "field 'phone'");
        target.phone = finder.castView(view, R.id.account_contact_phone, "field 'phone'");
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
        view = finder.findRequiredView(source, R.id.account_detail_header_text, "field 'headerText'");
        target.headerText = finder.castView(view, R.id.account_detail_header_text, "field 'headerText'");
        view = finder.findRequiredView(source, R.id.account_detail_logout, "field 'logout' and method 'onLogout'");
        // The field is a plain View, so the found view is assigned without castView.
        target.logout = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onLogout();
            }
        });
        // completeProfile and updatePaymentWrapper are stored for show and hide use only and take
        // no clicks.
        view = finder.findRequiredView(source, R.id.account_detail_complete_profile, "field 'completeProfile'");
        target.completeProfile = view;
        view = finder.findRequiredView(source, R.id.account_detail_update_payment_wrapper, "field 'updatePaymentWrapper'");
        target.updatePaymentWrapper = view;
        // A second route to onEditAddress, shown when no address is on file.
        view = finder.findRequiredView(source, R.id.add_address_wrapper, "field 'addAddress' and method 'onEditAddress'");
        target.addAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onEditAddress();
            }
        });
        // The empty-state route to onEditPayment.
        view = finder.findRequiredView(source, R.id.add_payment_information_wrapper, "field 'addPayment' and method 'onEditPayment'");
        target.addPayment = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onEditPayment();
            }
        });
        view = finder.findRequiredView(source, R.id.account_address, "field 'addressWrapper'");
        target.addressWrapper = view;
        view = finder.findRequiredView(source, R.id.account_payment, "field 'paymentWrapper'");
        target.paymentWrapper = view;
        // Shares onEditContact with account_contact_edit.
        view = finder.findRequiredView(source, R.id.account_detail_add_name_phone, "field 'addNamePhone' and method 'onEditContact'");
        target.addNamePhone = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onEditContact();
            }
        });
        // The views from here to the end are only needed for their clicks, so they are not kept in
        // any field and unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.account_detail_submit_order, "method 'onSubmitOrderClicked'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onSubmitOrderClicked();
            }
        });
        // A third view routed to onEditPayment, from inside the update-payment wrapper.
        view = finder.findRequiredView(source, R.id.update_payment_pop_up_go, "method 'onEditPayment'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onEditPayment();
            }
        });
        view = finder.findRequiredView(source, R.id.account_detail_contact_us, "method 'onContactUsClicked'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onContactUsClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.account_detail_about, "method 'onAboutClicked'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onAboutClicked();
            }
        });
    }

    /**
     * Drops the fragment's references to the views so they can be collected once the view
     * hierarchy goes away; the listeners stay on the views themselves.
     */
    @Override
    public void unbind(T target)
    {
        // The base class's fields are cleared first, mirroring the order used in bind.
        super.unbind(target);
        // All 21 fields assigned in bind are nulled here, so any later use of them before bind
        // runs again throws a NullPointerException.
        target.editContact = null;
        target.editAddress = null;
        target.editBilling = null;
        target.name = null;
        target.email = null;
        target.phone = null;
        target.addressStreet = null;
        target.addressCityState = null;
        target.paymentName = null;
        target.paymentCardNumber = null;
        target.paymentExpData = null;
        target.addressApt = null;
        target.headerText = null;
        target.logout = null;
        target.completeProfile = null;
        target.updatePaymentWrapper = null;
        target.addAddress = null;
        target.addPayment = null;
        target.addressWrapper = null;
        target.paymentWrapper = null;
        target.addNamePhone = null;
    }
}
