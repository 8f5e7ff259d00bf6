/*
 * Retrofit service whose two GET calls each send a code as the code query parameter and return a
 * CodeInfo wrapped in BaseObject.
 */
package com.quarazo.telnet.client.components.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CodeApi {

    @GET("/telnet/code/activation")
    Call<BaseObject<CodeInfo>> activation(@Query("code") String code);

    @GET("/telnet/code/checkCode")
    Call<BaseObject<CodeInfo>> checkCode(@Query("code") String code);

}
