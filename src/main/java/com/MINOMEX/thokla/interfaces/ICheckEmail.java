/*
 * Retrofit declaration of a form-encoded POST to CHECK_EMAIL_API that sends the address as the
 * email field and converts the reply into CheckEmailResponse.
 */
package com.MINOMEX.thokla.interfaces;

import com.MINOMEX.thokla.model.CheckEmailResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import static com.MINOMEX.thokla.utils.Constants.CHECK_EMAIL_API;
import static com.MINOMEX.thokla.utils.Constants.CHECK_EMAIL_API_EMAIL;

public interface ICheckEmail {

    @FormUrlEncoded
    @POST(CHECK_EMAIL_API)
    Call<CheckEmailResponse> checkEmailResponse(@Field(CHECK_EMAIL_API_EMAIL) String emailId);
}
