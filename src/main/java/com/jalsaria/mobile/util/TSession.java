/*
 * Persists the user's account, delivery address, payment, checkout and gift fields in two Android
 * SharedPreferences files and reads them back with defaults when a key is absent; a full card
 * number and the security code live only on the JalsariaSession singleton instead. Most setters
 * ignore null or empty input and trim before a synchronous commit, so blanking a field takes a
 * clear method or reset. Address keys carry the current country as a suffix, which is why
 * setAddress picks the country before it writes the parts. Onboarding flags sit in a separate
 * file, so logout, which clears only the main file, keeps them.
 */
package com.jalsaria.mobile.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalsaria.mobile.dto.Address;
import com.jalsaria.mobile.dto.Country;

import java.text.NumberFormat;
import java.util.Locale;

import org.joda.time.DateTime;

public class TSession {

	/**
	 * Needed on each getState and getOnboardingState call; no preferences object is held between
	 * calls.
	 */
	private Context context;

	public TSession(Context context) {
		this.context = context;
	}

	/**
	 * Wipes every key in the main file, including user id, address and saved card data, then drops
	 * the in-memory session so the cart and any unsaved card number or security code go too; the
	 * first-time and store-delivery flags survive because they live in the onboarding file.
	 */
	public void logout() {
		getState().edit().clear().commit();
		JalsariaSession.clearInstance();
	}

	public String getProductSearchTerm()
	{
		return getState().getString("product_search", "");
	}

	public void setProductSearchTerm(String value)
	{
		getState().edit().putString("product_search", value.trim()).commit();
	}

	public String getWhiteListProductSearchTerm()
	{
		return getState().getString("white_list_product_search", "");
	}

	public void setWhiteListProductSearchTerm(String value)
	{
		getState().edit().putString("white_list_product_search", value.trim()).commit();
	}

	public String getRecipeSearchTerm()
	{
		return getState().getString("recipe_search", "");
	}

	public void setRecipeSearchTerm(String value)
	{
		getState().edit().putString("recipe_search", value.trim()).commit();
	}

	public String getEmail()
	{
		return getState().getString("email", "");
	}

	/**
	 * An empty or null value leaves the stored email unchanged rather than blanking it, the same
	 * rule most setters below follow.
	 */
	public void setEmail(String value)
	{
		if (value == null || value.isEmpty()) {
			return;
		}
		getState().edit().putString("email", value.trim()).commit();
	}

	public boolean isScheduledDelivery()
	{
		return getState().getBoolean("is_scheduled_delivery", false);
	}

	public void setIsScheduledDelivery(boolean value)
	{
		getState().edit().putBoolean("is_scheduled_delivery", value).commit();
	}

	public boolean hasShownStoreDelivery()
	{
		return getOnboardingState().getBoolean("has_shown_store_delivery", false);
	}

	public void setHasShownStoreDelivery(boolean value)
	{
		getOnboardingState().edit().putBoolean("has_shown_store_delivery", value).commit();
	}

	public String getScheduleStartTime()
	{
		return getState().getString("schedule_start_time", "");
	}

	/**
	 * Only null is rejected here, so an empty string can be written; reset relies on that to blank
	 * the schedule window.
	 */
	public void setScheduleStartTime(String value)
	{
		if (value == null) {
			return;
		}
		getState().edit().putString("schedule_start_time", value.trim()).commit();
	}

	public String getScheduleEndTime()
	{
		return getState().getString("schedule_end_time", "");
	}

	public void setScheduleEndTime(String value)
	{
		if (value == null) {
			return;
		}
		getState().edit().putString("schedule_end_time", value.trim()).commit();
	}

	/**
	 * Coordinates are saved as strings under a key suffixed with the current country; with none
	 * saved the "0" default yields 0.0. setAddress removes both coordinate keys when the address
	 * text changes.
	 */
	public double getAddressLatitude()
	{
		return Double.valueOf(getState().getString("address_la" + getCountry(), "0"));
	}

	public void setAddressLatitude(Double value)
	{
		if (value == null) {
			return;
		}
		getState().edit().putString("address_la" + getCountry(), String.valueOf(value)).commit();
	}

	public double getAddressLongitude()
	{
		return Double.valueOf(getState().getString("address_lo" + getCountry(), "0"));
	}

	public void setAddressLongitude(Double value)
	{
		if (value == null) {
			return;
		}
		getState().edit().putString("address_lo" + getCountry(), String.valueOf(value)).commit();
	}

	public String getAddressLine2()
	{
		return getState().getString("address_line2" + getCountry(), "");
	}

	public void setAddressLine2(String value)
	{
		if (value == null || value.isEmpty()) {
			return;
		}
		getState().edit().putString("address_line2" + getCountry(), value.trim()).commit();
	}

	/**
	 * 0 is returned when no id has been stored for the current country.
	 */
	public int getAddressId(){
		return getState().getInt("address_id" + getCountry(), 0);
	}

	public void setAddressId(int value){
		getState().edit().putInt("address_id" + getCountry(), value).commit();
	}

    /**
     * Each field goes through its own editor with apply, so the six writes are queued
     * asynchronously rather than committed before return; unlike the delivery address, these keys
     * carry no country suffix.
     */
    public void setBillingAddress(Address address){
        getState().edit().putString("billing_address_1", address.getAddress1()).apply();
        getState().edit().putString("billing_address_2", address.getAddress2()).apply();
        getState().edit().putString("billing_address_city", address.getCity()).apply();
        getState().edit().putString("billing_address_state", address.getState()).apply();
        getState().edit().putString("billing_address_country", address.getCountry()).apply();
        getState().edit().putString("billing_address_zip", address.getZipCode()).apply();
    }

    public String getBillingAddress1() {
        return getState().getString("billing_address_1", "");
    }

    public String getBillingAddress2() {
        return getState().getString("billing_address_2", "");
    }

    public String getBillingAddressCity() {
        return getState().getString("billing_address_city", "");
    }

    public String getBillingAddressState() {
        return getState().getString("billing_address_state", "");
    }

    public String getBillingAddressCountry() {
        return getState().getString("billing_address_country", "");
    }

    public String getBillingAddressZipCode() {
        return getState().getString("billing_address_zip", "");
    }

	public int getUserId()
	{
		return getState().getInt("user_id",0);
	}

	public void setUserId(int value)
	{
		getState().edit().putInt("user_id", value).commit();
	}

	public String getPhone()
	{
		return getState().getString("phone","");
	}

	public void setPhone(String value)
	{
		if(value == null || value.isEmpty()) return;
		getState().edit().putString("phone", value.trim()).commit();
	}

	public String getFirstName()
	{
		return getState().getString("firstName","");
	}

	public void setFirstName(String value)
	{
		if(value == null || value.isEmpty()) return;
		getState().edit().putString("firstName", value.trim()).commit();
	}

	public String getLastName()
	{
		return getState().getString("lastName","");
	}

	public void setLastName(String value)
	{
		if(value == null || value.isEmpty()) return;
		getState().edit().putString("lastName", value.trim()).commit();
	}

	/**
	 * Two parallel card records are kept under separate keys, the payment-method set and the
	 * billing set; writing one never changes the other.
	 */
	public String getPaymentMethodUserName()
	{
		return getState().getString("payment_method_user_name","");
	}

	public void setPaymentMethodUserName(String value)
	{
		if (value == null || value.isEmpty()) return;

		getState().edit().putString("payment_method_user_name", value.trim()).commit();
	}

	/**
	 * The billing name lives under the key paymentName, not a billing_ key, so renaming it would
	 * stop existing stored names from being read.
	 */
	public String getBillingUserName()
	{
		return getState().getString("paymentName","");
	}

	public void setBillingUserName(String value)
	{
		if (value == null || value.isEmpty()) return;

		getState().edit().putString("paymentName", value.trim()).commit();
	}

	public String getPaymentMethodCardNumber()
	{
		return getState().getString("paymentMethodCardNumber", "");
	}

	/**
	 * Dashes are removed before saving, then the last four characters are saved separately:
	 * 1234-5678-9012-3456 is stored as 1234567890123456 with last four 3456. Because of Math.max,
	 * a value shorter than four characters becomes its own last four.
	 */
	public void setPaymentMethodCardNumber(String value)
	{
		if (value == null || value.isEmpty()) return;

		String number = value.trim().replaceAll("-", "");
		getState().edit().putString("paymentMethodCardNumber", number).commit();
		setPaymentMethodLast4(number.substring(Math.max(0, number.length() - 4)));
	}

	/**
	 * Prefers the unsaved full number on the session and falls back to the masked number on file
	 * when the session field is empty, as after logout, reset or setting a masked value.
	 */
	public String getBillingCardNumber()
	{
		String number = JalsariaSession.getInstance().cardNumber;
		return number.isEmpty() ? getState().getString("cardNumber", "") : number;
	}

	public void setBillingCardNumber(String value)
	{
		if (value == null || value.isEmpty()) return;

		// A full card number is held in memory only; the masked one on file is saved.
		String number = value.trim().replaceAll("-", "");
		// A star marks a masked number; clearing the session field makes getBillingCardNumber
		// return this saved value instead of an earlier full one.
		if (number.contains("*")) {
			getState().edit().putString("cardNumber", number).commit();
			JalsariaSession.getInstance().cardNumber = "";
		} else {
			JalsariaSession.getInstance().cardNumber = number;
		}
		// Runs in both branches, so the last four follow whichever number was set last, masked or
		// not.
		setBillingLast4(number.substring(Math.max(0, number.length() - 4)));
	}

	public String getPaymentMethodCardType()
	{
		return getState().getString("paymentCardType","");
	}

	public void setPaymentMethodCardType(String value)
	{
		if(value == null || value.isEmpty()) return;
		getState().edit().putString("paymentCardType", value.trim().toUpperCase()).commit();
	}

	public String getBillingCardType()
	{
		return getState().getString("cardType","");
	}

	public void setBillingCardType(String value)
	{
		if(value == null || value.isEmpty()) return;
		getState().edit().putString("cardType", value.trim().toUpperCase()).commit();
	}

	public String getBillingExpDate()
	{
		return getState().getString("expDate","");
	}

	public void setBillingExpDate(String value)
	{
		if (value == null || value.isEmpty()) return;
		getState().edit().putString("expDate", value.trim()).commit();
	}

	public String getPaymentMethodExpDate()
	{
		return getState().getString("paymentMethodExpDate","");
	}

	public void setPaymentMethodExpDate(String value)
	{
		if (value == null || value.isEmpty()) return;
		getState().edit().putString("paymentMethodExpDate", value.trim()).commit();
	}

	/**
	 * Empty until setSecurityCode runs, and empty again once the session is cleared by logout or
	 * reset.
	 */
	public String getSecurityCode() {
		return JalsariaSession.getInstance().securityCode;
	}

	// The security code is held in memory only, never saved.
	public void setSecurityCode(String value) {
		if (value == null || value.isEmpty()) {
			return;
		}
		JalsariaSession.getInstance().securityCode = value.trim();
	}

	/**
	 * Any country other than the USA short name, including Canada, gets C$.
	 */
	public String getCurrency()
	{
		return (getCountry().equalsIgnoreCase(Country.USA.getShortName())) ? "$" : "C$";
	}

	public String getPassword()
	{
		return getState().getString("password","");
	}

	public void setPassword(String value)
	{
		if(value == null || value.isEmpty()) return;
		getState().edit().putString("password", value.trim()).commit();
	}

	public String getBirthday() {
		return "1/1/2100";
	}

	public void setBirthday(String value) {
		if (value == null || value.isEmpty()) return;

		getState().edit().putString("birthday", value.trim()).commit();
	}

	/**
	 * Returns the full address text if one is saved for the current country, otherwise rebuilds it
	 * from the parts, otherwise an empty string.
	 */
	public String getAddress() {
		String address = getState().getString("address" + getCountry(), "");
		String street = getState().getString("address_street" + getCountry(), "");
		String city = getState().getString("address_city" + getCountry(), "");
		String address_state = getState().getString("address_state" + getCountry(), "");
		String zip = getState().getString("address_zip" + getCountry(), "");

		if (address != null && address.length() != 0) {
			return getState().getString("address" + getCountry(), "");
		} else if(street != null &&  street.length() != 0 && city != null &&  city.length() != 0 && address_state != null &&  address_state.length() != 0 && zip != null &&  zip.length() != 0) {
			return street + "," + city + "," + address_state + " " + zip;
		} else {
			return "";
		}
	}

	public void clearAddress() {
		getState().edit().putString("address" + getCountry(), "").commit();
		getState().edit().putString("address_street" + getCountry(), "").commit();
		getState().edit().putString("address_city" + getCountry(), "").commit();
		getState().edit().putString("address_state" + getCountry(), "").commit();
		getState().edit().putString("address_zip" + getCountry(), "").commit();
	}

	/**
	 * Expects street, city and a state segment separated by commas; the country is inferred from
	 * the zip before any part is written, because each part key is suffixed with the country.
	 */
	public void setAddress(String value) {
		if (value == null || value.isEmpty()) return;

		String[] address_after_split = value.trim().split(",");

		// With fewer than three comma parts nothing is stored, not even the country.
		if (value.length() == 0 || address_after_split.length < 3) return;

		String address1 = address_after_split[0].trim();
		String city = address_after_split[1].trim();
		String state = "";
		String zip_code = "";

		// The third part is split on spaces: one token is the state, two are state and zip, three
		// are state and a two-piece zip joined without the space; four or more tokens leave state
		// and zip empty, so those setters write nothing.
		if (address_after_split[2].trim().split(" ").length == 1) {
			//state
			state = address_after_split[2];
		}if (address_after_split[2].trim().split(" ").length == 2) {
			//state and zip code with space a single space
			state = address_after_split[2].trim().split(" ")[0];
			zip_code = address_after_split[2].trim().split(" ")[1];
		}if (address_after_split[2].trim().split(" ").length == 3){
			state = address_after_split[2].trim().split(" ")[0];
			zip_code = address_after_split[2].trim().split(" ")[1];
			zip_code = zip_code + address_after_split[2].trim().split(" ")[2];
		}

		// An all-digit zip, optionally with one dash group such as 12345-6789, or no zip at all
		// selects the USA; anything else, such as A1A1A1, selects Canada.
		if (zip_code.matches("[0-9]+(-[0-9]+)?") || zip_code.isEmpty()) {
			setCountry(Country.USA.getShortName());
		} else {
			setCountry(Country.CANADA.getShortName());
		}

		// These writes call getCountry, so they land under the country just chosen.
		setAddressStreet(address1);
		setCity(city);
		setAddressState(state);
		setZip(zip_code);
		// coordinates cached for another address would find that address's store
		if (!value.trim().equalsIgnoreCase(getState().getString("address" + getCountry(), "").trim())) {
			getState().edit().remove("address_la" + getCountry()).remove("address_lo" + getCountry()).commit();
		}
		getState().edit().putString("address" + getCountry(), value).commit();
	}

	public String getAddressStreet() {
		return getState().getString("address_street" + getCountry(), "");
	}

	public void setCountry(String value) {
		if (value == null || value.isEmpty()) return;
		getState().edit().putString("country", value.trim()).commit();
	}

	/**
	 * Defaults to the USA short name, so before any setCountry call all address keys use the USA
	 * suffix.
	 */
	public String getCountry() {
		return getState().getString("country", Country.USA.getShortName());
	}

	public void setAddressStreet(String value) {
		if (value == null || value.isEmpty()) return;
		getState().edit().putString("address_street" + getCountry(), value.trim()).commit();
	}

	public String getCity() {
		return getState().getString("address_city" + getCountry(), "");
	}

	public void setCity(String value) {
		if (value == null || value.isEmpty()) return;
		getState().edit().putString("address_city" + getCountry(), value.trim()).commit();
	}

	public String getAddressState() {
		return getState().getString("address_state" + getCountry(), "");
	}

	public void setAddressState(String value) {
		if (value == null || value.isEmpty()) return;
		getState().edit().putString("address_state" + getCountry(), value.trim()).commit();
	}

	public String getZip() {
		return getState().getString("address_zip" + getCountry(), "");
	}

	public void setZip(String value) {
		if (value == null || value.isEmpty()) return;
		getState().edit().putString("address_zip" + getCountry(), value.trim()).commit();
	}

	public String getPaymentMethodZip() {
		return getState().getString("payment_method_billing_zip", "");
	}

	public void setPaymentMethodZip(String value) {
		if (value == null || value.isEmpty()) return;
		getState().edit().putString("payment_method_billing_zip", value.trim()).commit();
	}

	public String getBillingZip() {
		return getState().getString("billing_zip","");
	}

	public void setBillingZip(String value) {
		if (value == null || value.isEmpty()) return;
		getState().edit().putString("billing_zip", value.trim()).commit();
	}


	public void setBottleCount(String value) {
		getState().edit().putString("count_bottles", value.trim()).commit();
	}

	public String getBotleCount() {
		return getState().getString("count_bottles", "0");
	}




	/**
	 * Commas are stripped so a grouped value like 1,234.50 reads back as 1234.50; with no tip
	 * saved the result is 0.
	 */
	public String getTip()
	{
		return getState().getString("tip","0").replace(",","");
	}

	/**
	 * Always two decimals in US format: 5 becomes 5.00 and 1234.5 becomes 1,234.50, whose grouping
	 * comma getTip removes.
	 */
	public void setTip(double value)
	{
		NumberFormat nf = NumberFormat.getInstance(Locale.US);
		nf.setMaximumFractionDigits(2);
		nf.setMinimumFractionDigits(2);

		getState().edit().putString("tip",nf.format(value)).commit();
	}

	public String getPromoCode()
	{
		return getState().getString("promotion_code","");
	}

	/**
	 * Empty is accepted, which lets reset clear the code; only null is ignored.
	 */
	public void setPromoCode(String value)
	{
		if(value == null)return;
		getState().edit().putString("promotion_code",value).commit();
	}

	public String getDiscount()
	{
		return getState().getString("promotion_discount","0");
	}

	/**
	 * Empty is ignored, so reset clears the discount by writing 0 instead.
	 */
	public void setDiscount(String value)
	{
		if(value == null || value.isEmpty())return;
		getState().edit().putString("promotion_discount",value).commit();
	}

	public String getCartTotal() {
		return getState().getString("cart_total","");
	}

	/**
	 * Accepts the empty string that reset writes; getCartTotal also returns empty when none is
	 * saved.
	 */
	public void setCartTotal(String value) {
		if(value == null)return;
		getState().edit().putString("cart_total",value).commit();
	}

	public int getCartId(){
		return getState().getInt("cart_id", 0);
	}

	public void setCartId(int value){
		getState().edit().putInt("cart_id", value).commit();
	}

	/**
	 * Records whether the tip was chosen by the user; reset sets it back to false alongside a 0.00
	 * tip.
	 */
	public void userSetTip(boolean value){getState().edit().putBoolean("user_set_tip", value).commit();}

	public boolean isUserSetTip(){
		return getState().getBoolean("user_set_tip", false);
	}

	/**
	 * True until setIsFirstTime stores false; kept in the onboarding file, so it survives logout.
	 */
	public boolean isFirstTime()
	{
		return getOnboardingState().getBoolean("first_time", true);
	}

	public void setIsFirstTime(boolean value)
	{
		getOnboardingState().edit().putBoolean("first_time", value).commit();
	}

	public long getTax() {return getState().getLong("tax", 0); }

	public String getSpecialInstruction() {
		return getState().getString("special_instruction", "");
	}

	public void setSpecialInstruction(String value) {
		if (value == null) { return; }
		getState().edit().putString("special_instruction", value.trim()).commit();
	}

	public String getPaymentNonce()
	{
		return getState().getString("payment_nonce","");
	}

	public void setPaymentNonce(String value)
	{
		if(value == null || value.isEmpty()) return;
		getState().edit().putString("payment_nonce",value.trim()).commit();
	}

	public String getBillingLast4()
	{
		return getState().getString("payment_last4", "");
	}

	public void setBillingLast4(String value)
	{
		if(value == null || value.isEmpty()) return;
		getState().edit().putString("payment_last4",value.trim()).commit();
	}

	public String getPaymentMethodLast4()
	{
		return getState().getString("payment_method_last4", "");
	}

	public void setPaymentMethodLast4(String value)
	{
		if(value == null || value.isEmpty()) return;
		getState().edit().putString("payment_method_last4",value.trim()).commit();
	}

	public String getGiftFirstName() {
		return getState().getString("gift_first_name", "");

	}

	public void setGiftFirstName(String value) {
		if (value == null || value.isEmpty()) { return; }
		getState().edit().putString("gift_first_name", value.trim()).commit();
	}

	public String getGiftLastName() {
		return getState().getString("gift_last_name", "");

	}

	public void setGiftLastName(String value) {
		if (value == null || value.isEmpty()) { return; }
		getState().edit().putString("gift_last_name", value.trim()).commit();
	}

	public String getGiftPhone() {
		return getState().getString("gift_phone", "");
	}

	public void setGiftPhone(String value) {
		if (value == null || value.isEmpty()) { return; }
		getState().edit().putString("gift_phone", value.trim()).commit();
	}
	public String getGiftEmail() { return getState().getString("gift_email", ""); }

	public void setGiftEmail(String value) {
		if (value == null || value.isEmpty()) { return; }
		getState().edit().putString("gift_email", value.trim()).commit();
	}

	public String getGiftMessage() { return getState().getString("gift_message", ""); }

	public void setGiftMessage(String value) {
		if (value == null || value.isEmpty()) { return; }
		getState().edit().putString("gift_message", value.trim()).commit();
	}

	public void clearGift() {
		getState().edit().putString("gift_first_name", "").commit();
		getState().edit().putString("gift_last_name", "").commit();
		getState().edit().putString("gift_phone", "").commit();
		getState().edit().putString("gift_email", "").commit();
		getState().edit().putString("gift_message", "").commit();
	}

	/**
	 * With nothing stored this returns the current time, so a never-set value reads as just
	 * updated.
	 */
	public long getLastUpdateTime() {
		return getState().getLong("last_update_time", DateTime.now().getMillis());
	}

	public void setLastUpdateTime(Long value) {
		if (value != null) {
			getState().edit().putLong("last_update_time", value).commit();
		}
	}

	public boolean hasBrainTreePayment() {
		return getState().getBoolean("has_brain_tree", false);
	}

	public void setHasBrainTreePayment(boolean value) {
		getState().edit().putBoolean("has_brain_tree", value).commit();
	}

	/**
	 * Fetched anew from the context on each call; this is the file logout clears.
	 */
	public SharedPreferences getState() {
		return context.getSharedPreferences("com.Jalsaria.app", Context.MODE_PRIVATE);
	}

	public SharedPreferences getOnboardingState() {
		return context.getSharedPreferences("com.Jalsaria.onboarding", Context.MODE_PRIVATE);
	}

	/**
	 * Clears per-order fields while keeping account, address and stored card keys: empty strings
	 * are written where the setters allow them, 0 for the discount and 0.00 for the tip, and gift
	 * fields go through clearGift because their setters skip empty input.
	 */
	public void reset() {
		setCartTotal("");
		userSetTip(false);
		setTip(0);
		setSpecialInstruction("");
		setPromoCode("");
		setDiscount("0");

		setScheduleEndTime("");
		setScheduleStartTime("");
		setIsScheduledDelivery(false);
		clearGift();
		// Dropping the session empties the cart and promo codes and forgets any unsaved full card
		// number and security code.
		JalsariaSession.clearInstance();

	}

}
