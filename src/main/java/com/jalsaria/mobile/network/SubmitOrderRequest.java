/*
 * Builds the SUBMITTED order body for the carts/{id} POST from the session, the chosen store and
 * the given cart map. The store's capabilities choose the delivery type, and its payment
 * integration chooses between a braintree payment method and raw billing details from the session.
 * A gift recipient and a schedule window are added only when the session has them.
 */
package com.jalsaria.mobile.network;

import com.jalsaria.mobile.dto.Address;
import com.jalsaria.mobile.dto.Billing;
import com.jalsaria.mobile.dto.PaymentIntegration;
import com.jalsaria.mobile.dto.PaymentMethod;
import com.jalsaria.mobile.dto.RealmString;
import com.jalsaria.mobile.dto.Recipient;
import com.jalsaria.mobile.dto.Store;
import com.jalsaria.mobile.dto.SubmitOrder;
import com.jalsaria.mobile.util.TSession;
import com.jalsaria.mobile.util.JalsariaSession;

import java.util.HashMap;

public class SubmitOrderRequest {

    /**
     * Filled once by the constructor; getOrder returns this same instance.
     */
    SubmitOrder order = new SubmitOrder();

    public SubmitOrderRequest(TSession session, Store store, String cvv, HashMap<Integer, Integer> shoppingCart) {
        order.authorization.add(session.getEmail());
        order.authorization.add(session.getPassword());

        order.status = "SUBMITTED";
        order.userId = session.getUserId();
        order.storeId = store.getStoreId();
        order.tipAmount = session.getTip();
        order.cvv = cvv;
        order.instructions = session.getSpecialInstruction();

        order.addOrders(shoppingCart);

        // The first capability matching a known kind decides, e.g. [Pickup, Ondemand, Shipping]
        // gives PHYSICAL because Ondemand comes first; with no match, deliveryType keeps
        // SubmitOrder's default.
        for (RealmString capability : store.getCapabilities()) {
            if (capability.getString().equalsIgnoreCase("Shipping")) {
                order.deliveryType = "SHIPPING";
                // The shipment id is read from the JalsariaSession singleton, not from the
                // TSession argument.
                order.shipmentId = JalsariaSession.getInstance().shipmentId;
                break;
            } else if (capability.getString().equalsIgnoreCase("Ondemand") || capability.getString().equalsIgnoreCase("Scheduled")) {
                order.deliveryType = "PHYSICAL";
                break;
            }
        }

        PaymentIntegration paymentIntegration =  store.getPaymentIntegration();
        // A store counts as braintree only with a non-null integration and a non-null merchant
        // account id.
        boolean useBrainTree = paymentIntegration != null && paymentIntegration.getMerchantAccountId() != null;

        // Raw billing is sent only when the card on file is not masked and the store is not
        // braintree.
        if (!hasPaymentInfoOnfile(session) && !useBrainTree) {
            Billing billing = new Billing();
            billing.setAddress1(session.getAddressStreet());
            billing.setAddress2(session.getAddressLine2());
            billing.setCardNumber(session.getPaymentMethodCardNumber());
            billing.setCardType(session.getPaymentMethodCardType());
            billing.setCity(session.getCity());
            billing.setState(session.getAddressState());
            billing.setZipCode(session.getPaymentMethodZip());

            order.billing = billing;
        }

        // Copied from the session in every case.
        order.promoCode = session.getPromoCode();

        if (useBrainTree) {
            PaymentMethod paymentMethod = new PaymentMethod();
            paymentMethod.setPaymentType("braintree");
            paymentMethod.setLast4(session.getBillingLast4());
            paymentMethod.setExpirationDate(session.getBillingExpDate());
            paymentMethod.setCardType(session.getBillingCardType());
            paymentMethod.setZipCode(session.getBillingZip());
            order.paymentMethod = paymentMethod;
        }

        // The recipient name joins first and last with a space, e.g. Ana and Ruiz give Ana Ruiz;
        // the delivery address is the session's own.
        if (!session.getGiftFirstName().isEmpty()) {
            Recipient recipient = new Recipient();
            recipient.setGiftFlag(true);
            recipient.setRecipientName(session.getGiftFirstName() + " " + session.getGiftLastName());
            recipient.setEmail(session.getGiftEmail());
            recipient.setGiftNote(session.getGiftMessage());

            Address address = new Address();
            address.setAddress1(session.getAddressStreet());
            address.setAddress2(session.getAddressLine2());
            address.setCity(session.getCity());
            address.setState(session.getAddressState());
            address.setZipCode(session.getZip());
            recipient.setAddress(address);

            order.recipient = recipient;
        }

        // The window is copied only for scheduled delivery; other orders leave both fields unset.
        if (session.isScheduledDelivery()) {
            order.deliveryScheduledBegin = session.getScheduleStartTime();
            order.deliveryScheduledEnd = session.getScheduleEndTime();
        }
    }

    public SubmitOrder getOrder() {
        return order;
    }

    /**
     * A stored number containing an asterisk, e.g. ****1111, counts as on file.
     */
    private boolean hasPaymentInfoOnfile(TSession session) {
        if (session.getBillingCardNumber().contains("*"))
            return true;
        return false;
    }
}
