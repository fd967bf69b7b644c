/*
 * Gates each server call on a connectivity check. When online, it creates the matching Retrofit
 * service from one shared Retrofit instance and enqueues the call with the caller's callback. When
 * offline, it shows a long no-internet toast instead. Results reach the caller only through that
 * callback, so none of these methods returns a value.
 */
package com.MINOMEX.thokla.retrofitRestApi;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.MINOMEX.thokla.R;
import com.MINOMEX.thokla.interfaces.ICheckEmail;
import com.MINOMEX.thokla.interfaces.ICheckPremiumUser;
import com.MINOMEX.thokla.interfaces.ILogin;
import com.MINOMEX.thokla.interfaces.IPrice;
import com.MINOMEX.thokla.interfaces.IRegistration;
import com.MINOMEX.thokla.utils.MPSCUtils;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitRestApiProvider {

    private static final String TAG = RetrofitRestApiProvider.class.getSimpleName();
    /**
     * Built once in the constructor with the caller's base URL and a Gson converter; each request
     * method creates its service interface from it anew.
     */
    private final Retrofit mRetrofit;
    private Context mContext;

    /**
     * The API paths in Constants start with "/", so Retrofit resolves them against the host root
     * of url and drops any path it carries; an invalid url makes build throw.
     */
    public RetrofitRestApiProvider(Context context, String url) {
        Log.d(TAG, "inside RetrofitRestApiProvider");
        mContext = context;
        mRetrofit = new Retrofit.Builder().baseUrl(url).addConverterFactory
                (GsonConverterFactory.create()).build();
    }

    /**
     * Callback is a raw type, so the caller must expect CheckEmailResponse; when offline this
     * callback is never invoked.
     */
    public void checkEmail(Callback callback, String emailId) {
        if (MPSCUtils.checkInternetConnection(mContext)) {
            Log.d(TAG, "inside checkEmail");
            mRetrofit.create(ICheckEmail.class).checkEmailResponse(emailId).enqueue(callback);
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.lbl_no_internet), Toast.LENGTH_LONG).show();
        }

    }

    public void login(Callback callback, String emailId, String mobileNo){
        if (MPSCUtils.checkInternetConnection(mContext)) {
            Log.d(TAG, "inside login");
            mRetrofit.create(ILogin.class).login(emailId, mobileNo).enqueue(callback);
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.lbl_no_internet), Toast.LENGTH_LONG).show();
        }
    }

    public void checkPrimeUser(Callback callback, String emailId){
        if (MPSCUtils.checkInternetConnection(mContext)) {
            Log.d(TAG, "inside checkPrimeUser");
            mRetrofit.create(ICheckPremiumUser.class).checkPrimeUser(emailId).enqueue(callback);
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.lbl_no_internet), Toast.LENGTH_LONG).show();
        }
    }

    public void registration(Callback callback, String emailId, String mobileNo){
        if (MPSCUtils.checkInternetConnection(mContext)) {
            Log.d(TAG, "inside registration");
            mRetrofit.create(IRegistration.class).registration(emailId, mobileNo).enqueue(callback);
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.lbl_no_internet), Toast.LENGTH_LONG).show();
        }
    }

    public void fetchPrice(Callback callback){
        if (MPSCUtils.checkInternetConnection(mContext)) {
            Log.d(TAG, "inside fetchPrice");
            // Passing null makes Retrofit omit the form field, so the request body carries no
            // parameters.
            mRetrofit.create(IPrice.class).fetchPrice(null).enqueue(callback);
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.lbl_no_internet), Toast.LENGTH_LONG).show();
            // Only this method reports the offline case through the callback, with both arguments
            // null, so its onFailure must not dereference them.
            callback.onFailure(null, null);
        }
    }

    public void downloadDatabase(Callback callback, String fileUrl){
        if (MPSCUtils.checkInternetConnection(mContext)) {
            Log.d(TAG, "inside downloadDatabase");
            // fileUrl goes through @Url, so a full URL replaces the base URL set in the
            // constructor.
            mRetrofit.create(PDfDownloadInterface.class).downloadFileByUrl(fileUrl).enqueue(callback);
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.lbl_no_internet), Toast.LENGTH_LONG).show();
        }
    }

}
