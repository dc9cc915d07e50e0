package com.jalsaria.mobile.dto;

/**
 * Who receives an order: a gift recipient (giftFlag true) or the buyer's own delivery address.
 */
public class Recipient {

    /**
     * Recipient has only setters; it is built to be sent.
     */
    private boolean giftFlag;
    private String recipientName;
    private String email;
    private String giftNote;
    /**
     * For a gift this is the recipient's address; otherwise it is the buyer's own.
     */
    private Address address;

    public void setGiftFlag(boolean giftFlag) {
        this.giftFlag = giftFlag;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGiftNote(String giftNote) {
        this.giftNote = giftNote;
    }

    public void setAddress(Address address) {
        this.address = address;
    }
}
