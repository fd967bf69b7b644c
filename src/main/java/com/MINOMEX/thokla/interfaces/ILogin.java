/*
 * Retrofit declaration of the login request: a form-encoded POST to LOGIN_API with email and
 * mobile fields, whose reply is converted into LoginResponse.
 */
package com.MINOMEX.thokla.interfaces;

import com.MINOMEX.thokla.model.LoginResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import static com.MINOMEX.thokla.utils.Constants.LOGIN_API;
import static com.MINOMEX.thokla.utils.Constants.LOGIN_API_EMAIL;
import static com.MINOMEX.thokla.utils.Constants.LOGIN_API_MOBILE;

public interface ILogin {

    @FormUrlEncoded
    @POST(LOGIN_API)
    Call<LoginResponse> login(@Field(LOGIN_API_EMAIL) String emailId, @Field(LOGIN_API_MOBILE) String mobileNo);

}
