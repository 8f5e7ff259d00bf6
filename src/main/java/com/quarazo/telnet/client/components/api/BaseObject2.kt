package com.quarazo.telnet.client.components.api

/**
 * @description 统一定义网络结构
 */
data class BaseObject2<D>(
   var success:Boolean,
   var code:Int,
   var message:String,
   var data:D
)
