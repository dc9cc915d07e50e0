// Stand-in for Braintree's Card tokenizer (billing service, not available here). It declines every
// card unless a test has called allowTokenize(true); then it checks the card's fields and hands back
// a nonce of the form "stub-nonce-<card type>-<last 4 digits>-<random>", which the stand-in server
// accepts.
package com.braintreepayments.api;

import com.braintreepayments.api.exceptions.InvalidArgumentException;
import com.braintreepayments.api.models.CardBuilder;
import com.braintreepayments.api.models.PaymentMethodNonce;

import java.util.Calendar;
import java.util.UUID;

public class Card {

    public static final String NONCE_PREFIX = "stub-nonce-";

    private static boolean tokenizeAllowed = false;

    /**
     * Only a test's own call lets the stand-in tokenize; otherwise every card is declined.
     */
    public static void allowTokenize(boolean allowed) {
        tokenizeAllowed = allowed;
    }

    /**
     * The card is checked here and the nonce is built locally, with no network request;
     * Braintree's own Card.tokenize sends the card to Braintree's gateway, which does the checks
     * and issues an opaque nonce.
     */
    public static void tokenize(BraintreeFragment fragment, CardBuilder cardBuilder) {
        if (!tokenizeAllowed) {
            fragment.postResult(new Exception("Card declined: payments are not available"));
            return;
        }
        try {
            String number = digits(cardBuilder.getCardNumber());
            checkNumber(number);
            checkExpiration(cardBuilder.getExpirationDate());
            String cvv = cardBuilder.getCvv();
            if (cvv != null && !cvv.isEmpty() && !cvv.matches("\\d{3,4}")) {
                throw new InvalidArgumentException("CVV is invalid");
            }
            String postalCode = cardBuilder.getPostalCode();
            if (postalCode != null && postalCode.trim().isEmpty()) {
                throw new InvalidArgumentException("Postal code is invalid");
            }
            String type = typeLabel(number);
            String last4 = number.substring(number.length() - 4);
            String nonce = NONCE_PREFIX + type.toLowerCase().replace(" ", "") + "-" + last4 + "-" + UUID.randomUUID().toString();
            fragment.postResult(new PaymentMethodNonce(nonce, type));
        } catch (InvalidArgumentException e) {
            fragment.postResult(e);
        }
    }

    private static String digits(String number) {
        return number == null ? "" : number.replaceAll("[\\s-]", "");
    }

    private static void checkNumber(String number) throws InvalidArgumentException {
        if (!number.matches("\\d{12,19}")) {
            throw new InvalidArgumentException("Credit card number is invalid");
        }
        // Luhn check digit
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
        }
        if (sum % 10 != 0) {
            throw new InvalidArgumentException("Credit card number is invalid");
        }
    }

    /**
     * Accepts "MM/YY" and "MM/YYYY" (one-digit months too); the card must not have expired.
     */
    private static void checkExpiration(String expirationDate) throws InvalidArgumentException {
        if (expirationDate == null || !expirationDate.trim().matches("\\d{1,2}/(\\d{2}|\\d{4})")) {
            throw new InvalidArgumentException("Expiration date is invalid");
        }
        String[] parts = expirationDate.trim().split("/");
        int month = Integer.parseInt(parts[0]);
        int year = Integer.parseInt(parts[1]);
        if (year < 100) {
            year += 2000;
        }
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        int thisMonth = now.get(Calendar.MONTH) + 1;
        if (month < 1 || month > 12 || year < thisYear || (year == thisYear && month < thisMonth)) {
            throw new InvalidArgumentException("Expiration date is invalid");
        }
    }

    private static String typeLabel(String number) {
        if (number.startsWith("34") || number.startsWith("37")) {
            return "American Express";
        }
        if (number.startsWith("4")) {
            return "Visa";
        }
        if (number.matches("5[1-5].*") || number.matches("2[2-7].*")) {
            return "MasterCard";
        }
        if (number.startsWith("6011") || number.startsWith("65")) {
            return "Discover";
        }
        return "Unknown";
    }
}
