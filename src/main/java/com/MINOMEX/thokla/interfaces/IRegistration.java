/*
 * Retrofit declaration of the registration request: a form-encoded POST to REGISTRATION_API that
 * sends email and mobile form fields and converts the reply into RegistrationResponse; it takes
 * the same two fields as ILogin.
 */
package com.MINOMEX.thokla.interfaces;

import com.MINOMEX.thokla.model.RegistrationResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import static com.MINOMEX.thokla.utils.Constants.REGISTRATION_API;
import static com.MINOMEX.thokla.utils.Constants.REGISTRATION_API_EMAIL;
import static com.MINOMEX.thokla.utils.Constants.REGISTRATION_API_MOBILE;

public interface IRegistration {

    @FormUrlEncoded
    @POST(REGISTRATION_API)
    Call<RegistrationResponse> registration(@Field(REGISTRATION_API_EMAIL) String emailId, @Field(REGISTRATION_API_MOBILE) String mobileNo);

}
