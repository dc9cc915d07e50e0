/*
 * Checks user-entered form values and reports failures on Android text fields. Static methods hold
 * the rules for email, phone, postal code, card number and password, and classify a card number by
 * its leading digits. The instance methods, built with a Context, read an EditText, run the
 * matching static rule and, on failure, set an error message from string resources on that field
 * and return false. Two factories return InputFilters that reject keystrokes or pastes as they are
 * typed: one allows letters only, and one allows digits up to a maximum value.
 */
package com.jalsaria.mobile.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import com.jalsaria.mobile.R;
import com.jalsaria.mobile.dto.Country;

import org.apache.commons.validator.routines.CreditCardValidator;
import org.apache.commons.validator.routines.EmailValidator;

import java.math.BigInteger;

//apache commons validator
public class FieldValidator {

    /**
     * Delegates to the Apache Commons singleton email validator, so the result depends wholly on
     * that library's rules.
     */
    public static boolean isValidEmail(String email) {
        EmailValidator emailValidator = EmailValidator.getInstance();
        return emailValidator.isValid(email);
    }

    public static boolean isValidPhone(String phone) {
        if (isEmpty(phone)) {
            return false;
        }
        // Spaces, parentheses and dashes are removed and the rest must be exactly ten characters
        // long, so "(555) 123-4567" becomes "5551234567" and passes; any other characters, such as
        // a leading "+1", stay and count toward the length.
        String cleanPhone = phone.replace(" ", "");
        cleanPhone = cleanPhone.replace("(", "");
        cleanPhone = cleanPhone.replace(")", "");
        cleanPhone = cleanPhone.replace("-", "");

        return cleanPhone.length() == 10;
    }

    /**
     * Only a zero-length string counts as empty, so "  " is not empty; a null argument throws
     * NullPointerException, and every static check built on this inherits that.
     */
    public static boolean isEmpty(String text) {
        return text.length() == 0;
    }


    public static boolean isValidZip(String zip, Country country) {
        boolean isValid = false;
        // Three characters from the class of digits, word characters and '|', then one optional
        // character of any kind, then three more; "K1A 0B1" and "K1A0B1" both match.
        String zipReg = "[\\d|\\w]{3}.?[\\d|\\w]{3}";

        switch (country) {
            case USA:
                // Any five characters pass, with no check that they are digits.
                isValid = isEmpty(zip) || zip.length() != 5 ? false : true;
                break;

            case CANADA:
                //FSA = [\d|\w]{3}
                //LDU = [\d|\w]{3}
                isValid = zip.matches(zipReg);
                break;
            default:

                // && binds tighter than ||, so this reads as either exactly five characters or a
                // match of the Canadian pattern.
                isValid = !isEmpty(zip) && zip.length() == 5 || zip.matches(zipReg);
        }
        return isValid;
    }


    public static boolean isValidCardNumber(String card) {
        // Separators such as spaces or dashes are stripped first, so "4111 1111 1111 1111" is
        // checked as sixteen digits; the Apache Commons validator then checks the digits against
        // its default card types and their check digit.
        card = card.replaceAll("[^0-9]", "");
        CreditCardValidator validator = new CreditCardValidator();
        return validator.isValid(card);
    }

    /**
     * Any non-empty password is accepted; there is no length or character rule.
     */
    public static boolean isValidPassword(String pw) {
        return !isEmpty(pw);
    }

    /**
     * Case-sensitive exact comparison; a null first argument throws.
     */
    public static boolean isPwMatches(String pw, String comf) {
        return pw.equals(comf);
    }


    public enum CardType {
        VISA, MASTER, AEXPRESS, DINERS, DISCOVERS, NONE
    }

    /**
     * Returning "" discards the whole inserted text, while returning null keeps it as typed, so
     * pasting "ab1" inserts nothing rather than "ab"; spaces are rejected too.
     */
    public static InputFilter letters() {
        InputFilter filter = new InputFilter() {

            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {

                for (int i = start; i < end; i++) {
                    if (!Character.isLetter(source.charAt(i))) {
                        return "";
                    }
                }

                return null;
            }
        };
        return filter;
    }

    /**
     * Works on the text the field would hold after the edit, not just the typed characters. With
     * max 12 and the field holding "1", typing "5" gives "15", which is above 12 and is dropped,
     * while typing "2" gives "12" and is kept.
     */
    public static InputFilter maxNumber(final int max) {
        InputFilter filter = new InputFilter() {

            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {

                for (int i = start; i < end; i++) {
                    if (!Character.isDigit(source.charAt(i))) {
                        return "";
                    }
                }

                // Rejects the input if the number it makes is above max.
                String number = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
                // BigInteger keeps very long digit strings from overflowing; an empty result, as
                // after deleting everything, is allowed.
                if (!number.isEmpty() && new BigInteger(number).compareTo(BigInteger.valueOf(max)) > 0) {
                    return "";
                }

                return null;
            }
        };
        return filter;
    }

    public static CardType getCreditCardType(String creditCardNumber) {


        // Only digits are kept. The prefix tests below work on partial numbers while typing, but
        // the Diners pattern needs exactly 14 digits (300 to 305, 36 or 38 first) and Discover
        // exactly 16 (6011 or 65 first), so those two are recognised only once the number is
        // complete.
        creditCardNumber = creditCardNumber.replaceAll("[^0-9]+", "");

        String VISA_PREFIX = "4";
        String AMEX_PREFIX_1 = "34";
        String AMEX_PREFIX_2 = "37";

        String DISCOVERS_REGEX = "^6(?:011|5[0-9]{2})[0-9]{12}$";
        String DINERS_REGEX = "^3(?:0[0-5]|[68][0-9])[0-9]{11}$";

        // Order matters: a leading 4 is Visa before anything else, and 34 or 37 is taken as
        // American Express before the Diners pattern is tried; "3056" with fewer than 14 digits
        // gives NONE.
        if (creditCardNumber.startsWith(VISA_PREFIX)) {
            return CardType.VISA;
        } else if (creditCardNumber.startsWith("50") || creditCardNumber.startsWith("51") ||
                creditCardNumber.startsWith("52") || creditCardNumber.startsWith("53")
                || creditCardNumber.startsWith("54") || creditCardNumber.startsWith("55")) {
            return CardType.MASTER;

        } else if (creditCardNumber.startsWith(AMEX_PREFIX_1) || creditCardNumber.startsWith(AMEX_PREFIX_2)) {
            return CardType.AEXPRESS;

        } else if (creditCardNumber.matches(DINERS_REGEX)) {
            return CardType.DINERS;

        } else if (creditCardNumber.matches(DISCOVERS_REGEX)) {
            return CardType.DISCOVERS;
        }
        return CardType.NONE;
    }

    /**
     * Used only to load error strings from resources.
     */
    private Context context;

    public FieldValidator(Context context) {
        this.context = context;
    }

    public boolean notEmpty(EditText editText) {
        boolean valid = true;
        // The error text fills the is_required format with the field's hint, so the message names
        // the field the user sees.
        if (isEmpty(editText.getText().toString())) {
            editText.setError(
                    String.format(context.getString(R.string.is_required), editText.getHint().toString()));
            valid = false;
        }
        return valid;
    }

    public boolean isValidPassword(EditText pw) {
        boolean valid = true;
        if (!isValidPassword(pw.getText().toString())) {
            pw.setError(
                    String.format(context.getString(R.string.is_required), pw.getHint().toString()));
            valid = false;
        }
        return valid;
    }

    public boolean isPwMatches(EditText pw, EditText comf) {
        boolean valid = true;
        if (!isPwMatches(pw.getText().toString(), comf.getText().toString())) {
            comf.setError(context.getString(R.string.password_match));
            valid = false;
        }
        return valid;
    }

    public boolean isValidCardNumber(EditText card) {
        boolean valid = true;
        // This check and the zip check also move focus to the failing field, unlike most checks
        // here.
        if (!isValidCardNumber(card.getText().toString())) {
            card.setError(
                    String.format(context.getString(R.string.is_required), card.getHint().toString()));
            card.requestFocus();
            valid = false;
        }
        return valid;
    }

    public boolean isValidZip(EditText zip, Country country) {
        boolean valid = true;
        if (!isValidZip(zip.getText().toString(), country)) {
            zip.setError(
                    String.format(context.getResources().getString(R.string.is_required), zip.getHint().toString()));
            zip.requestFocus();
            valid = false;
        }
        return valid;
    }


    /**
     * A card type string starting with "A" needs a four-character code, and any other needs three;
     * the trimmed text is measured, not parsed. Only the four-character branch moves focus to the
     * field.
     */
    public boolean isValidCvv(String cardType, EditText cvv) {
        boolean valid = true;
        int length = cvv.getText().toString().trim().length();
        if (cardType.startsWith("A")) {
            if (length != 4) {
                cvv.setError(context.getResources().getString(R.string.invalid_cvv));
                cvv.requestFocus();
                valid = false;
            }
        } else if (length != 3) {
            cvv.setError(context.getResources().getString(R.string.invalid_cvv));
            valid = false;
        }
        return valid;
    }


    public boolean isValidEmail(EditText email) {
        boolean valid = true;
        if (!isValidEmail(email.getText().toString())) {

            email.setError(
                    String.format(context.getResources().getString(R.string.is_required),
                            email.getHint().toString()));
            valid = false;
        }
        return valid;
    }

    public boolean isValidAddress(EditText address) {
        boolean valid = true;

        // At least three comma-separated parts are needed, such as "1 Main St, Springfield, IL".
        // String.split drops trailing empty parts, so "1 Main St, Springfield," counts only two
        // and fails.
        if (address.getText().toString().split(",").length < 3) {
            address.setError(context.getResources().getString(R.string.address_format));
            valid = false;
        }
        return valid;
    }

    public boolean isValidPhone(EditText phone) {
        boolean valid = true;
        if (!isValidPhone(phone.getText().toString())) {
            phone.setError(
                    String.format(context.getResources().getString(R.string.is_required),
                            phone.getHint().toString()));
            valid = false;
        }
        return valid;
    }

}
