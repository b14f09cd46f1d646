/*
 * Hosts a web-based tool inside a browser activity and wraps the inherited web client so that
 * navigation callbacks are logged and passed on. Requests to the "hslocalfile" host are answered
 * from files that H5CacheManager supplies. On creation the activity binds the controller, notifies
 * page JS each time the profile's vip value changes, and loads design detail to decide whether the
 * quit dialog allows editing. Loading progress reaches ToolV2UIModel through handleMessage, and
 * the model hides its loading view at 100. Back presses and the quit message both go to
 * confirmQuit. A confirmed quit sets manualQuit, so onDestroy does not post DesignCompleteEvent.
 */
package com.valrinor.hstoolv2.activity

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.taobao.windvane.extra.uc.WVUCWebView
import android.taobao.windvane.extra.uc.WVUCWebViewClient
import android.taobao.windvane.standardmodal.WVStandardEventCenter
import android.taobao.windvane.webview.WVUIModel
import android.text.TextUtils
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.evrinex.valrinor.util.Log
import com.allemex.businessimpl.common.HSClientInfo
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.DesignCompleteEvent
import com.allemex.businessimpl.track.dp2.HSMonitor
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.allemex.businessimpl.uikit.HSErrorKit
import com.allemex.businessimpl.widget.HSConfirmDialog
import com.valrinor.hsdesignapi.model.DesignBean
import com.valrinor.hsprofileapi.IHSProfileApi
import com.valrinor.hsprofileapi.ext.myProfileModelFlow
import com.valrinor.hstoolv2.cache.H5CacheManager
import com.valrinor.hstoolv2.publish.request.DesignDetailRequest
import com.valrinor.hstoolv2.utils.HSToolV2Controller
import com.valrinor.hstoolv2.utils.ToolV2FixUtils
import com.valrinor.hstoolv2.widget.HSToolQuitDialog
import com.valrinor.hstoolv2.widget.ToolLoadingUIKit
import com.talvario.android.common.ApiCenter
import com.talvario.commonview.interf.IErrorUIKit
import com.talvario.designerbrowser.BrowserActivity
import com.talvario.network.TalvarioMtopStation
import com.talvario.network.data.MtopResponseWrapper
import com.talvario.network.exception.TalvarioRemoteException
import com.talvario.utils.ImmersiveStatusBarUtils
import com.taobao.hsresource.R
import com.uc.webview.export.MimeTypeMap
import com.uc.webview.export.SslErrorHandler
import com.uc.webview.export.WebResourceRequest
import com.uc.webview.export.WebResourceResponse
import com.uc.webview.export.WebView
import com.uc.webview.export.extension.RenderProcessGoneDetail
import java.io.FileInputStream
import java.io.FileNotFoundException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class HSToolV2Activity : BrowserActivity() {

    /**
     * Created on first access. onCreate binds it to this activity, and the quit flow and the
     * design lookup read its toolV2Params and save-state flag.
     */
    val hsToolV2Controller: HSToolV2Controller by lazy {
        HSToolV2Controller()
    }

    /**
     * When true, onCreate calls ToolV2FixUtils.errorCrash as its last step. Nothing in this class
     * sets it.
     */
    private var ERROR_DEBUG_MODE = false

    /**
     * Set only in the two quit-dialog confirm callbacks, just before finish(). onDestroy posts
     * DesignCompleteEvent only while this is still false, so the event is still posted when the
     * activity is destroyed any other way.
     */
    private var manualQuit: Boolean = false

    /**
     * Assigned only inside the !isFinishing branch of onCreate. handleMessage and confirmQuit
     * dereference it directly.
     */
    lateinit var uiModel: ToolV2UIModel

    /**
     * True from onResume until onPause. It starts true, so a render-process crash before the first
     * onResume is reported as "active".
     */
    private var mIsActive: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WVUCWebView.setUseTaobaoNetwork(false)
        // super.onCreate may already have finished the activity. In that case all web-view setup
        // is skipped, but the background tint below still runs.
        if (!isFinishing) {
            window?.let { window ->
                ImmersiveStatusBarUtils.stickyStatusBar(window)
                // The status bar is applied once now and again on each window focus change, so the
                // sticky mode is restored whenever focus moves.
                window.decorView.viewTreeObserver.addOnWindowFocusChangeListener {
                    ImmersiveStatusBarUtils.stickyStatusBar(window)
                }
            }
            // Installing this model on the web view means the loading and error views come from
            // ToolV2UIModel instead of the defaults.
            uiModel = ToolV2UIModel(this, browserWebView)
            browserWebView.setWvUIModel(uiModel)
            // Captured before the client is replaced. Every override below forwards to it, except
            // onRenderProcessGone, which calls super instead.
            val originWebClient = browserWebView.webViewClient
            browserWebView.webViewClient = object : WVUCWebViewClient(this) {

                override fun onRenderProcessGone(
                    view: WebView?,
                    detail: RenderProcessGoneDetail?
                ): Boolean {
                    // Read once at crash time, so the reported status reflects the lifecycle state
                    // when the render process died.
                    val isActive = mIsActive

                    // Any failure while gathering or sending the crash report is caught and
                    // dropped, so the super call below is always reached.
                    try {
                        val activityManager =
                            getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                        val memoryInfo = ActivityManager.MemoryInfo()
                        // Fills memoryInfo in place. The four fields read next describe device
                        // memory at the moment of the crash.
                        activityManager.getMemoryInfo(memoryInfo)
                        val physicalMemory = memoryInfo.totalMem
                        val availMemory = memoryInfo.availMem
                        val threshold = memoryInfo.threshold
                        val lowMemory = memoryInfo.lowMemory

                        val clientInfoTrack = HSClientInfo.getJson()
                        // Formatted as the model followed by the product in parentheses, so both
                        // identifiers fit in one field.
                        clientInfoTrack.put("deviceModelName", Build.MODEL + " (" + Build.PRODUCT + ")")
                        clientInfoTrack.put("physicalMemory", physicalMemory)
                        clientInfoTrack.put("availMemory", availMemory)
                        clientInfoTrack.put("threshold", threshold)
                        clientInfoTrack.put("lowMemory", lowMemory)

                        val params =
                            mapOf(
                                "clientInfo" to clientInfoTrack.toString(),
                                "url" to view?.url,
                                "reason" to "onRenderProcessGone",
                                "user_id" to (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid,
                                "status" to (if (isActive) "active" else "background")
                            )
                        AnalyticsUtils.getInstance().trackClickEvent(
                            "HSToolV2Activity",
                            "AiCopilotWebViewCrash",
                            params
                        )

                    } catch (e: Exception) {
                    }

                    // The result comes from the wrapper's superclass, not from originWebClient,
                    // unlike every other callback here.
                    return super.onRenderProcessGone(view, detail)
                }


                override fun onFormResubmission(view: WebView?, dontResend: Message?, resend: Message?) {
                    originWebClient.onFormResubmission(view, dontResend, resend)
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    log("HSToolV2Activity", "url(onPageStarted):$url")
                    originWebClient.onPageStarted(view, url, favicon)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    log("HSToolV2Activity", "url(onPageFinished):$url")
                    originWebClient.onPageFinished(view, url)
                }

                override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                    originWebClient.onReceivedError(view, errorCode, description, failingUrl)
                }

                override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                    originWebClient.onReceivedSslError(view, handler, error)
                }

                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    log("HSToolV2Activity", "url(shouldOverrideUrlLoading):$url")
                    return originWebClient.shouldOverrideUrlLoading(view, url)
                }

                override fun shouldInterceptRequest(webview: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                    log("HSToolV2Activity", "url(shouldInterceptRequest):" + request?.url)
                    var response: WebResourceResponse? = null
                    val host = request?.url?.host
                    // Only requests whose host is exactly "hslocalfile" are served locally. A null
                    // request or any other host goes to the original client.
                    if (request != null && host == "hslocalfile") {
                        log("HSToolV2Activity", "url(hslocalfile):" + request?.url)
                        val stream = try {
                            // A null from servedFile is turned into FileNotFoundException. That
                            // way a missing mapping and a missing file both fall back to the
                            // original client.
                            FileInputStream(H5CacheManager.servedFile(request.url.path) ?: throw FileNotFoundException(request.url.path))
                        } catch (e: FileNotFoundException) {
                            return originWebClient.shouldInterceptRequest(webview, request)
                        }
                        // The MIME type comes from the URL's extension: a path ending in ".js"
                        // gives "js", which is then looked up. An unknown extension yields a null
                        // type. Every file is declared UTF-8.
                        response = WebResourceResponse(
                            MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                                MimeTypeMap
                                    .getFileExtensionFromUrl(request.url.toString())
                            ),
                            "UTF-8",
                            stream
                        )

                        val responseHeaders = HashMap<String, String>()
                        // A wildcard CORS header lets page scripts from any origin read these
                        // local responses.
                        responseHeaders["Access-Control-Allow-Origin"] = "*"
                        response.setResponseHeaders(responseHeaders)
                        return response
                    }
                    return originWebClient.shouldInterceptRequest(webview, request)
                }
            }

            // Bound before the coroutines below, because initDesignInfo reads toolV2Params from
            // the controller.
            hsToolV2Controller.bind(this)
            lifecycleScope.launch {
                val hsProfileApi = ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi
                // Only the vip field is watched, and distinctUntilChanged drops repeats. JS is
                // notified on the first emission and then only when vip differs from the previous
                // value. The notification carries no payload.
                hsProfileApi.myProfileModelFlow.map {
                    it.vip
                }.distinctUntilChanged().collect {
                    WVStandardEventCenter.postNotificationToJS(
                        "onHSVipUpdate",
                        null
                    )
                }
            }

            // A null or empty designId makes initDesignInfo return at once, which leaves canEdit
            // false.
            lifecycleScope.launch {
                // 初始化设计信息
                uiModel.initDesignInfo(hsToolV2Controller.toolV2Params?.designId)
            }

        }
        // Runs even when the activity is finishing. It tints the content root's first child black,
        // if there is one.
        findViewById<ViewGroup>(android.R.id.content).let {
            if (it.getChildAt(0) != null) {
                it.getChildAt(0).setBackgroundColor(resources.getColor(android.R.color.black))
            }
        }

        if (ERROR_DEBUG_MODE) {
            ToolV2FixUtils.errorCrash()
        }
    }

    /**
     * Left empty, so the base class's status-bar preparation does not run. onCreate applies the
     * sticky status bar itself.
     */
    override fun prepareStatusBar() {

    }

    override fun onResume() {
        super.onResume()
        // Progress display is re-enabled on every resume.
        enableH5Progress()
        mIsActive = true
    }


    override fun onPause() {
        super.onPause()
        mIsActive = false
    }

    /**
     * Messages 4101 and 4103 are handled here and return false without reaching super. Every other
     * message goes to the base handler.
     */
    override fun handleMessage(message: Message): Boolean {
        val what = message.what
        when (what) {
            4101 -> {
                // ask before quitting
                confirmQuit()
                return false
            }
        }
        if (4103 == what) {
            // loading progress arrives in arg1
            uiModel.updateLoadingProgress(message.arg1)
            return false
        }
        return super.handleMessage(message)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the base teardown, before the DesignCompleteEvent check.
        ToolV2FixUtils.tryFixMemoryLeak()
        if (!manualQuit) {
            HSBus.post(DesignCompleteEvent())
        }
    }

    override fun onBackPressed() {
        confirmQuit()
    }

    /**
     * The controller's save-state flag chooses the dialog. Both branches first log a
     * "gameplay_exit_pop" exposure with room, design and tool version, tagged "draft" or "exit".
     */
    fun confirmQuit() {

        val isDesignSaveStateChanged = hsToolV2Controller.isDesignSaveStateChanged
        if (isDesignSaveStateChanged) {
            AnalyticsUtils.getInstance().trackExposureEvent(
                "gameplay_exit_pop",
                "draft",
                mapOf(
                    "room_id" to hsToolV2Controller.toolV2Params?.roomId,
                    "design_id" to hsToolV2Controller.toolV2Params?.designId,
                    "tool_version" to hsToolV2Controller.toolV2Params?.toolVersion
                )
            )
            // is changed.
            HSToolQuitDialog(
                this@HSToolV2Activity,
                hsToolV2Controller,
                uiModel.canEdit
            ) {
                // force quit
                manualQuit = true
                finish()
            }.show()
        } else {

            AnalyticsUtils.getInstance().trackExposureEvent(
                "gameplay_exit_pop",
                "exit",
                mapOf(
                    "room_id" to hsToolV2Controller.toolV2Params?.roomId,
                    "design_id" to hsToolV2Controller.toolV2Params?.designId,
                    "tool_version" to hsToolV2Controller.toolV2Params?.toolVersion
                )
            )

            // has no change.
            HSConfirmDialog.Builder()
                .setTitle(null)
                .setMessage(getString(R.string.common_quit_confirm))
                .setConfirmText(getString(R.string.common_global_quit))
                .setCancelText(getString(R.string.common_global_cancel))
                .setOnConfirm {

                    AnalyticsUtils.getInstance().trackClickEvent(
                        "gameplay_exit_pop",
                        "exit_exit",
                        mapOf(
                            "room_id" to hsToolV2Controller.toolV2Params?.roomId,
                            "design_id" to hsToolV2Controller.toolV2Params?.designId,
                            "tool_version" to hsToolV2Controller.toolV2Params?.toolVersion
                        )
                    )


                    // manual quit: onDestroy skips DesignCompleteEvent
                    manualQuit = true
                    finish()
                }
                .setOnCancel {
                    AnalyticsUtils.getInstance().trackClickEvent(
                        "gameplay_exit_pop",
                        "exit_cancel",
                        mapOf(
                            "room_id" to hsToolV2Controller.toolV2Params?.roomId,
                            "design_id" to hsToolV2Controller.toolV2Params?.designId,
                            "tool_version" to hsToolV2Controller.toolV2Params?.toolVersion
                        )
                    )
                }
                .build(this)
                .show()
        }
    }

    /**
     * Every trace, including the URL traces above, is written at error level.
     */
    fun log(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    /**
     * Adds a custom loading view with progress, a black error view that reloads the page, and a
     * canEdit flag taken from design detail.
     */
    class ToolV2UIModel @JvmOverloads constructor(
        context: Context,
        webView: WVUCWebView?,
    ) : WVUIModel(context, webView) {

        private val mContext: Context = context
        private val mWebView: WVUCWebView? = webView
        /**
         * Set during init by configureLoadingView, so it is non-null for the model's lifetime
         * unless setLoadingView throws.
         */
        private var loadingUIKit: ToolLoadingUIKit? = null
        /**
         * Written only by initDesignInfo and read by confirmQuit when it builds HSToolQuitDialog.
         */
        var canEdit = false
            private set

        /**
         * Loading is enabled before the views are configured, and each configure call replaces the
         * base view with a custom one.
         */
        init {
            // 默认开启掉 loading view，隐藏效果自行实现点(实现方法updateLoadingProgress）
            enableShowLoading()
            // 配置 loading view
            configureLoadingView()
            // 配置 error view
            configureErrorView()
        }


        /**
         * 初始化设计信息
         */
        suspend fun initDesignInfo(designId: String?) {
            // When there is no id, no request is made and canEdit keeps its current value.
            if (TextUtils.isEmpty(designId)) {
                return
            }
            try {
                val api = DesignDetailRequest(designId, false)
                // The request and the parse both run on the IO dispatcher. The caller resumes on
                // its own dispatcher to set canEdit.
                val detail = withContext(Dispatchers.IO) {
                    val monitor = HSMonitor("network", api.apiName)
                    val syncStart = TalvarioMtopStation.syncStart(api)
                    val response = MtopResponseWrapper(syncStart)
                    // Uses the first value of the trace header. If the header is absent or its
                    // list is empty, "" is used.
                    var header = (response.mtopResponse.headerFields?.get("x-eagleeye-id")
                        ?.run {
                            if (size > 0) {
                                get(0)
                            } else {
                                ""
                            }
                        }) ?: ""
                    // The outcome is recorded as 1 or 0 before the failure check, so failed calls
                    // are counted too.
                    monitor.commit(
                        if (response.isApiSuccess) 1 else 0,
                        header,
                        response.retCode,
                        response.mtopResponse.retMsg,
                        null
                    )

                    // A failed call throws here. The catch below absorbs it, and canEdit is left
                    // unchanged.
                    if (!response.isApiSuccess) throw TalvarioRemoteException(
                        response.mtopResponse,
                        response.mtopResponse.retMsg,
                        response.retCode,
                        response.response,
                    )

                    // The response data is serialized to text and parsed into DesignBean.
                    JSON.parseObject(response.data.toString(), DesignBean::class.java)
                }

                // A design with contests null gives false. An empty list gives false, and one or
                // more entries give true. If the parse result is null, the !! throws and the catch
                // absorbs it.
                canEdit = detail!!.contests?.isNotEmpty() ?: false
            } catch (e: Exception) {
            }

        }


        /**
         * The base view is shown first, then the kit's animation starts. hideLoadingView mirrors
         * this order.
         */
        override fun showLoadingView() {
            super.showLoadingView()
            loadingUIKit?.startLoading()
        }

        override fun hideLoadingView() {
            super.hideLoadingView()
            loadingUIKit?.stopLoading()
        }

        /**
         * 配置 loading view
         */
        fun configureLoadingView() {
            loadingUIKit = ToolLoadingUIKit()
            // The black background matches the black content root set in onCreate.
            this.setLoadingView(loadingUIKit!!.createView(this.mContext).apply {
                setBackgroundColor(Color.BLACK)
            })
        }

        /**
         * 配置 error view
         */
        fun configureErrorView() {
            val errorUIKit: IErrorUIKit = HSErrorKit(
                Color.BLACK,
                HSErrorKit.ContentAlign.Center
            )
            // Retrying from the error view reloads the current page. It does nothing if the model
            // has no web view.
            errorUIKit.setOnErrorActionListener { mWebView?.reload() }
            this.setErrorView(errorUIKit.createView(this.mContext))
        }

        /**
         * For example, 60 only moves the progress bar, while 100 or more also hides the loading
         * view. Values below 100 never hide it here.
         */
        fun updateLoadingProgress(progress: Int) {
            loadingUIKit?.updateProgress(progress)
            if (progress >= 100) {
                hideLoadingView()
            }
        }

        companion object

    }

    companion object
}
