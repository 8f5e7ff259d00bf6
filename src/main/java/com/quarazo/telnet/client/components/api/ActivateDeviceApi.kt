/*
 * Retrofit endpoints to look up a device by identifier and to activate it, each returning a
 * BaseObject2 envelope.
 */
package com.quarazo.telnet.client.components.api

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ActivateDeviceApi {

    /**
     * Both values go as query parameters, and sysType is DL_TE unless the caller passes another
     * value.
     */
    @GET("/device/findDeviceByIdentifying")
    fun findDeviceByIdentifying(@Query("deviceIdentifying") deviceIdentifying: String, @Query("sysType") sysType: String = "DL_TE"): Call<BaseObject2<DeviceInfo>>

    @POST("/device/active")
    fun activation(@Body req: ActivateReq): Call<BaseObject2<CodeInfo>>

}
