package com.quarazo.telnet.client.components.api

/**
 * @description 统一定义网络结构
 */
data class BaseObject<D>(
   var status:Int,
   var msg:String,
   var data:D
)
