/*
 * Describes one field placed at a row and column, carrying its label, value, length, kind,
 * protected flag and display style.
 */
package com.quarazo.telnet.client.components.terminal

/**
 * 表示屏幕上的一个字段
 */
data class ScreenField(
    val row: Int,
    val col: Int,
    val label: String,
    val value: String = "",
    val length: Int = 0,
    val type: FieldType = FieldType.INPUT,
    val `protected`: Boolean = false,
    val style: ScreenStyle = ScreenStyle.NORMAL
) {
    /**
     * ScreenModel checks for INPUT and BUTTON to compute hasInputFields and hasButtons.
     */
    enum class FieldType {
        LABEL,       // 标签/提示
        INPUT,       // 可编辑字段
        OUTPUT,      // 只读输出
        FUNCTION_KEY, // 功能键
        BUTTON       // 按钮
    }
    
    enum class ScreenStyle {
        NORMAL,      // 普通
        ERROR,       // 错误高亮
        HINT         // 提示
    }
}
