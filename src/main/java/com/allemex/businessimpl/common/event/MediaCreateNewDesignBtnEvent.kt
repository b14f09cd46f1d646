package com.allemex.businessimpl.common.event

import androidx.annotation.Keep

/**
 * @Description:  控制我的空间页面创建/编辑按钮的显示
 */
@Keep
data class MediaCreateNewDesignBtnEvent(val isCenter: Boolean)
