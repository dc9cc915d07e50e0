// Stand-in for Braintree's BraintreeFragment (billing service, not available here). It holds the
// listeners and hands them the results of Card.tokenize later on the main looper.
package com.braintreepayments.api;

import android.app.Activity;
import android.app.Fragment;
import android.os.Handler;
import android.os.Looper;

import com.braintreepayments.api.exceptions.InvalidArgumentException;
import com.braintreepayments.api.interfaces.BraintreeErrorListener;
import com.braintreepayments.api.interfaces.BraintreeListener;
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener;
import com.braintreepayments.api.models.PaymentMethodNonce;

import java.util.ArrayList;
import java.util.List;

public class BraintreeFragment extends Fragment {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BraintreeListener> listeners = new ArrayList<>();
    // Results that found no listener of their kind yet; addListener hands them over.
    private final List<Object> pending = new ArrayList<>();

    public static BraintreeFragment newInstance(Activity activity, String clientToken) throws InvalidArgumentException {
        if (activity == null) {
            throw new InvalidArgumentException("Activity is null");
        }
        if (clientToken == null || clientToken.trim().isEmpty()) {
            throw new InvalidArgumentException("Tokenization Key or client token was invalid.");
        }
        // Braintree parses the token and adds the fragment to the activity, reusing one already
        // there; this stub does neither.
        return new BraintreeFragment();
    }

    public <T extends BraintreeListener> void addListener(T listener) {
        listeners.add(listener);
        for (Object result : new ArrayList<>(pending)) {
            if (deliver(result)) {
                pending.remove(result);
            }
        }
    }

    /**
     * Queues a nonce or an error; it reaches the listeners on a later turn of the main looper.
     */
    void postResult(final Object result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!deliver(result)) {
                    pending.add(result);
                }
            }
        });
    }

    private boolean deliver(Object result) {
        boolean delivered = false;
        for (BraintreeListener listener : new ArrayList<>(listeners)) {
            if (result instanceof PaymentMethodNonce && listener instanceof PaymentMethodNonceCreatedListener) {
                ((PaymentMethodNonceCreatedListener) listener).onPaymentMethodNonceCreated((PaymentMethodNonce) result);
                delivered = true;
            } else if (result instanceof Exception && listener instanceof BraintreeErrorListener) {
                ((BraintreeErrorListener) listener).onError((Exception) result);
                delivered = true;
            }
        }
        return delivered;
    }
}
