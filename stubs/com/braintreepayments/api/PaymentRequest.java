// Stand-in for the Braintree drop-in SDK's PaymentRequest: builds the Intent that opens the
// stand-in DropInActivity with the client token.
package com.braintreepayments.api;

import android.content.Context;
import android.content.Intent;

import com.braintreepayments.api.dropin.DropInActivity;

public class PaymentRequest {

    private static final String EXTRA_CLIENT_TOKEN = "com.braintreepayments.api.dropin.EXTRA_CLIENT_TOKEN";

    private String clientToken;

    public PaymentRequest clientToken(String clientToken) {
        this.clientToken = clientToken;
        return this;
    }

    public Intent getIntent(Context context) {
        Intent intent = new Intent(context, DropInActivity.class);
        intent.putExtra(EXTRA_CLIENT_TOKEN, clientToken);
        return intent;
    }
}
