// Stand-in for Razorpay PaymentResultListener (not the real library): payment result callbacks.
package com.razorpay;

public interface PaymentResultListener {
    void onPaymentSuccess(String razorpayPaymentID);

    void onPaymentError(int code, String response);
}
