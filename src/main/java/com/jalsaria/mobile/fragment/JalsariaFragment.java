/*
 * Serves as the base of the app's fragments: it routes the platform lifecycle to abstract hooks,
 * inflates the subclass layout and binds its views through ButterKnife, and forwards most helpers
 * to the host activity, which must be a BaseActivity (and a JalsariaActivity for the size and
 * footer calls). User, billing, payment-method and address data are written to a TSession, the
 * store the other methods read back. Checkout reads the first Store from Realm and the session's
 * security code, asks for the code in a dialog when none is saved, and submits the session cart.
 * On success it copies the returned billing and payment details into the session, clears the cart
 * and opens the order confirmation screen.
 */
package com.jalsaria.mobile.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.jalsaria.mobile.R;
import com.jalsaria.mobile.activity.BaseActivity;
import com.jalsaria.mobile.activity.OrderConfirmationActivity;
import com.jalsaria.mobile.activity.JalsariaActivity;
import com.jalsaria.mobile.activity.JalsariaDialogWithInput;
import com.jalsaria.mobile.dto.Address;
import com.jalsaria.mobile.dto.Billing;
import com.jalsaria.mobile.dto.Cart;
import com.jalsaria.mobile.dto.PaymentMethod;
import com.jalsaria.mobile.dto.Store;
import com.jalsaria.mobile.dto.User;
import com.jalsaria.mobile.network.JalsariaRequestListener;
import com.jalsaria.mobile.network.JalsariaSpiceAPI;
import com.jalsaria.mobile.util.FieldValidator;
import com.jalsaria.mobile.util.MixpanelTracking;
import com.jalsaria.mobile.util.TSession;
import com.jalsaria.mobile.util.JalsariaSession;

import io.card.payment.CardIOActivity;
import io.realm.Realm;

import java.text.NumberFormat;

public abstract class JalsariaFragment extends Fragment {
	/**
	 * Rebuilt on each onStart, and null before the first start; the checkout dialog's code check
	 * depends on it.
	 */
	public FieldValidator validator;

	@Override
	public void onStart() {
		super.onStart();
		// The subclass start hook runs before the validator is assigned, so on the first start it
		// cannot use validator yet.
		onStartFragment();
		validator = new FieldValidator(getActivity());
	}

	@Override
	public void onResume() {
		super.onResume();
		onResumeFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onCreateFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The layout id comes from the subclass; attachToRoot is false because the fragment
		// manager adds the returned view to the container itself.
		View view = inflater.inflate(getLayout(), container, false);
		// Runs the generated ViewBinder, which hooks the optional close view to close().
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Calls the no-argument abstract hook of the same name, not itself, once the view is
		// inflated and bound.
		onViewCreated();
	}

	public abstract int getLayout();

	public abstract void onCreateFragment();

	public abstract void onResumeFragment();

	public abstract void onStartFragment();

	public abstract void onViewCreated();

	public MixpanelTracking getMixpanelTracking() {
		return ((BaseActivity) getActivity()).getMixpanelTracking();
	}

	/**
	 * Each call builds a new TSession over the current context, so the fragment keeps no session
	 * object between calls.
	 */
	public TSession getTSession() {
		return new TSession(getContext());
	}

	public void setLayoutFont(String font, View... params) {
		((BaseActivity) getActivity()).setLayoutFont(font, params);
	}

	public ViewGroup getInprogressDialog() {
		// Returns null once the fragment is detached, instead of failing on the cast like the
		// other forwarders.
		return getActivity() == null ? null : ((BaseActivity) getActivity()).getInprogressDialog();
	}

	public NumberFormat getNumberFormat() {
		return ((BaseActivity) getActivity()).getNumberFormat();
	}

	public JalsariaSpiceAPI getJalsariaApi() {
		return ((BaseActivity) getActivity()).getJalsariaApi();
	}

	public boolean isEmpty(EditText... editTexts) {
		return ((BaseActivity) getActivity()).isEmpty(editTexts);
	}

	// The type of the card typed in the field; the session holds only that of the card on file.
	protected String cardType(EditText cardNumber) {
		return FieldValidator.getCreditCardType(cardNumber.getText().toString()).name();
	}

	public boolean isLoggedIn() {
		// A stored user id of 0 counts as logged out; setUserContactInfo writes the id that makes
		// this true.
		return getTSession().getUserId() != 0;
	}

	public int getHeight() {
		// Unlike the tab-indicator helpers, the size and footer helpers cast without checking, so
		// they need a JalsariaActivity host.
		return ((JalsariaActivity) getActivity()).getHeight();
	}

	public int getWidth() {
		return ((JalsariaActivity) getActivity()).getWidth();
	}

	public void hideFooterTab() {
		((JalsariaActivity) getActivity()).hideFooter();
	}

	public void showFooterTab() {
		((JalsariaActivity) getActivity()).showFooter();
	}

	public void postOnFaceBook() {
		((BaseActivity) getActivity()).postOnFaceBook();
	}

	public void postOnTwitter() {
		((BaseActivity) getActivity()).postOnTwitter();
	}

	public void emailShare() {
		((BaseActivity) getActivity()).emailShare();
	}

	public void hideKeyboard() {
		// Hides through the focused view's window token when a view has focus, otherwise through
		// the key_board_control view's token; with neither, nothing happens.
		View view = getActivity().getCurrentFocus();

		View keyboardControl = getActivity().findViewById(R.id.key_board_control);
		// for cases when keyboard is not shown
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0); 
		} else if (keyboardControl != null) {
			InputMethodManager imm = (InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(keyboardControl.getWindowToken(), 0); 
		}
	}

	public void showKeyboard() {
		 InputMethodManager imgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE); 
		 // toggleSoftInput flips the keyboard's state, so calling this while it is already showing
		 // can hide it.
		 imgr.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0); 
	}


	public String formatCreaditCard(String card) {
		return ((BaseActivity) getActivity()).formatCreaditCard(card);
	}

	public TextWatcher creditCardWatcher(EditText cardNumber, View cameraScan) {
		return ((BaseActivity) getActivity()).creditCardWatcher(cardNumber,
				cameraScan);
	}

	public void showStoreTabIndicator() {
		// Hosts that are not a JalsariaActivity are skipped silently; the same holds for the other
		// two tab-indicator helpers.
		if (getActivity() instanceof JalsariaActivity) {
			((JalsariaActivity) getActivity()).showStoreTabIndicator();
		}
	}

	public Tracker getTracker() {
		// Reads the activity's tracker field directly; onSuccessfulSubmitCart sends its order
		// event through it.
		return ((BaseActivity) getActivity()).mTracker;
	}

	public void showRecipesTabIndicator() {
		if (getActivity() instanceof JalsariaActivity) {
			((JalsariaActivity) getActivity()).showRecipesTabIndicator();
		}
	}

	public void showAccountTabIndicator() {
		if (getActivity() instanceof JalsariaActivity) {
			((JalsariaActivity) getActivity()).showAccoutTabIndicator();
		}
	}

	public void startScan() {
		Intent scanIntent = new Intent(getActivity(), CardIOActivity.class);
		// The scanner is told to require an expiry date and skip CVV and postal code; the result
		// comes back to this fragment's onActivityResult with request code 12.
		scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true);
		scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, false);
		scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false);
		startActivityForResult(scanIntent, 12);
	}

	public void checkout() {
		// The first Store in Realm is read once and shared by both submit paths below.
		final Store store = getRealm().where(Store.class).findFirst();

		final View loadingWrapper = getActivity().findViewById(R.id.process_order_wrapper);
		final View loadingView = getActivity().findViewById(R.id.checkout_loading_view);
		// The background is reset to the loading drawable before the cast, so both paths restart
		// the same AnimationDrawable.
		loadingView.setBackgroundResource(R.drawable.jalsaria_loading);
		final AnimationDrawable animationDrawable = (AnimationDrawable)loadingView.getBackground();

		// A saved security code sends the order at once; an empty one opens the dialog below,
		// which saves the code before submitting, so later checkouts skip the prompt.
		if (getTSession().getSecurityCode().length() != 0) {
			loadingWrapper.setVisibility(View.VISIBLE);
			// Stopping before starting restarts the animation from its first frame, because
			// AnimationDrawable.start does nothing while it is already running.
			animationDrawable.stop();
			animationDrawable.start();
			getJalsariaApi().submitOrder(
					store,
					getTSession().getSecurityCode(),
					JalsariaSession.getInstance().shoppingCart,
					new JalsariaRequestListener<Cart>(null) {

						@Override
						public void onSuccess(Cart cart) {
							// On success the session is updated and the confirmation screen
							// opened, then the overlay is hidden; on failure the overlay is hidden
							// and the server's message shown as a toast.
							onSuccessfulSubmitCart(cart);
							loadingWrapper.setVisibility(View.GONE);
						}

						@Override
						public void onFailure(String error) {
							loadingWrapper.setVisibility(View.GONE);
							Toast.makeText(getContext(), error, Toast.LENGTH_LONG).show();
						}
					});
		} else {
			new JalsariaDialogWithInput(getActivity(),
					getString(R.string.enter_security_code)) {
				@Override
				public void onOkClicked() {
					// The code is checked against the billing card type saved in the session; an
					// invalid code leaves the dialog open and sends nothing.
					if (validator.isValidCvv(getTSession()
							.getBillingCardType(), input)) {
						getTSession().setSecurityCode(
								input.getText().toString());
						getDialog().dismiss();
						// The keyboard is hidden 200 ms later through a Handler on the calling
						// thread's looper, after dismiss has already been called.
						Handler handler = new Handler();
						Runnable runnable = new Runnable() {
							public void run() {
								hideKeyboard();
							}
						};
						handler.postDelayed(runnable, 200);
						loadingWrapper.setVisibility(View.VISIBLE);
						animationDrawable.stop();
						animationDrawable.start();

						getJalsariaApi()
								.submitOrder(
										store,
										getTSession().getSecurityCode(),
										JalsariaSession.getInstance().shoppingCart,
										new JalsariaRequestListener<Cart>(null) {

											@Override
											public void onSuccess(Cart cart) {
												// This path hides the overlay before the success
												// handling, and its failure branch only hides the
												// overlay, with no toast.
												loadingWrapper.setVisibility(View.GONE);
												onSuccessfulSubmitCart(cart);
											}

											@Override
											public void onFailure(String error) {
												loadingWrapper.setVisibility(View.GONE);

											}
										});
					}
				}

				@Override
				public void setUpButton() {
					this.input.setInputType(InputType.TYPE_CLASS_NUMBER);
					this.input.setHint(getString(R.string.security_code));
					this.input
							.setFloatingLabelText(getString(R.string.security_code));
					// Card types beginning with "A" allow a four-digit code and every other type
					// three; an empty card type, as left by setUserBillingInfo(null), gets three.
					if (getTSession().getBillingCardType().startsWith("A")) {
						this.input
								.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
										4) });
					} else {
						this.input
								.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
										3) });
					}
				}
			};
		}
	}

	public void onSuccessfulSubmitCart(Cart cart) {
		Store store = getRealm().where(Store.class).findFirst();

		// Billing and payment method from the returned cart replace the session values, so the
		// next checkout and isBillingAndPaymentMethodTheSame see what the server sent back.
		setUserBillingInfo(cart.getBilling());
		setUserPaymentMethodInfo(cart.getPaymentMethod());

		// clear shopping cart
		JalsariaSession.getInstance().shoppingCart.clear();
		getMixpanelTracking().trackSubmitOrder(cart, store);

		// set cart Id
		getTSession().setCartId(cart.cart_id);

		Intent intent = new Intent(getActivity(),
				OrderConfirmationActivity.class);
		startActivity(intent);
		// The confirmation screen slides up while this one stays still.
		getActivity().overridePendingTransition(R.anim.slide_up, R.anim.still);
		getTracker().send(
				new HitBuilders.EventBuilder().setCategory("Action")
						.setAction("placed an order").build());
	}

	/**
	 * Contact, billing and payment method are always written, with the billing and payment fields
	 * blanked when the user has none; the address is written only when the user has one, otherwise
	 * the session keeps its earlier address.
	 */
	protected void setUserInfo(User user) {
		setUserContactInfo(user);
		setUserBillingInfo(user.getBilling());
		setUserPaymentMethodInfo(user.paymentMethod);
		if (user.hasAddress()) {
			setUserAddress(user.getFirstAddress());
		}
	}

	protected void setUserContactInfo(User user) {
		getTSession().setUserId(user.getId());
		getTSession().setFirstName(user.getFirstName());
		getTSession().setLastName(user.getLastName());
		getTSession().setPhone(user.getPhoneNumber());
		getTSession().setBirthday(user.getBirthday());
	}

	protected void setUserBillingInfo(Billing billing) {
		// A null billing blanks every billing field with empty strings rather than nulls, so later
		// equalsIgnoreCase calls on them compare against empty text.
		if (billing == null) {
			getTSession().setBillingUserName("");
			getTSession().setBillingCardNumber("");
			getTSession().setBillingExpDate("");
			getTSession().setBillingZip("");
			getTSession().setBillingCardType("");
		} else {
			getTSession().setBillingUserName(billing.getNameOnCard());
			// Only the card number ending from the billing is stored as the card number.
			getTSession().setBillingCardNumber(billing.getCardNumberEnd());
			getTSession().setBillingExpDate(billing.getExpirationDate());
			getTSession().setBillingZip(billing.getZipCode());
			getTSession().setBillingCardType(billing.getCardType());
		}
	}

	protected void setUserPaymentMethodInfo(PaymentMethod paymentMethod) {
		// A null payment method blanks its card fields but leaves the session's billing address as
		// it was.
		if (paymentMethod == null) {
			getTSession().setPaymentMethodUserName("");
			getTSession().setPaymentMethodCardNumber("");
			getTSession().setPaymentMethodExpDate("");
			getTSession().setPaymentMethodZip("");
			getTSession().setPaymentMethodCardType("");
		} else {
			getTSession().setPaymentMethodUserName(
					paymentMethod.getNameOnCard());
			getTSession().setPaymentMethodCardNumber(
					paymentMethod.getCardNumberEnd());
			getTSession().setPaymentMethodExpDate(
					paymentMethod.getExpirationDate());
			getTSession().setPaymentMethodZip(paymentMethod.getZipCode());
			getTSession().setPaymentMethodCardType(paymentMethod.getCardType());

			// The billing address is assembled from the payment method's own address fields,
			// reusing the payment method's zip as its zip code.
			Address billingAddress = new Address();
			billingAddress.setAddress1(paymentMethod.getAddress1());
			billingAddress.setAddress2(paymentMethod.getAddress2());
			billingAddress.setCity(paymentMethod.getCity());
			billingAddress.setState(paymentMethod.getState());
			billingAddress.setCountry(paymentMethod.getCountry());
			billingAddress.setZipCode(paymentMethod.getZipCode());
			getTSession().setBillingAddress(billingAddress);
		}
	}

	protected void setUserAddress(Address address) {
		// Addresses that are null or lack a first line are ignored, leaving the session address
		// unchanged; otherwise the display address is built as "address1, city, state zip", and
		// the second address line is stored separately.
		if ((address != null) && address.hasAddress1()) {
			getTSession().setAddressLine2(address.getAddress2());
			getTSession().setAddress(
					address.getAddress1() + ", " + address.getCity() + ", "
							+ address.getState() + " " + address.getZipCode());
			getTSession().setAddressId(address.getAddressId());
			getTSession().setAddressLongitude(address.getLongitude());
			getTSession().setAddressLatitude(address.getLatitude());
		}
	}

	protected boolean isBillingAndPaymentMethodTheSame() {
		// All four fields must match case-insensitively: card type, expiry, last four digits and
		// zip. If both sides were blanked by a null billing and payment method, the type, expiry
		// and zip compare equal as empty strings.
		boolean sameCardType = getTSession()
				.getPaymentMethodCardType()
				.equalsIgnoreCase(
						getTSession().getBillingCardType());
		boolean sameExpDate = getTSession()
				.getPaymentMethodExpDate().equalsIgnoreCase(
						getTSession().getBillingExpDate());
		boolean sameLast4 = getTSession().getPaymentMethodLast4()
				.equalsIgnoreCase(getTSession().getBillingLast4());
		boolean sameZip = getTSession().getPaymentMethodZip()
				.equalsIgnoreCase(
						getTSession().getBillingZip());

		if (sameCardType && sameExpDate && sameZip && sameLast4) {
			return true;
		} else {
			return false;
		}
	}

	@Nullable
	@OnClick(R.id.close)
	protected void close() {
		getActivity().getSupportFragmentManager().popBackStack();
	}

	public Realm getRealm() {
		// Comes from the host activity, so checkout and onSuccessfulSubmitCart query the
		// activity's Realm instance.
		return ((BaseActivity) getActivity()).getRealm();
	}

}
