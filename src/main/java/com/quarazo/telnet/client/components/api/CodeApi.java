package com.quarazo.telnet.client.components.api;

import unnamed.Call;
import unnamed.Endpoint;
import unnamed.Query;

public interface CodeApi {

    @Endpoint("/telnet/code/activation")
    Call<BaseObject<CodeInfo>> activation(@Query("code") String code);

    @Endpoint("/telnet/code/checkCode")
    Call<BaseObject<CodeInfo>> checkCode(@Query("code") String code);

}
