/*
 * Callback contract for row gestures: a tap on the whole row, a tap on a registered child view,
 * and a long press.
 */
package com.quarazo.telnet.client.components.adapter.core;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * 当recyclerview的item监听事件处理
 */
public interface OnItemTouchEventListener {

    /**
     * item点击事件
     */
    void onItemClick(@NonNull View view, int position);

    /**
     * item指定的子view点击事件
     */
    void onItemChildClick(@NonNull View view, int position);

    /**
     * The return value is handed back to Android by RVHolder; true consumes the long press.
     */
    boolean onItemLongClick(@NonNull View view, int position);
}
