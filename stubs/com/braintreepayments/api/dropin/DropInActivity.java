// Stand-in for the Braintree drop-in payment screen. There is no billing service here, so it
// answers "unpaid": it finishes at once with RESULT_CANCELED. Only test code can switch it to
// "paid" with setPaid(true); it then issues a fresh random nonce, remembers it, and finishes
// with RESULT_OK and the nonce under EXTRA_PAYMENT_METHOD_NONCE. The backend stand-in accepts
// only nonces for which isPaidNonce returns true.
package com.braintreepayments.api.dropin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.braintreepayments.api.models.PaymentMethodNonce;

import java.util.Collections;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class DropInActivity extends Activity {

    public static final String EXTRA_PAYMENT_METHOD_NONCE = "com.braintreepayments.api.dropin.EXTRA_PAYMENT_METHOD_NONCE";

    private static volatile boolean paid = false;
    private static final Set<String> paidNonces =
            Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    /**
     * For tests only: whether the next payment screens report a payment.
     */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    /**
     * True only for a nonce this screen issued while paid was on.
     */
    public static boolean isPaidNonce(String nonce) {
        return nonce != null && paidNonces.contains(nonce);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (paid) {
            String nonce = UUID.randomUUID().toString();
            paidNonces.add(nonce);
            Intent data = new Intent();
            data.putExtra(EXTRA_PAYMENT_METHOD_NONCE, new PaymentMethodNonce(nonce));
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
