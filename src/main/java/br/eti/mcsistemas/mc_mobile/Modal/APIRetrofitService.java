/*
 * Declares one POST call; the leading slash makes Retrofit drop any path in the base URL.
 */
package br.eti.mcsistemas.mc_mobile.Modal;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface APIRetrofitService {

    @POST("/ws/mobile/")
    Call<ResponseBody> enviaPost(@Body RequestBody corpo);
}
