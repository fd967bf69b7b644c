// Stand-in for Razorpay Checkout (not the real library): there is no payment service,
// so open() always reports the payment as not completed (cancelled, code 0).
package com.razorpay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

public class Checkout {
    private static final String TAG = "Checkout";

    public Checkout() {
    }

    public void open(Activity activity, JSONObject options) {
        Log.d(TAG, "open: " + options);
        if (activity instanceof PaymentResultListener) {
            final PaymentResultListener listener = (PaymentResultListener) activity;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onPaymentError(0, "Payment not completed: this build has no payment service");
                }
            });
        }
    }
}
