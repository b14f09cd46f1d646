/*
 * Returns true while the activity's drag callback reports a drag in progress.
 */
package com.valrinor.hstoolv2.publish.activity

/**
 * 图片拖拽状态检查
 */
internal class ChooseImageDragCheck(
    private val activity: ChatPublishActivity
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return activity.dragCallBack.isDrag()
    }
}
