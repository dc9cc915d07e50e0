// Stand-in for card.io's CreditCard (the scan result of a camera card scanner, not available here).
package io.card.payment;

import android.os.Parcel;
import android.os.Parcelable;

public class CreditCard implements Parcelable {

    public String cardNumber;
    public int expiryMonth;
    public int expiryYear;
    public String cvv;
    public String postalCode;
    public String cardholderName;

    public CreditCard() {
    }

    public CreditCard(String number, int expiryMonth, int expiryYear, String cvv, String postalCode, String cardholderName) {
        this.cardNumber = number;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        this.cvv = cvv;
        this.postalCode = postalCode;
        this.cardholderName = cardholderName;
    }

    /**
     * The number in groups separated by spaces: 4-6-5 for American Express (34, 37), else groups of 4.
     */
    public String getFormattedCardNumber() {
        if (cardNumber == null) {
            return null;
        }
        String digits = cardNumber.replaceAll("\\D", "");
        int[] groups = (digits.startsWith("34") || digits.startsWith("37")) && digits.length() == 15
                ? new int[]{4, 6, 5} : null;
        StringBuilder out = new StringBuilder();
        int start = 0;
        int group = 0;
        while (start < digits.length()) {
            int size = groups != null ? groups[group++] : 4;
            int end = Math.min(start + size, digits.length());
            if (out.length() > 0) {
                out.append(' ');
            }
            out.append(digits, start, end);
            start = end;
        }
        return out.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(cardNumber);
        out.writeInt(expiryMonth);
        out.writeInt(expiryYear);
        out.writeString(cvv);
        out.writeString(postalCode);
        out.writeString(cardholderName);
    }

    public static final Parcelable.Creator<CreditCard> CREATOR = new Parcelable.Creator<CreditCard>() {
        @Override
        public CreditCard createFromParcel(Parcel in) {
            return new CreditCard(in.readString(), in.readInt(), in.readInt(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public CreditCard[] newArray(int size) {
            return new CreditCard[size];
        }
    };
}
