/*
 * Retrofit declaration of a form-encoded POST to PRICE_API with one field named by NULL_PARAMETER;
 * a null argument makes Retrofit leave that field out.
 */
package com.MINOMEX.thokla.interfaces;

import com.MINOMEX.thokla.model.PriceResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import static com.MINOMEX.thokla.utils.Constants.NULL_PARAMETER;
import static com.MINOMEX.thokla.utils.Constants.PRICE_API;

public interface IPrice {

    @FormUrlEncoded
    @POST(PRICE_API)
    Call<PriceResponse> fetchPrice(@Field(NULL_PARAMETER) String value);

}
