package com.quarazo.telnet.client.components.api

import unnamed.Body
import unnamed.Call
import unnamed.GetRoute
import unnamed.ParamName
import unnamed.PostRoute

interface ActivateDeviceApi {

    /**
     * Callers that omit sysType always send DL_TE, so other system types must be passed
     * explicitly.
     */
    @GetRoute("/device/findDeviceByIdentifying")
    fun findDeviceByIdentifying(@ParamName("deviceIdentifying") deviceIdentifying: String, @ParamName("sysType") sysType: String = "DL_TE"): Call<BaseObject2<DeviceInfo>>

    @PostRoute("/device/active")
    fun activation(@Body req: ActivateReq): Call<BaseObject2<CodeInfo>>

}
