/*
 * Hosts an H5 page in a full-screen browser whose custom title bar (visibility, dark or white
 * colour, title text and right-hand icon) is driven by JavaScript actions registered on
 * WebAppInterfaceWvPlugin. The launcher stores a callback in a static field and passes the page
 * URL as an extra. onCreate hides the bar and registers the actions, and onDestroy calls the
 * stored callback with false and removes the actions. Back and right-hand taps are forwarded to
 * the page as "leftHandle" and "rightHandle" notifications instead of being handled natively.
 */
package com.valrinor.hstoolv2.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.taobao.windvane.standardmodal.WVStandardEventCenter
import android.view.View

import com.allemex.businessimpl.common.js.WebAppInterfaceWvPlugin
import com.allemex.businessimpl.widget.HSLoadingDialog
import com.valrinor.hstoolv2.databinding.HsActivityNoBarBrowserBinding
import com.valrinor.hstoolv2.js.ClearNaviBarRightItemAction
import com.valrinor.hstoolv2.js.OpenAiWindowAction
import com.valrinor.hstoolv2.js.SetCustomPageTitleAction
import com.valrinor.hstoolv2.js.SetHeaderBackgroundColorAction
import com.valrinor.hstoolv2.js.SetNaviBarHiddenAction
import com.valrinor.hstoolv2.js.SetNaviBarRightItemAction
import com.talvario.android.common.onClick
import com.talvario.designerbrowser.TalvarioBrowserHybridWebView
import com.talvario.utils.ImmersiveStatusBarUtils
import com.taobao.uikit.extend.component.TBProgressBar

/**
 * des: ai积分界面
 *
 */
class AiCreditsActivity : NoBarBrowserActivity() {

    companion object {
        /**
         * Static, so one value is shared by all instances; each launch overwrites the previous
         * caller's callback.
         */
        @JvmField
        var CALL_BACK: ((Boolean) -> Unit)? = null
        fun startAiCredits(activity: Activity, url: String, callback: (Boolean) -> Unit) {
            // A nested page opened through OpenAiWindowAction passes an empty lambda here, which
            // replaces the original caller's callback.
            CALL_BACK = callback
            activity.startActivity(Intent(activity, AiCreditsActivity::class.java).apply {
                putExtra("myBrowserUrl", url)
                addCategory("com.taobao.intent.category.HYBRID_UI")
            })
        }
    }

    /**
     * The first access inflates the layout and calls setContentView, so whichever override touches
     * binding first installs the views.
     */
    val binding by lazy {
        HsActivityNoBarBrowserBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    /**
     * 获取WebView
     */
    override fun getWebView(): TalvarioBrowserHybridWebView = binding.webview

    /**
     * 获取H5进度条
     */
    override fun getTBProgressBar(): TBProgressBar = binding.progressBar

    /**
     * 浏览器进度变化
     */
    override fun changeProgress(progress: Int) {
        // The loading dialog stays up until progress passes 10: a progress of 10 shows it and 11
        // hides it.
        if (progress > 10) {
            HSLoadingDialog.hide()
        } else {
            HSLoadingDialog.show()
        }
    }


    override fun setPageTitle(pageTitle: CharSequence?) {
        //超写一下，用到的地方更新页面标题的时候，就不做任何操作了
    }

    /**
     * 是否显示TitleBar
     */
    fun showTitleBar(isShow: Boolean) {
        // Both views switch together, and SetNaviBarHiddenAction reads vNoTransparent's visibility
        // as the bar's current state.
        binding.vNoTransparent.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.rlTitleBar.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * 修改TitleBar颜色
     */
    fun changeTitleBarColor(type: String?) {
        // Both variants are hidden first so that only one ends up visible; any type other than
        // "white", including null, selects the dark variant.
        binding.flTitleBarDark.visibility = View.GONE
        binding.flTitleBarWhite.visibility = View.GONE
        if ("white" == type) binding.flTitleBarWhite.visibility = View.VISIBLE
        else binding.flTitleBarDark.visibility = View.VISIBLE

        ImmersiveStatusBarUtils.setLightStatusBar(window, "white" == type)
        // A colour of 0 is fully transparent in ARGB and is used for the white theme.
        ImmersiveStatusBarUtils.setStatusBarColor(window, if ("white" == type) 0 else -16777215)
    }


    override fun prepareStatusBar() {
        ImmersiveStatusBarUtils.setTransparentStatusBar(window)

        // The status bar style is taken from the URL's "theme" query parameter; for example,
        // ?theme=white gives a light status bar, and a missing theme gives a dark one.
        intent.getStringExtra("myBrowserUrl")?.let {
            val theme = Uri.parse(it).getQueryParameter("theme")
            ImmersiveStatusBarUtils.setLightStatusBar(window, "white" == theme)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableH5Progress()

        //返回按钮
        binding.ivBackDark.onClick { WVStandardEventCenter.postNotificationToJS(browserWebView, "leftHandle", null) }
        // The buttons never finish the activity themselves; the page decides what back means.
        binding.ivBackWhite.onClick { WVStandardEventCenter.postNotificationToJS(browserWebView, "leftHandle", null) }

        //右上角按钮
        binding.llRightWhite.onClick { WVStandardEventCenter.postNotificationToJS(browserWebView, "rightHandle", null) }
        binding.llRightDark.onClick { WVStandardEventCenter.postNotificationToJS(browserWebView, "rightHandle", null) }

        // The bar starts hidden until receiveUrlValueByParameter or SetNaviBarHiddenAction shows
        // it.
        showTitleBar(false)
        registerPlugin()
    }

    /**
     * 注册插件
     */
    fun registerPlugin() {
        WebAppInterfaceWvPlugin.addAction(SetNaviBarRightItemAction)
        // The icon goes on both colour variants, so it survives a later changeTitleBarColor
        // switch.
        SetNaviBarRightItemAction.setBitmapCallBack { bm ->
            binding.ivRightDark.setImageBitmap(bm)
            binding.ivRightWhite.setImageBitmap(bm)
        }

        WebAppInterfaceWvPlugin.addAction(ClearNaviBarRightItemAction)
        ClearNaviBarRightItemAction.clearBitmapCallBack {
            binding.ivRightDark.setImageBitmap(null)
            binding.ivRightWhite.setImageBitmap(null)
        }

        WebAppInterfaceWvPlugin.addAction(SetHeaderBackgroundColorAction)
        SetHeaderBackgroundColorAction.showCallBack { type -> changeTitleBarColor(type) }

        WebAppInterfaceWvPlugin.addAction(SetNaviBarHiddenAction)
        // Works as a toggle: the bar is hidden if it is shown and shown if it is hidden.
        SetNaviBarHiddenAction.setHideCallBack { showTitleBar(binding.vNoTransparent.visibility != View.VISIBLE) }

        WebAppInterfaceWvPlugin.addAction(SetCustomPageTitleAction)
        SetCustomPageTitleAction.setTitleCallBack { title ->
            binding.tvTitleDark.text = title
            binding.tvTitleWhite.text = title
        }
        WebAppInterfaceWvPlugin.addAction(OpenAiWindowAction)
        // A null URL is ignored, and the nested page is given an empty callback.
        OpenAiWindowAction.showCallBack { url ->
            url?.let { startAiCredits(this, url) {} }
        }
    }

    /**
     * 反注册插件
     */
    fun unregisterPlugin() {
        WebAppInterfaceWvPlugin.removeAction(SetNaviBarRightItemAction)
        WebAppInterfaceWvPlugin.removeAction(ClearNaviBarRightItemAction)
        WebAppInterfaceWvPlugin.removeAction(SetHeaderBackgroundColorAction)
        WebAppInterfaceWvPlugin.removeAction(SetNaviBarHiddenAction)
        WebAppInterfaceWvPlugin.removeAction(SetCustomPageTitleAction)
        WebAppInterfaceWvPlugin.removeAction(OpenAiWindowAction)
    }


    override fun onDestroy() {
        super.onDestroy()
        // This is the only place CALL_BACK is invoked, so the caller only ever receives false.
        CALL_BACK?.invoke(false)
        CALL_BACK = null
        unregisterPlugin()
    }

    override fun registerUrlParameters(): List<String> {
        return listOf("disableNav")
    }

    override fun receiveUrlValueByParameter(key: String?, value: String?) {
        // Any other key, or any value except "true" (for example disableNav=false), shows the bar.
        if(key == "disableNav" && value == "true"){
            showTitleBar(false)
        }else{
            showTitleBar(true)
        }
    }

}
