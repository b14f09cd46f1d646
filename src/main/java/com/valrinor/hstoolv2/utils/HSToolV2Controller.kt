/*
 * Links a tool activity to two script-bridge actions for as long as that activity lives. bind
 * stores the activity, reads its launch URI into toolV2Params and adds this object as a lifecycle
 * observer. The lifecycle replays events up to its current state, so onCreate still runs if bind
 * is called late. onCreate registers both actions with the plugin, and onDestroy unregisters them
 * and drops the activity reference. One action records whether the design has unsaved changes, and
 * the other finishes the bound activity.
 */
package com.valrinor.hstoolv2.utils

import android.app.Activity
import android.taobao.windvane.jsbridge.WVCallBackContext
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.common.js.HSCommonWvPlugin
import com.valrinor.hstoolv2.activity.HSToolV2Activity

class HSToolV2Controller : DefaultLifecycleObserver {

    /**
     * Cleared in onDestroy, so a force-quit that arrives after destruction does nothing.
     */
    private var activity: HSToolV2Activity? = null

    private val designSaveStateChangeAction = DesignSaveStateChangeAction()

    private val forceQuitAction = ForceQuitAction()

    /**
     * Written only by DesignSaveStateChangeAction and stays false until the page reports a change.
     */
    var isDesignSaveStateChanged = false
        private set

    /**
     * Stays null when the launching intent carries no data URI.
     */
    var toolV2Params: HSToolV2Params? = null
        private set

    /**
     * 绑定宿主，解析参数并监听其生命周期
     */
    fun bind(activity: HSToolV2Activity) {
        this.activity = activity
        parseParams(activity)
        activity.lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        // 添加设计保存状态变更与强制退出监听
        HSCommonWvPlugin.addAction(designSaveStateChangeAction)
        HSCommonWvPlugin.addAction(forceQuitAction)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        activity = null
        owner.lifecycle.removeObserver(this)
        HSCommonWvPlugin.removeAction(designSaveStateChangeAction)
        HSCommonWvPlugin.removeAction(forceQuitAction)
    }

    fun parseParams(activity: Activity) {
        // Each missing query parameter becomes null. As an example, mode=2 gives TOOL_V4, while
        // mode=1 or no mode gives TOOL_V3.
        activity.intent.data?.let { uri ->
            toolV2Params = HSToolV2Params(
                roomId = uri.getQueryParameter("roomId"),
                designId = uri.getQueryParameter("designId"),
                contestId = uri.getQueryParameter("contest"),
                // mode==2为toolV4，默认toolV3
                toolVersion = if (uri.getQueryParameter("mode") == "2") HSToolV2Params.TOOL_V4 else HSToolV2Params.TOOL_V3,
                cacheId = uri.getQueryParameter("cacheId")
            )
        }
    }

    /**
     * 设计保存状态变更
     */
    inner class DesignSaveStateChangeAction : HSCommonWvPlugin.HSPluginAction {
        override fun execute(params: String?, wvCallBackContext: WVCallBackContext?): Boolean {
            // For example, {"changed":true} sets true, while null params or a missing "changed"
            // key set false.
            isDesignSaveStateChanged = params?.let { JSON.parseObject(it) }
                ?.getBooleanValue("changed") ?: false
            // Reports the action as handled whatever the payload held.
            return true
        }

        override fun actionName(): String = "designSaveStateChange"
    }

    /**
     * 强制退出
     */
    inner class ForceQuitAction : HSCommonWvPlugin.HSPluginAction {

        override fun execute(params: String?, wvCallBackContext: WVCallBackContext?): Boolean {
            // Does nothing when no activity is bound.
            activity?.finish()
            return true
        }

        override fun actionName(): String = "forceQuit"
    }

    data class HSToolV2Params(

        val roomId: String?,

        val designId: String?,

        val contestId: String?,

        val toolVersion: String,

        val cacheId: String?
    ) {
        companion object {
            const val TOOL_V3 = "v3"
            const val TOOL_V4 = "v4"
        }
    }
}
