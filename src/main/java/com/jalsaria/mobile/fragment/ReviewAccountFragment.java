/*
 * Drives the checkout review screen, filling contact, address, payment and gift-recipient views
 * from the session and choosing between filled sections and "add" prompts. On each resume it first
 * picks complete-profile mode (submit disabled) or submit-order mode. It then recomputes the cart
 * subtotal and bottle count from Realm products against the session cart, and finally writes the
 * detail text and sets each view's visibility from whether it has text. The edit and add views all
 * open matching edit screens through the activity. The cart total string is read once when the
 * view is created and reused as the order-total label.
 */
package com.jalsaria.mobile.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.jalsaria.mobile.R;
import com.jalsaria.mobile.activity.JalsariaActivity;
import com.jalsaria.mobile.dto.PackageSize;
import com.jalsaria.mobile.dto.Product;
import com.jalsaria.mobile.dto.Store;
import com.jalsaria.mobile.fragment.profile.EditBillingFragment;
import com.jalsaria.mobile.fragment.profile.EditContactInfoFragment;
import com.jalsaria.mobile.util.JalsariaSession;

/**
 * This class will be used for the review purchase page.
 */
public class ReviewAccountFragment extends JalsariaFragment {

    @Bind(R.id.account_contact_edit)
    TextView editContact;
    @Bind(R.id.account_address_edit)
    TextView editAddress;
    @Bind(R.id.account_payment_edit)
    TextView editBilling;
    @Bind(R.id.account_contact_name)
    TextView name;
    @Bind(R.id.account_contact_email)
    TextView email;
    @Bind(R.id.account_contact_phone)
    TextView phone;
    @Bind(R.id.account_gift_name)
    TextView giftName;
    @Bind(R.id.account_gift_email)
    TextView giftEmail;
    @Bind(R.id.account_gift_phone)
    TextView giftPhone;
    @Bind(R.id.review_account_recipient)
    View recipient;
    @Bind(R.id.account_address_street)
    TextView addressStreet;
    @Bind(R.id.account_address_city_state)
    TextView addressCityState;
    @Bind(R.id.account_payment_name)
    TextView paymentName;
    @Bind(R.id.account_payment_cardnumber)
    TextView paymentCardNumber;
    @Bind(R.id.account_payment_expdata)
    TextView paymentExpData;
    @Bind(R.id.account_address_apt)
    TextView addressApt;
    @Bind(R.id.account_detail_submit_order)
    TextView orderTotal;
    @Bind(R.id.account_detail_header_text)
    TextView headerText;
    @Bind(R.id.account_detail_complete_profile)
    View completeProfile;
    @Bind(R.id.account_detail_update_payment_wrapper)
    View updatePaymentWrapper;
    @Bind(R.id.checkout_submit)
    View checkout;
    @Bind(R.id.add_address_wrapper)
    View addAddress;
    @Bind(R.id.add_payment_information_wrapper)
    View addPayment;
    @Bind(R.id.account_address)
    View addressWrapper;
    @Bind(R.id.account_payment)
    View paymentWrapper;
    @Bind(R.id.account_detail_add_name_phone)
    View addNamePhone;


    /**
     * Holds the session's cart total as read in onViewCreated; the order-total label shows this
     * string, while the locally computed subtotal only decides whether the label appears.
     */
    private String cartTotal;

    /**
     * Replaces the activity's current fragment with a new instance, passing two pairs of slide
     * animations.
     */
    public static void show(JalsariaActivity activity) {
        JalsariaFragment fragment = new ReviewAccountFragment();
        activity.replaceFragment(fragment, R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onStartFragment() {

    }

    @Override
    public int getLayout() {
        return R.layout.checkout_review_account;
    }

    @Override
    public void onCreateFragment() {

    }

    @Override
    public void onViewCreated() {
        // Read only here, so later changes to the session's cart total do not reach the label
        // until the view is created again.
        this.cartTotal = getTSession().getCartTotal();
        headerText.setText(getString(R.string.checkout));
        hideFooterTab();
    }

    @Override
    public void onResumeFragment() {
        // The screen name is set before the hit is built and sent, so the screen view is recorded
        // under it.
        getTracker().setScreenName("REVIEW ACCOUNT");
        getTracker().send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onResume() {
        super.onResume();

        // The mode is chosen before refreshProcessOrderButton, which can then hide the order-total
        // label that showSubmitOrder made visible when the cart subtotal is zero.
        if (shouldShowCompleteProfile()) {
            showCompleteProfile();
        } else {
            showSubmitOrder();
        }

        refreshProcessOrderButton();

        setUpAccountDetail();
    }


    @OnClick(R.id.checkout_submit)
    void onSubmitOrderClicked() {
        checkout();
    }

    /**
     * Both the contact edit link and the add name and phone prompt land here; the cast assumes the
     * host activity is a JalsariaActivity.
     */
    @OnClick({R.id.account_contact_edit, R.id.account_detail_add_name_phone})
    void onEditContact() {
        EditContactInfoFragment.show((JalsariaActivity) getActivity());
    }

    @OnClick({R.id.account_address_edit, R.id.add_address_wrapper})
    void onEditAddress() {
        LocationFragment.show((JalsariaActivity) getActivity(), true);
    }

    /**
     * Three views share this handler, among them the go button of the update-payment prompt.
     */
    @OnClick({R.id.account_payment_edit, R.id.add_payment_information_wrapper, R.id.update_payment_pop_up_go})
    void onEditPayment() {
        EditBillingFragment.show((JalsariaActivity) getActivity());
    }

    @OnClick(R.id.account_gift_edit)
    void onEditGift() {
        GiftFragment.show((JalsariaActivity) getActivity());
    }

    /**
     * Works in two passes: it writes text from the session, then derives each view's visibility
     * from whether that view now holds text. Text is only ever set, never cleared, so a view keeps
     * any earlier text when its session value is not written.
     */
    public void setUpAccountDetail() {

        updatePaymentWrapper.setVisibility(shouldShowUpdatePayment() ? View.VISIBLE : View.GONE);

        //ACCOUNT DETAILS
        if (!getTSession().getAddressLine2().isEmpty()) {
            addressApt.setVisibility(View.VISIBLE);
            addressApt.setText(getTSession().getAddressLine2());
        }

        // With a user id of zero, none of the contact, address or payment text is written.
        if (getTSession().getUserId() != 0) {
            //NAME
            name.setText(getTSession().getFirstName() + " " + getTSession().getLastName());

            //EMAIL
            email.setText(getTSession().getEmail());

            //PHONE
            String phoneNumber = getTSession().getPhone();
            // Only ten-character numbers are reformatted, e.g. "5551234567" becomes "(555)
            // 123-4567"; numbers of any other length are shown as stored.
            if (phoneNumber.length() == 10) {
                phoneNumber = "(" + phoneNumber.substring(0, 3) + ") " + phoneNumber.substring(3, 6) + "-" + phoneNumber.substring(6, 10);
            }
            phone.setText(phoneNumber);

            //ADDRESS
            if (getTSession().getAddress().length() != 0) {
                addressStreet.setText(getTSession().getAddressStreet());
                // City and state are trimmed before joining, e.g. " Springfield " and "IL" with
                // zip "62701" give "Springfield, IL 62701".
                addressCityState.setText(getTSession().getCity().trim() + ", " + getTSession().getAddressState().trim() + " " + getTSession().getZip());
            }

            //PAYMENT
            if (isBillingAndPaymentMethodTheSame()) {
                paymentName.setText(getTSession().getBillingUserName());
                int cardNumberLength = getTSession().getBillingCardNumber().trim().length();
                // Card numbers of four or fewer trimmed characters are not written at all.
                if (cardNumberLength > 4) {
                    String maskedCardNumber = "";
                    // A number that already contains "*" is taken as masked and shown as stored,
                    // untrimmed; otherwise, for example, "1234567812345678" becomes twelve stars
                    // followed by "5678".
                    if (!getTSession().getBillingCardNumber().contains("*")) {
                        // mask all but the last four digits
                        for (int i = 0; i < cardNumberLength - 4; i++)
                            maskedCardNumber = maskedCardNumber + "*";
                        maskedCardNumber = maskedCardNumber + getTSession().getBillingCardNumber().trim().substring(cardNumberLength - 4);
                        paymentCardNumber.setText(maskedCardNumber);
                    } else
                        paymentCardNumber.setText(getTSession().getBillingCardNumber());
                }
                if (!getTSession().getBillingCardType().isEmpty() && !getTSession().getBillingExpDate().isEmpty()) {
                    // The card type is upper-cased and joined with the expiry, and the line is
                    // written only when both values are non-empty.
                    paymentExpData.setText(getTSession().getBillingCardType().toUpperCase() + " | Exp " + getTSession().getBillingExpDate());
                }
            }
            //PAYMENT END
        }
        // The name is trimmed because its text is first name, space, last name, which is a lone
        // space when both are empty.
        name.setVisibility(name.getText().toString().trim().isEmpty() ? View.GONE : View.VISIBLE);
        email.setVisibility(email.getText().length() > 0 ? View.VISIBLE : View.GONE);
        phone.setVisibility(phone.getText().length() > 0 ? View.VISIBLE : View.GONE);
        // The product of the lengths is non-zero only when every field has text, so the add prompt
        // hides only when both name and phone are set; the name counts without its spaces.
        if (name.getText().toString().trim().length() * phone.getText().length() != 0) {
            addNamePhone.setVisibility(View.GONE);
        } else
            addNamePhone.setVisibility(View.VISIBLE);

        // The link reads "edit" only when name, email and phone all have text, and "add"
        // otherwise.
        if (name.getText().toString().trim().length() * email.getText().length() * phone.getText().length() != 0) {
            editContact.setText(R.string.edit);
        } else
            editContact.setText(R.string.add);

        addressStreet.setVisibility(addressStreet.getText().length() > 0 ? View.VISIBLE : View.GONE);
        addressApt.setVisibility(addressApt.getText().length() > 0 ? View.VISIBLE : View.GONE);
        addressCityState.setVisibility(addressCityState.getText().length() > 0 ? View.VISIBLE : View.GONE);
        // The address section shows only when both street and city-state lines have text; the
        // apartment line does not count.
        if (addressStreet.getText().length() * addressCityState.getText().length() != 0) {
            addAddress.setVisibility(View.GONE);
            addressWrapper.setVisibility(View.VISIBLE);
        } else {
            addAddress.setVisibility(View.VISIBLE);
            addressWrapper.setVisibility(View.GONE);
        }

        paymentName.setVisibility(paymentName.getText().length() > 0 ? View.VISIBLE : View.GONE);
        paymentCardNumber.setVisibility(paymentCardNumber.getText().length() > 0 ? View.VISIBLE : View.GONE);
        paymentExpData.setVisibility(paymentExpData.getText().length() > 0 ? View.VISIBLE : View.GONE);
        // The payment section needs all three lines filled; if any one is empty, the add-payment
        // prompt shows instead.
        if (paymentName.getText().length() * paymentCardNumber.getText().length() * paymentExpData.getText().length() != 0) {
            paymentWrapper.setVisibility(View.VISIBLE);
            addPayment.setVisibility(View.GONE);
        } else {
            paymentWrapper.setVisibility(View.GONE);
            addPayment.setVisibility(View.VISIBLE);
        }

        // With both gift names empty this string is a single space, which trims to empty and hides
        // the recipient block.
        String giftFirstLastName = getTSession().getGiftFirstName() + " " + getTSession().getGiftLastName();
        if (giftFirstLastName.trim().isEmpty()) {
            recipient.setVisibility(View.GONE);
        } else {
            recipient.setVisibility(View.VISIBLE);
            giftName.setText(giftFirstLastName);
            giftEmail.setText(getTSession().getGiftEmail());
            giftPhone.setText(getTSession().getGiftPhone());
        }
    }

    /**
     * Does nothing unless Realm holds at least one Store.
     */
    public void refreshProcessOrderButton() {

        if (!getRealm().where(Store.class).findAll().isEmpty()) {
            int bottleCount = 0;
            int subTotal = 0;

            // Every product's package sizes are looked up in the cart by id, e.g. a size priced 12
            // with quantity 2 and one priced 5 with quantity 1 give a subtotal of 29 and a bottle
            // count of 3.
            for (Product p : getRealm().where(Product.class).findAll()) {
                for (PackageSize ps : p.getPackage_sizes()) {
                    // The subtotal and the bottle count take only package sizes that are in the
                    // cart, by their quantity.
                    if (JalsariaSession.getInstance().shoppingCart.containsKey(ps.getId())) {
                        subTotal += ps.getPrice() * JalsariaSession.getInstance().shoppingCart.get(ps.getId()).intValue();
                        bottleCount += JalsariaSession.getInstance().shoppingCart.get(ps.getId());
                    }
                }
            }

            // In complete-profile mode neither the label nor the session bottle count is changed,
            // so the label stays as showCompleteProfile left it.
            if (shouldShowCompleteProfile()) {
                shouldShowCompleteProfile();

            } else if (subTotal == 0) {
                orderTotal.setVisibility(View.GONE);
            } else {
                orderTotal.setVisibility(View.VISIBLE);
                // The bottle count is stored in the session as a string, and only when the
                // subtotal is non-zero.
                getTSession().setBottleCount(bottleCount + "");
                orderTotal.setText(getResources().getString(R.string.order_total) + " " + cartTotal);
            }
        }
    }

    /**
     * Complete-profile mode shows the prompt, hides the order total and disables submit;
     * showSubmitOrder sets the same three views the opposite way.
     */
    private void showCompleteProfile() {
        completeProfile.setVisibility(View.VISIBLE);
        orderTotal.setVisibility(View.GONE);
        checkout.setEnabled(false);
    }

    private void showSubmitOrder() {
        completeProfile.setVisibility(View.GONE);
        orderTotal.setVisibility(View.VISIBLE);
        checkout.setEnabled(true);
    }

    private boolean shouldShowCompleteProfile() {
        // The profile counts as incomplete when any of these six session values is empty; email
        // and gift details are not checked.
        return getTSession().getBillingCardNumber().isEmpty() || getTSession().getAddress().isEmpty()
                || getTSession().getBillingExpDate().isEmpty() || getTSession().getPhone().isEmpty() ||
                getTSession().getFirstName().isEmpty() ||
                getTSession().getLastName().isEmpty();
    }

    /**
     * Shows the update-payment prompt only when billing and payment method differ and at least one
     * of their card numbers is non-empty, because the negated OR equals "not the same and not both
     * empty".
     */
    private boolean shouldShowUpdatePayment() {
        boolean noBillingAndPaymentMethod = false;
        if (getTSession().getPaymentMethodCardNumber().isEmpty() && getTSession().getBillingCardNumber().isEmpty())
            noBillingAndPaymentMethod = true;
        return !(isBillingAndPaymentMethodTheSame() || noBillingAndPaymentMethod);
    }
}
