package com.jalsaria.mobile.util;

public class CreditCardFormatter {

    public static final int MINIMUM_LENGTH_FOR_FORMAT = 5;

    private static final int EACH_SEGMENT_LENGTH_STANDARD = 4;
    private static final int AMERICAN_EXPRESS_FIRST_SEGMENT_LENGTH = 4; // First segment is 4
    private static final int AMERICAN_EXPRESS_SECOND_SEGMENT_LENGTH = 6;

    private static final String DASH = "-";


    public static String formatNumber(String cardNumber) {

        String cleanCardNumber = cardNumber.replaceAll("\\s+", "").replace(DASH, "");

        // Up to 4 digits are returned without dashes, for example "4111" stays "4111".
        if (cleanCardNumber.length() < MINIMUM_LENGTH_FOR_FORMAT) {
            return cleanCardNumber;
        }

        StringBuilder digits = new StringBuilder(cleanCardNumber);
        // A 34 or 37 prefix gets the 4-6-5 layout, capped at 15 digits. Every other number gets
        // 4-4-4-4, capped at 16 digits.
        if (cleanCardNumber.startsWith("34") || cleanCardNumber.startsWith("37"))
            return getAmericanExpressFormat(digits);
        else
            return getStandardFormat(digits);
    }

    private static String getStandardFormat(StringBuilder cardNumber) {

        StringBuilder number = new StringBuilder(); // Temporary string to hold the formatted card
        trimToMaxLength(cardNumber, 16);
        // Integer division, so 9 digits give 2 full segments.
        int totalSegments = cardNumber.length() / EACH_SEGMENT_LENGTH_STANDARD;
        int totalCopiedCharacters = 0;

        // Create the screen card number like '4444-5555-2222-3333' based on the increasing number of
        // characters.
        for (int segCount = 0; segCount < totalSegments; segCount++) {
            int startCharPosition = segCount * EACH_SEGMENT_LENGTH_STANDARD;
            int lengthToCheck = (1 + segCount) * EACH_SEGMENT_LENGTH_STANDARD;
            // The comparison is strict, so a dash is added only when more digits follow. "41111"
            // becomes "4111-1", while "41111111" becomes "4111-1111" with no trailing dash.
            if (cardNumber.length() > lengthToCheck) {
                totalCopiedCharacters += getCharsAndAppend(cardNumber, number, startCharPosition, lengthToCheck);
                number.append(DASH);
            }
        }

        // Whatever was not copied as a full segment is appended last, without a dash.
        int remainingChars = cardNumber.length() - totalCopiedCharacters;
        if (remainingChars > 0) {
            getCharsAndAppend(cardNumber,
                    number,
                    totalCopiedCharacters,
                    cardNumber.length());
        }


        if (number.length() > 0) {
            return number.toString();
        } else {
            return cardNumber.toString();
        }
    }

    private static String getAmericanExpressFormat(StringBuilder cardNumber) {

        StringBuilder number = new StringBuilder(); // Temporary string to hold the formatted card
        trimToMaxLength(cardNumber, 15);
        int totalSegments = 0;
        int cardLength = cardNumber.length();
        // More than 10 digits reach the third segment, and more than 4 reach the second. For
        // example, "341234567890123" becomes "3412-345678-90123".
        if (cardLength > 10) {
            totalSegments = 3;
        } else if (cardLength > 4) {
            totalSegments = 2;
        } else {
            totalSegments = 1;
        }

        int totalCopiedCharacters = 0;

        // Create the screen card number like '3444-555555-22222' based on the increasing number of
        // characters.
        for (int segCount = 0; segCount < totalSegments - 1; segCount++) {
            // Segment 0 covers digits 0 to 4. Segment 1 covers digits 4 to 10.
            int startCharPosition = 0;
            int lengthToCheck = AMERICAN_EXPRESS_FIRST_SEGMENT_LENGTH;
            if (segCount == 1) {
                lengthToCheck = AMERICAN_EXPRESS_FIRST_SEGMENT_LENGTH + AMERICAN_EXPRESS_SECOND_SEGMENT_LENGTH;
                startCharPosition = AMERICAN_EXPRESS_FIRST_SEGMENT_LENGTH;
            }
            if (cardNumber.length() > lengthToCheck) {
                totalCopiedCharacters += getCharsAndAppend(cardNumber, number, startCharPosition, lengthToCheck);
                number.append(DASH);
            }
        }

        int remainingChars = cardNumber.length() - totalCopiedCharacters;
        if (remainingChars > 0) {
            getCharsAndAppend(cardNumber,
                    number,
                    totalCopiedCharacters,
                    cardNumber.length());
        }


        if (number.length() > 0) {
            return number.toString();
        } else {
            return cardNumber.toString();
        }
    }

    private static void trimToMaxLength(StringBuilder stringToTrim, int maxLength) {
        if (stringToTrim.length() > maxLength) {
            // This truncates the builder in place, so the caller sees the shortened number.
            stringToTrim.delete(maxLength, stringToTrim.length());
        }
    }

    /**
     * Get the characters from the string and add it to the destination string
     * Example: if you call getCharsAndAppend(source, destination, 0, 10) then first 10 characters
     * are copied from the source to the destination string.
     *
     * @param sourceStringBuilder      Source of the string.
     * @param destinationStringBuilder Destination where the string is to be added.
     * @param startPosition            start position of the source string.
     * @param numberOfCharsToProcess   end position (exclusive) in the source string.
     * @return the number of characters copied, or 0 if nothing was copied.
     */
    public static int getCharsAndAppend(StringBuilder sourceStringBuilder,
                                        StringBuilder destinationStringBuilder, int startPosition, int numberOfCharsToProcess) {

        // If the end index is past the source length, nothing is copied and 0 is returned.
        if (sourceStringBuilder == null || destinationStringBuilder == null ||
                sourceStringBuilder.length() < numberOfCharsToProcess) {
            return 0;
        }
        int len = numberOfCharsToProcess - startPosition;
        // The array has one spare slot, but only len chars are appended.
        char chars[] = new char[len + 1];
        sourceStringBuilder.getChars(startPosition, numberOfCharsToProcess, chars, 0);
        destinationStringBuilder.append(chars, 0, len);
        return len;
    }
}
