package com.quarazo.telnet.client.components.terminal

/**
 * 解析后的屏幕数据模型
 * 表示完整的屏幕状态
 */
data class ScreenModel(
    // 基本信息
    val rows: List<String> = emptyList(),
    
    // 字段列表
    val fields: List<ScreenField> = emptyList(),
    
    // 标题
    val title: String = "",
    
    // 功能键
    val functionKeys: List<ScreenField> = emptyList(),
    
    // 屏幕元数据
    val screenWidth: Int = 80,
    val screenHeight: Int = 24,
    
    // 光标位置 (行, 列)
    val cursorRow: Int = -1,
    val cursorCol: Int = -1
) {
    /**
     * 判断是否为表单屏幕
     */
    fun isForm(): Boolean = fields.isNotEmpty() || functionKeys.isNotEmpty()
    
    /**
     * 判断是否为纯菜单屏幕
     */
    fun isMenuOnly(): Boolean = hasButtons && !hasInputFields
    
    /**
     * 是否有按钮
     */
    val hasButtons: Boolean
        get() = fields.any { it.type == ScreenField.FieldType.BUTTON }
    
    /**
     * 是否有功能键
     */
    val hasFunctionKeys: Boolean
        get() = functionKeys.isNotEmpty()
    
    /**
     * 是否有输入字段
     */
    val hasInputFields: Boolean
        get() = fields.any { it.type == ScreenField.FieldType.INPUT }
}
