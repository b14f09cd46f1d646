/*
 * Event naming the profile design tab whose data changed; the constants give the tab values.
 */
package com.allemex.businessimpl.common.event

import androidx.annotation.Keep

/*
数据变更事件类
 */
@Keep
data class ProfileDesignChangeEvent(
    val tabType: String
) {
    companion object {
        const val TAB_TYPE_DRAFT = "TAB_TYPE_DRAFT"              //草稿箱
        const val TAB_TYPE_ALL = "TAB_TYPE_ALL"                   //所有作品
    }
}
