/*
 * Retrofit declaration of a form-encoded POST to CHECK_PRIME_USER_API that carries the address in
 * the email field and converts the reply into CheckPrimeUserResponse.
 */
package com.MINOMEX.thokla.interfaces;

import com.MINOMEX.thokla.model.CheckPrimeUserResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import static com.MINOMEX.thokla.utils.Constants.CHECK_PRIME_USER_API;
import static com.MINOMEX.thokla.utils.Constants.CHECK_PRIME_USER_API_USEREMAIL;

public interface ICheckPremiumUser {

    @FormUrlEncoded
    @POST(CHECK_PRIME_USER_API)
    Call<CheckPrimeUserResponse> checkPrimeUser(@Field(CHECK_PRIME_USER_API_USEREMAIL) String emailId);
}
