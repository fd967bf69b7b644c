package com.MINOMEX.thokla.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class MPSCUtils {

    /**
     * Format of the expiry date that the prime status service sends and that is stored as
     * shared_pref_expire_date.
     */
    private static final String EXPIRY_DATE_FORMAT = "yyyy-MM-dd";

    /**
     * Short fade played by the Next and Previous buttons on a tap.
     */
    public static final Animation clickEffect = new AlphaAnimation(1F, 0.6F);

    static {
        clickEffect.setDuration(150);
    }

    public static boolean checkInternetConnection(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * A user is prime while the stored flag is "true" and the stored expiry day has not passed.
     */
    public static boolean isUserPrime(Context context) {
        MPSCSharedPreferance sharedPreferance = new MPSCSharedPreferance(context);
        if (!TextUtils.equals(sharedPreferance.getString(Constants.SHARED_PRED_IS_USER_PREMIUM), "true")) {
            return false;
        }
        try {
            Date expiryDay = new SimpleDateFormat(EXPIRY_DATE_FORMAT, Locale.US)
                    .parse(fetchPrimeUserPrimeDate(context));
            return new Date().getTime() < expiryDay.getTime() + TimeUnit.DAYS.toMillis(1);
        } catch (Exception e) {
            return false;
        }
    }

    public static String fetchPrimeUserPrimeDate(Context context) {
        return new MPSCSharedPreferance(context).getString(Constants.SHARED_PRED_EXPIRE_DATE);
    }

    /**
     * Lays the toolbar's title text out in the middle of the bar.
     */
    public static void centerToolbarTitle(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof TextView && TextUtils.equals(((TextView) child).getText(), toolbar.getTitle())) {
                Toolbar.LayoutParams params = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT,
                        Toolbar.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);
                child.setLayoutParams(params);
            }
        }
    }

    public static boolean isNotNull(Object object) {
        return object != null;
    }
}
