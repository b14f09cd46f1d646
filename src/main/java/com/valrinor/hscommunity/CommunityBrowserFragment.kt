/*
 * Hosts a community recommendation H5 page in a hybrid webview and forwards app events to the
 * page's JavaScript. onCreateView runs initConfig, initView and initToastShare in that order:
 * share and preload setup first, then the URL build, page load and event subscriptions, then the
 * publish-success share tip. The webview reports page events to mHandler, and handleMessage turns
 * them into progress-bar updates, meta reads and the pageTitle that showShareModule later uses.
 * Lifecycle callbacks pause, resume and tear down the webview, and onPause schedules a delayed
 * blank-page check that onResume cancels.
 */
package com.valrinor.hscommunity

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.taobao.windvane.config.WVCommonConfig
import android.taobao.windvane.extra.uc.WVUCWebView
import android.taobao.windvane.standardmodal.WVStandardEventCenter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSONObject
import com.allemex.businessimpl.common.HSClientInfo
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.HotEventTestEvent
import com.allemex.businessimpl.common.event.HsBusinessPopWindowEvent
import com.allemex.businessimpl.common.event.LanguageChangeEvent
import com.allemex.businessimpl.common.event.MediaPublishEvent
import com.allemex.businessimpl.common.event.ShowCommunityWebViewMaskEvent
import com.valrinor.hscommunity.detail.viewmodel.TopicDetailViewModel
import com.valrinor.hscommunity.preload.PreLoadTool
import com.valrinor.hscommunity.view.ToastSharePopup
import com.valrinor.hsdesigncore.manager.ShareChannelManager
import com.valrinor.hsdesigncore.share.PosterShareHelper
import com.valrinor.hstoolv2.cache.H5PreLoadManager
import com.talvario.android.common.ApiCenter
import com.talvario.appinfo.AppEnvironment
import com.talvario.base.components.BaseFragment
import com.talvario.base.features.IRefreshContainer
import com.talvario.base.features.IRefreshable
import com.talvario.designerbrowser.TalvarioBrowser
import com.talvario.designerbrowser.TalvarioBrowserContants
import com.talvario.designerbrowser.TalvarioBrowserHybridWebView
import com.talvario.designerbrowser.event.TalvarioEventManager
import com.talvario.designerbrowser.jsbridge.DesignerWindvaneManager
import com.talvario.designerbrowser.receiver.BrowserLoginObserver
import com.talvario.designerbrowser.utils.BrowserUtil
import com.talvario.designerbrowser.utils.NavHelper
import com.talvario.designerbrowser.utils.TalvarioWVMetaManager
import com.talvario.hsloginapi.IHSLoginApi
import com.talvario.panel.builder.PanelBuilder
import com.talvario.panel.custom.impl.BrowserRefreshOperation
import com.talvario.panel.report.DesignerReportContent
import com.talvario.panel.share.DesignerShareContent
import com.taobao.uikit.extend.component.TBProgressBar
import com.taobao.windvane.extra.ut.UTCrashCaughtListner
import com.uc.webview.export.WebView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/**
 * Handler.Callback lets the webview's out handler route its messages into handleMessage, and the
 * refresh interfaces let a container drive scrollToTop, refresh and finishRefresh.
 */
class CommunityBrowserFragment : BaseFragment(), Handler.Callback, IRefreshable, IRefreshContainer {

    private var progressbar: TBProgressBar? = null
    /**
     * Passed unchanged to setSafeFormatData once the page has started loading.
     */
    private val saveFormatData: Boolean = true
    private val mAutoShowNavbar: Boolean = true
    /**
     * Set from the obj of message 4099 and re-read by getMetaInfo in onResume; it stays null until
     * the first 4099 arrives.
     */
    private var mYyzUrl: String? = null
    private val alloweWebViewHistoryBack: Boolean = true
    /**
     * Set by message 4105. showShareModule uses it as the share text when the page gives no
     * share-text meta.
     */
    private var pageTitle: CharSequence? = null
    /**
     * Reset to false by 4098 and recomputed from the URL in getMetaInfo; when true,
     * showShareModule leaves out the share entry.
     */
    private var hideShareItem = false

    /**
     * 调试模式：监听 HotEventTestEvent 并重新初始化分享配置
     */
    private var DEBUG_MODE = false
    /**
     * 为 true 时隐藏分享提示
     */
    private var NOT_PUBLISH_SUCCESS_MODE = false

    var browserWebView: TalvarioBrowserHybridWebView? = null
        private set
    /**
     * Created in initView before the login-intercept return, so it exists even when no page is
     * loaded. onResume dereferences it with !!, and onDestroy sets it to null.
     */
    private var mHandler: Handler? = null
    /**
     * Rebuilt on every onPause. onResume removes only the instance posted most recently.
     */
    private var checkNoScreenRunnable: Runnable? = null
    private var vToastShare: ToastSharePopup? = null
    val viewModel by viewModels<TopicDetailViewModel>()
    /**
     * Together with hasRefresh, this gates an entry in showShareModule; both start false.
     */
    private var hasShare = false
    private var hasRefresh = false

    /**
     * Builds the page URL, selects the webview core and keyboard mode, loads the page unless login
     * interception stops it, then wires cookies, login observation and event listeners.
     */
    private fun initView(view: View) {
        progressbar = view.findViewById(R.id.progressBar)
        val sid = ApiCenter.get(IHSLoginApi::class.java).sid
        val lang = HSClientInfo.language()
        // The query is sid and language appended as ?seesionKey=<sid>&lang=<lang>; for example,
        // sid abc and lang en give ?seesionKey=abc&lang=en. Only the host differs between
        // production and other environments.
        val url = if (AppEnvironment.getCurrentEnv() == AppEnvironment.Env.PRODUCT)
            StringBuffer("https://www.talvario.com/discover/m/recommend")
                .append("?seesionKey=")
                .append(sid)
                .append("&lang=")
                .append(lang).toString()
        else StringBuffer("https://pre-www.talvario.com/discover/m/recommend")
            .append("?seesionKey=")
            .append(sid)
            .append("&lang=")
            .append(lang)
            .toString()
        if (TextUtils.isEmpty(url)) {
            return
        }
        // Trims leading and trailing characters up to and including space, which covers control
        // characters as well as blanks.
        val uriString = url.trim { it <= ' ' }
        val uri = Uri.parse(uriString)
        // The handler must exist before the webview is looked up, because setOutHandler passes it
        // on right away.
        mHandler = Handler(this)

        // 是否切换webview ,true 切换的是系统 false 切换的是uc
        if (BrowserUtil.checkSysWebViewStatus(uri)) {
            WVUCWebView.setUseSystemWebView(true)
        }
        browserWebView = view.findViewById(R.id.webview)
        browserWebView?.setOutHandler(mHandler)

        WVUCWebView.setUseSystemWebView(WVCommonConfig.commonConfig.useSystemWebView)
        // 内核类型为 3 时使用 adjustPan，否则使用 adjustResize
        if (WebView.getCoreType() == 3) {
            requireActivity().window
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        } else {
            requireActivity().window
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        // The JS APIs are registered before loadUrl, so the page can call them from its first
        // script.
        DesignerWindvaneManager.initJsApi(activity)
        // 登录拦截
        val allow = NavHelper.loginIntercept(uriString, activity)
        // When loginIntercept returns true, the method returns here. The page is not loaded, and
        // cookies, the login observer and both event listeners are never set up.
        if (allow) {
            return
        }
        Uri.parse(uriString)
        browserWebView?.loadUrl(uriString)

        browserWebView?.setSafeFormatData(saveFormatData)

        // 刷新登录状态
        BrowserUtil.refreshCookies(activity, browserWebView)
        // 监听登录
        BrowserLoginObserver.register(activity, browserWebView)

        TalvarioEventManager.registerEvent()


        // The observer is bound to the fragment lifecycle, so it stops with the fragment. Every
        // language change makes the webview refresh.
        HSBus.observe<LanguageChangeEvent>(lifecycle) {
            browserWebView?.refresh()
        }


        // Collection runs in lifecycleScope until the fragment is destroyed. collectLatest drops
        // an unfinished post when a newer mask event arrives. Each event sends tabbarMaskChange
        // with the payload {"state":"show"} or {"state":"hide"}.
        lifecycleScope.launch {
            HSBus.busImpl.bus.filterIsInstance<ShowCommunityWebViewMaskEvent>()
                .collectLatest {
                    val params = JSONObject()
                    params.put("state", if (it.show) "show" else "hide")
                    WVStandardEventCenter.postNotificationToJS(browserWebView,
                        "tabbarMaskChange",
                        params.toString())
                }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val root =
            inflater.inflate(R.layout.hs_fragment_community_browser, container, false)
        // initConfig runs before initView, so share channels and the preload room are ready before
        // the page starts loading.
        initConfig()
        initView(root)
        initToastShare(root)
        return root
    }

    /**
     * When NOT_PUBLISH_SUCCESS_MODE is set, the tip is hidden and the method returns early. In
     * that case neither the cover collector nor the MediaPublishEvent forwarding below is ever
     * registered.
     */
    private fun initToastShare(view: View) {
        vToastShare = view.findViewById(R.id.vToastShare)
        if (NOT_PUBLISH_SUCCESS_MODE) {
            vToastShare?.visibility = View.GONE
            return
        }
        vToastShare?.setWechatOnClick {
            viewModel.wechatShare()
        }
        vToastShare?.setCopyLinkOnClick {
            viewModel.copyLinkShare()
        }
        vToastShare?.setShareOnClick {
            viewModel.systemShare()
        }
        lifecycleScope.launch {
            viewModel.coverFlow.collect {
                // Null or empty cover URLs are ignored. Only a real URL sets the image and shows
                // the tip.
                if (!TextUtils.isEmpty(it)) {
                    vToastShare?.setImageUrl(it)
                    vToastShare?.showTip()
                }
            }
        }

        lifecycleScope.launch {
            HSBus.busImpl.bus.filterIsInstance<MediaPublishEvent>()
                .collect {
                    // The view model is refreshed before the page is notified.
                    viewModel.refreshData(it.bizType, it.designId, it.topicId)
                    val json = JSONObject()
                    json.put("tab", "new")
                    val newItemJson = JSONObject()
                    // The id depends on bizType. For bizType 8 with topicId 42 the payload is
                    // {"tab":"new","newItem":"{\"id\":42,\"bizType\":8}"}. Note that newItem is a
                    // JSON string nested inside the outer object, not an object.
                    newItemJson.put("id", if (it.bizType == 8) it.topicId else it.designId)
                    newItemJson.put("bizType", it.bizType)
                    json.put("newItem", newItemJson.toString())
                    WVStandardEventCenter.postNotificationToJS(browserWebView,
                        "notifyTabChange",
                        json.toString()
                    )
                }
        }
    }


    /**
     * Initialises share channels and the poster helper, and preloads the room for the current
     * environment.
     */
    private fun initConfig() {
        ShareChannelManager.initConfig()
        PosterShareHelper.update()
        H5PreLoadManager.preLoadRoom(
            if (AppEnvironment.getCurrentEnv() == AppEnvironment.Env.PRODUCT)
                "https://www.talvario.com/aidesign/"
            else "https://pre-www.talvario.com/aidesign/"
        )
        // preInit runs only while the fragment is attached to a context.
        context?.let {
            PreLoadTool.preInit()
        }
        // DEBUG_MODE starts false, so this collector exists only if the flag is set before
        // initConfig runs. Each HotEventTestEvent then reloads the share configuration.
        if (DEBUG_MODE) {
            lifecycleScope.launch {
                HSBus.busImpl.bus.filterIsInstance<HotEventTestEvent>()
                    .collect {
                        ShareChannelManager.initConfig()
                        PosterShareHelper.update()
                    }
            }
        }

    }


    /**
     * The webview is paused first. The blank-page check then runs 3000 ms later, unless onResume
     * removes it sooner.
     */
    override fun onPause() {
        browserWebView?.let {
            it.pause()
            checkNoScreenRunnable = Runnable {
                try {
                    // 检测页面是否空白，空白时发送 4104 消息
                    browserWebView!!.evaluateJavascript(
                        "(function(d)" +
                                "{var l,i,n;if(d.body)for(l=d.body.childNodes,i=0;i<l.length;i++)" +
                                "if(n=l[i],n.nodeType==1)" +
                                "{if('IFRAME'==n.tagName)" +
                                "{if('none'!=n.style.display)" +
                                "return'0'}else if('SCRIPT'!=n.tagName&&'STYLE'!=n.tagName)" +
                                "return'0'}else if(n.nodeType==3&&n.nodeValue.trim().length>0)" +
                                "return '0';return '1';" +
                                "})(document)"
                    ) { s ->
                        if (mHandler != null) {
                            // Any 4104 still queued is removed, so at most one copy reaches the
                            // handler.
                            if (mHandler!!.hasMessages(4104)) {
                                mHandler!!.removeMessages(4104)
                            }
                            // The result comes back JSON-encoded, so the string 1 arrives with its
                            // quotes and must be compared as "\"1\"".
                            if ("\"1\"".equals(s, ignoreCase = true)) {
                                val message = Message.obtain()
                                message.what = 4104
                                // dispatchMessage delivers the message synchronously to
                                // handleMessage instead of queuing it.
                                mHandler!!.dispatchMessage(message)
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
            mHandler?.postDelayed(checkNoScreenRunnable!!, 3000)
        }
        try {
            // The status is "1" while paused or destroyed and "2" while resumed. Throwable is
            // caught so that a status write can never break the lifecycle call.
            UTCrashCaughtListner.wv_currentStatus = "1"
        } catch (e: Throwable) {
        }
        super.onPause()
    }

    /**
     * Cancels a pending blank check and any queued 4104, resumes the webview, re-reads meta for
     * the last finished URL, refreshes cookies, and posts the pop-window event after 1000 ms.
     */
    override fun onResume() {
        super.onResume()
        if (mHandler != null) {
            if (mHandler!!.hasMessages(4104)) {
                mHandler!!.removeMessages(4104)
            }
            checkNoScreenRunnable?.let { mHandler!!.removeCallbacks(it) }
        }
        if (browserWebView != null) {
            browserWebView!!.resume()
            browserWebView!!.visibility = View.VISIBLE
        }
        getMetaInfo(mYyzUrl)
        UTCrashCaughtListner.wv_currentStatus = "2"
        BrowserUtil.refreshCookies(activity, browserWebView)
        // This relies on mHandler being non-null, which holds only between initView and onDestroy.
        mHandler!!.postDelayed({
            try {
                HSBus.post(HsBusinessPopWindowEvent())
            } catch (e: Exception) {

            }
        }, 1000)
    }

    /**
     * The handler reference is dropped and the webview is detached from it before coreDestroy, so
     * no callback reaches a half-destroyed fragment.
     */
    override fun onDestroy() {
        TalvarioBrowserContants.tempBrowserTitle = null
        if (progressbar != null) {
            if (progressbar!!.parent != null) {
                if (progressbar!!.parent is ViewGroup) {
                    (progressbar!!.parent as ViewGroup).removeView(progressbar)
                }
            }
            progressbar = null
        }
        if (mHandler != null) {
            mHandler = null
        }
        if (browserWebView != null) {
            browserWebView!!.setOutHandler(null)
            browserWebView!!.visibility = View.GONE
            browserWebView!!.removeAllViews()
            browserWebView!!.coreDestroy()
            browserWebView = null
        }
        super.onDestroy()
        try {
            UTCrashCaughtListner.wv_currentStatus = "1"
        } catch (e: Throwable) {
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        if (browserWebView != null) {
            browserWebView!!.onLowMemory()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the browser menu item opens the panel. The return value still comes from super in
        // every case.
        if (item.itemId == com.talvario.designerbrowser.R.id.browser_menu) {
            showShareModule()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Resolves share data from page meta with fallbacks. Share text comes from the Text meta, then
     * pageTitle, then the webview title. The share URL comes from the Url meta, then the current
     * webview URL.
     */
    private fun showShareModule() {
        // 读取WV.Meta信息
        val shareTitle = TalvarioWVMetaManager.getInstance()
            .getMetaValue("Talvario.Meta.Share.Title")
        val shareImage = TalvarioWVMetaManager.getInstance()
            .getMetaValue("Talvario.Meta.Share.Image")
        var shareUrl = TalvarioWVMetaManager.getInstance()
            .getMetaValue("Talvario.Meta.Share.Url")
        var shareText =
            TalvarioWVMetaManager.getInstance().getMetaValue("Talvario.Meta.Share.Text")
        if (TextUtils.isEmpty(shareText)) {
            if (!TextUtils.isEmpty(pageTitle)) {
                shareText = pageTitle.toString()
            } else if (browserWebView != null) {
                shareText = browserWebView!!.title
            }
        }
        if (TextUtils.isEmpty(shareUrl)) {
            if (browserWebView != null) {
                shareUrl = browserWebView!!.url
            }
        }
        val panelBuilder = PanelBuilder("h5")

        // 默认添加通用操作
        panelBuilder.setReportContent(DesignerReportContent(shareUrl))

        // 添加分享功能(只有hasShare为true且没有配置hideShareItem的时候才显示分享功能)
        if (hasShare && !hideShareItem) {
            panelBuilder.setShareContent(
                DesignerShareContent(
                    shareTitle,
                    shareText,
                    shareUrl,
                    shareImage
                )
            )
        }
        if (hasRefresh) {
            panelBuilder.addOperation(object : BrowserRefreshOperation() {
                override fun onRefresh() {
                    // With no progress bar, reload runs directly. With a bar, reload runs only
                    // when progress is 0 or 100, so a reload is never started mid-load. The two
                    // branches exclude each other.
                    if (progressbar == null && browserWebView != null) {
                        browserWebView?.reload()
                    }
                    progressbar?.let {
                        if (it.progress == 100 || it.progress == 0) {
                            if (browserWebView != null) {
                                browserWebView?.reload()
                            }
                        }
                    }
                }
            })
        }

        // 打开面板
        TalvarioBrowser.getInstance().browserFeature.showPanel(activity, panelBuilder)
    }

    /**
     * 4098 resets per-page state. 4099 records the URL and reads meta. 4100 and 4103 set progress,
     * with 4103 taking the value from arg1. 4102 refreshes cookies. 4105 sets the title. Any other
     * code is ignored.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            4098 -> {
                progressbar?.resetProgress()
                hideShareItem = false;
                TalvarioWVMetaManager.getInstance().clear()
            }
            4099 -> {
                // msg.obj must be a String here; any other type throws ClassCastException.
                mYyzUrl = msg.obj as String
                progressbar?.setCurrentProgress(100)
                getMetaInfo(mYyzUrl)
            }
            4100 -> {
                progressbar?.setCurrentProgress(100)
            }
            4102 -> {
                BrowserUtil.refreshCookies(activity, browserWebView)
            }
            4103 -> {
                val newProgress = msg.arg1
                progressbar?.setCurrentProgress(newProgress)
            }
            4105 -> {
                var pageName = msg.obj as String
                //如果页面设置了自定义标题
                browserWebView?.let {
                    if (null != it.url) {
                        val uri = Uri.parse(it.url)
                        // getQueryParameter throws on opaque URIs, hence the isHierarchical check.
                        // For example, a URL ending ?customtitle=Hot makes pageName Hot.
                        if (uri.isHierarchical) {
                            val customTitle = uri.getQueryParameter("customtitle")
                            if (!customTitle.isNullOrEmpty()) {
                                pageName = customTitle
                            }
                        }
                    }
                }
                // An empty name is stored as null, so showShareModule falls back to the webview
                // title.
                pageTitle = if (TextUtils.isEmpty(pageName)) {
                    null
                } else {
                    pageName
                }
            }
        }
        // Returning false leaves the message unhandled, so the Handler's own handleMessage also
        // runs.
        return false
    }

    /**
     * Recomputes hideShareItem for the given URL, then reads page meta, and applies the save-image
     * setting once the meta read completes.
     */
    private fun getMetaInfo(url: String?) {
        if (browserWebView == null) {
            return
        }
        hideShareItem = BrowserUtil.checkIsCheckBlackUrlForShare(url)
        TalvarioWVMetaManager.getInstance().initMetaInfo(browserWebView) {
            configureLongPressSaveImage()
        }
    }


    private fun configureLongPressSaveImage() {
        // parseBoolean is true only for "true", ignoring case. A null or missing meta value leaves
        // the long-click listener in place.
        if (java.lang.Boolean.parseBoolean(
                TalvarioWVMetaManager.getInstance()
                    .getMetaValue("WV.Meta.StopSaveImage")
            )
        ) {
            browserWebView?.setOnLongClickListener(null)
        }
    }

    /**
     * Requires a created, not yet destroyed view; browserWebView!! throws otherwise. The same
     * holds for finishRefresh. A refresh before the view exists (the home screen selects this tab
     * while its own view is being created) does nothing: the page loads when the view is made.
     */
    override fun scrollToTop() {
        browserWebView!!.scrollTo(0, 0)
    }

    override fun refresh() {
        browserWebView?.refresh()
    }

    override fun finishRefresh() {
        browserWebView!!.stopLoading()
    }

    companion object
}
