/*
 * Shows a topic or design detail page in a hybrid WebView and links it to native UI. URL
 * parameters control the title bar, the loading overlay colour and quitting. JS actions are added
 * in onResume and removed in onPause, so the page can ask for comment input, sharing, the picture
 * gallery and counter updates. When the intent carries a numeric bizType, onCreate shows the
 * native bottom bar, author row and share entry, and starts coroutines that feed view-model flows
 * into collector objects. Native events go back to the page as JS notifications, and the WebView
 * client is wrapped so that requests to the hslocalfile host are served from H5CacheManager files.
 */
package com.valrinor.hscommunity.detail

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.taobao.windvane.extra.uc.WVUCWebView
import android.taobao.windvane.extra.uc.WVUCWebViewClient
import android.taobao.windvane.standardmodal.WVStandardEventCenter
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSONObject
import com.allemex.businessimpl.common.HSClientInfo
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.js.HSCommonWvPlugin
import com.allemex.businessimpl.common.js.WebAppInterfaceWvPlugin
import com.allemex.businessimpl.common.utils.HSFormatUtils
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hscommunity.R
import com.valrinor.hscommunity.comment.Comment
import com.valrinor.hscommunity.databinding.ActivityTopicDetailBinding
import com.valrinor.hscommunity.detail.utils.RealTopicDetailUtils
import com.valrinor.hscommunity.detail.viewmodel.TopicDetailViewModel
import com.valrinor.hscommunity.detail.wvaction.DetailInfoChangeAction
import com.valrinor.hscommunity.detail.wvaction.DoShareMediaAction
import com.valrinor.hscommunity.detail.wvaction.ForceQuitAction
import com.valrinor.hscommunity.detail.wvaction.H5LoginSuccessAction
import com.valrinor.hscommunity.detail.wvaction.OpenInputWindowAction
import com.valrinor.hscommunity.detail.wvaction.OpenMediaTextPicToToolAction
import com.valrinor.hscommunity.detail.wvaction.OpenPicCommentAction
import com.valrinor.hscommunity.detail.wvaction.OpenPicGalleryAction
import com.valrinor.hscommunity.detail.wvaction.RequestPermissionsAction
import com.valrinor.hscommunity.detail.wvaction.SessionFailToWakeLoginUlAction
import com.valrinor.hsdesigncore.manager.HSLikeAnimManager
import com.valrinor.hsprofileapi.IHSProfileApi
import com.valrinor.hstoolv2.activity.AiCreditsActivity
import com.valrinor.hstoolv2.activity.NoBarBrowserActivity
import com.valrinor.hstoolv2.cache.H5CacheManager
import com.valrinor.hstoolv2.js.OpenAiWindowAction
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.onClick
import com.talvario.android.common.setRoundCorner
import com.talvario.android.common.toDp
import com.talvario.android.binding.viewBindings
import com.talvario.cache.CacheManager
import com.talvario.designerbrowser.TalvarioBrowserHybridWebView
import com.talvario.utils.ColorUtil
import com.talvario.utils.ImmersiveStatusBarUtils
import com.talvario.utils.NavUtils
import com.taobao.uikit.extend.component.TBProgressBar
import com.uc.webview.export.MimeTypeMap
import com.uc.webview.export.SslErrorHandler
import com.uc.webview.export.WebResourceRequest
import com.uc.webview.export.WebResourceResponse
import com.uc.webview.export.WebView
import com.uc.webview.export.WebViewClient
import com.uc.webview.export.extension.RenderProcessGoneDetail
import java.io.FileInputStream
import java.io.FileNotFoundException
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/**
 * Relies on the base browser activity for the WebView, progress callbacks and URL-parameter
 * delivery; the overrides below supply the views and react to those callbacks.
 */
class RealTopicDetailActivity : NoBarBrowserActivity() {

    companion object

    // 不分享，不进主页
    private var NOT_SHARE_MODE = false
    internal val NOT_FOLLOWER_MODE = true

    /**
     * changeProgress matches this as a plain substring of the current page URL, so a URL ending in
     * "?action=quit" finishes the activity on the next progress tick.
     */
    private val QUIT_ACTION = "action=quit"

    /**
     * The lightStatusBar extra defaults to true. onCreate reads the same extra and, when it is
     * false, gives the WebView the same background value that the "black" bgcolor uses.
     */
    override fun prepareStatusBar() {
        val light = intent.getBooleanExtra("lightStatusBar", true)
        ImmersiveStatusBarUtils.setTransparentStatusBar(window)
        ImmersiveStatusBarUtils.setLightStatusBar(window, light)
    }

    /**
     * Read lazily from the merged extras and data. Only a successful parse is cached: "4" becomes
     * 4 and stays, while "" or "abc" leaves null and the intent is read again on each access.
     * Every null check on bizType in this class decides whether the native detail chrome and
     * business data are used.
     */
    private var bizType: Int? = null
        get() {
            if (field == null) {
                val bizTypeStr = NavUtils.getKeyValueCompatData(
                    NavUtils.mergeExtrasAndData(intent),
                    "bizType",
                    ""
                )
                if (!TextUtils.isEmpty(bizTypeStr)) {
                    field = bizTypeStr!!.toIntOrNull()
                }
            }
            return field;
        }
    /**
     * Set in onCreate from the sourcePage key, defaulting to "profile_self", and sent with every
     * click event.
     */
    private var sourcePage: String? = null
    /**
     * Set in onCreate only when bizType parses; it stays null otherwise, and trackClickEvent then
     * reports a null design_id.
     */
    private var trackId: String? = null

    /**
     * True from onResume until onPause; reported as "active" or "background" when the render
     * process dies.
     */
    private var mIsActive = true

    /**
     * Holds the raw bgcolor URL value: one of four colour names, or a hex string without the
     * leading '#'.
     */
    private var mBgColor: String? = null

    /**
     * Stays null until a showloading parameter arrives. changeProgress treats only an explicit
     * false as "never show the overlay", so null behaves like true.
     */
    private var mShowLoading: Boolean? = null

    /**
     * The action objects are shared and get callbacks bound to this activity in registerPlugin.
     * Removing them here and adding them again in onResume keeps them tied to the instance in the
     * foreground.
     */
    override fun onPause() {
        super.onPause()

        unregisterPlugin()
        mIsActive = false
        postIsActiveEvent(false)
    }

    /**
     * Plugins are registered before fastReload is posted, so a page that reloads can already reach
     * the actions. initBizData runs only when bizType resolves to an Int.
     */
    override fun onResume() {
        super.onResume()

        registerPlugin()

        bizType?.let {
            viewModel.initBizData()
        }
        fastReload()
        mIsActive = true
        postIsActiveEvent(true)
    }

    /**
     * Sends {"is_active": true|false} as the activity_is_active notification; it is skipped when
     * there is no browserWebView yet.
     */
    private fun postIsActiveEvent(isActive: Boolean) {
        if (browserWebView != null) {
            val jsonObject = JSONObject()
            jsonObject.put("is_active", isActive)
            WVStandardEventCenter.postNotificationToJS(
                browserWebView,
                "activity_is_active",
                jsonObject.toString()
            )
        }
    }

    val binding by viewBindings<ActivityTopicDetailBinding>(autoSet = true)

    /**
     * The base browser activity uses these two overrides to reach the bound WebView and progress
     * bar.
     */
    override fun getWebView(): TalvarioBrowserHybridWebView {
        return binding.webview
    }

    override fun getTBProgressBar(): TBProgressBar {
        return binding.progressBar
    }


    /**
     * Activity-scoped; its flows drive the native author, comment, like, favourite and template
     * views, and the JS callbacks read its commonId and bizType.
     */
    val viewModel: TopicDetailViewModel by viewModels()

    // 打点
    internal fun trackClickEvent(eventName: String) {
        // bizType 4 reports "content"; any other value, including null, reports "design".
        // sourcePage and trackId are sent as they are, even when null.
        val trackParams = mapOf(
            "content_type" to if (bizType == 4) "content" else "design",
            "source_page" to sourcePage,
            "design_id" to trackId
        )
        AnalyticsUtils.getInstance().trackClickEvent("detail", eventName, trackParams)
    }

    // Webview js 调用
    private fun unregisterPlugin() {
        // Removes exactly the eleven actions that registerPlugin adds. OpenAiWindowAction sits on
        // WebAppInterfaceWvPlugin instead of HSCommonWvPlugin, so it is removed there.
        HSCommonWvPlugin.removeAction(H5LoginSuccessAction)
        HSCommonWvPlugin.removeAction(SessionFailToWakeLoginUlAction)
        HSCommonWvPlugin.removeAction(OpenInputWindowAction)
        HSCommonWvPlugin.removeAction(DetailInfoChangeAction)
        HSCommonWvPlugin.removeAction(DoShareMediaAction)
        HSCommonWvPlugin.removeAction(OpenPicGalleryAction)
        HSCommonWvPlugin.removeAction(OpenPicCommentAction)
        HSCommonWvPlugin.removeAction(OpenMediaTextPicToToolAction)
        HSCommonWvPlugin.removeAction(RequestPermissionsAction.INSTANCE)
        HSCommonWvPlugin.removeAction(ForceQuitAction)
        WebAppInterfaceWvPlugin.removeAction(OpenAiWindowAction)


    }


    /**
     * Each branch tests its own key, so one call handles only the matching key. disableNav hides
     * the title bar unless its value is exactly "false". showloading stores true only for "true";
     * any other value stores false. bgcolor stores the colour and shows the overlay at once. Only
     * action=quit finishes.
     */
    override fun receiveUrlValueByParameter(key: String?, value: String?) {

        if ("disableNav" == key) {
            showTitleBar("false" == value)
        }

        if ("showloading" == key) {
            mShowLoading = "true" == value
        }

        if ("bgcolor" == key) {
            mBgColor = value
            showLoadingBgColor(true)
        }
        if ("action" == key && "quit" == value) {
            finish()
        }
    }


    /**
     * Must stay in step with the branches in receiveUrlValueByParameter; a key added here needs
     * its own branch there.
     */
    override fun registerUrlParameters(): List<String> {
        return listOf("disableNav", "bgcolor", "showloading", "action")
    }

    /**
     * Callbacks are reassigned on every onResume, so they always capture the current activity and
     * read the current viewModel and intent.
     */
    private fun registerPlugin() {
        HSCommonWvPlugin.addAction(H5LoginSuccessAction)
        HSCommonWvPlugin.addAction(SessionFailToWakeLoginUlAction)
        HSCommonWvPlugin.addAction(ForceQuitAction)
        HSCommonWvPlugin.addAction(RequestPermissionsAction.INSTANCE)
        HSCommonWvPlugin.addAction(OpenInputWindowAction)
        HSCommonWvPlugin.addAction(DetailInfoChangeAction)
        HSCommonWvPlugin.addAction(DoShareMediaAction)
        HSCommonWvPlugin.addAction(OpenPicGalleryAction)
        HSCommonWvPlugin.addAction(OpenPicCommentAction)
        HSCommonWvPlugin.addAction(OpenMediaTextPicToToolAction)

        WebAppInterfaceWvPlugin.addAction(OpenAiWindowAction)
        // A null value from the page is ignored; a non-null value opens AiCreditsActivity with
        // that value and an empty completion.
        OpenAiWindowAction.showCallBack {
            it?.let {
                AiCreditsActivity.startAiCredits(this, it) {}
            }

        }

        // 写评论
        OpenInputWindowAction.callBack = { replyId, replyTo ->
            doComment(replyId = replyId, replyTo = replyTo)
        }
        // 详情评论数点赞数变化 H5 主动传递的
        DetailInfoChangeAction.callBack = { commentTotal, likeTotal ->
            refreshCommentAndLike(commentTotal, likeTotal)
        }
        // 分享媒体
        DoShareMediaAction.setCallBack {
                // Of the eight values the page sends, only url, index and showMiniPicShare reach
                // the view model.
                url,
                index,
                avatar,
                fullName,
                authorId,
                valrinorId,
                extra,
                showMiniPicShare,
            ->
            viewModel.doShareMedia(url, index, showMiniPicShare)
        }
        // 打开看图
        OpenPicGalleryAction.callBack = {
            OpenPicGalleryAction.OpenPicGalleryData(bizType,
                NavUtils.getKeyValueCompatData(NavUtils.mergeExtrasAndData(intent), "designId", ""),
                NavUtils.getKeyValueCompatData(NavUtils.mergeExtrasAndData(intent), "topicId", ""),
                viewModel.designDetailFlow.value?.templateId

            )
        }
        // 看图评论消息
        OpenPicCommentAction.callBack = {
            viewModel.commonId
        }
        // biztype
        OpenPicCommentAction.bizTypeCallBack = {
            viewModel.bizType
        }
    }


    /**
     * A count of zero makes the label INVISIBLE, not GONE, so the layout keeps its space. The like
     * count goes through HSFormatUtils.formatAmount, while the comment count is printed as a plain
     * integer.
     */
    private fun refreshCommentAndLike(commentTotal: Int, likedTotal: Int) {
        binding.tvLike.visibility = if (likedTotal > 0) View.VISIBLE else View.INVISIBLE
        binding.tvLike.text = HSFormatUtils.formatAmount(likedTotal.toLong())
        binding.tvComment.visibility = if (commentTotal > 0) View.VISIBLE else View.INVISIBLE
        binding.tvComment.text = commentTotal.toString()
    }

    /**
     * The overlay appears only when isShow is true and a bgcolor was given; otherwise it is GONE,
     * so pages without bgcolor never show it. The four names map to fixed colour ints. Any other
     * value gets a '#' prefix before parsing: "ff0000" becomes "#ff0000", with "#FFFFFF" as the
     * default argument. The overlay and the WebView always get the same colour.
     */
    private fun showLoadingBgColor(isShow: Boolean) {
        if (isShow&&!TextUtils.isEmpty(mBgColor)){
            when (mBgColor) {
                "red" -> {
                    binding.loadingView.setBackgroundColor(-285278208)
                    binding.webview.setBackgroundColor(-285278208)
                }

                "blue" -> {
                    binding.loadingView.setBackgroundColor(-301989633)
                    binding.webview.setBackgroundColor(-301989633)
                }

                "black" -> {
                    binding.loadingView.setBackgroundColor(-301989888)
                    binding.webview.setBackgroundColor(-301989888)
                }

                "white" -> {
                    binding.loadingView.setBackgroundColor(-285212673)
                    binding.webview.setBackgroundColor(-285212673)
                }

                else -> {
                    binding.loadingView.setBackgroundColor(
                        ColorUtil.parseColorOrDefault(
                            ("#$mBgColor"), "#FFFFFF"
                        )
                    )
                    binding.webview.setBackgroundColor(
                        ColorUtil.parseColorOrDefault(
                            ("#$mBgColor"), "#FFFFFF"
                        )
                    )
                }
            }
            binding.loadingView.visibility = View.VISIBLE
        }else{
            binding.loadingView.visibility = View.GONE
        }
    }


    /**
     * GONE rather than INVISIBLE, so the page reclaims the title bar's height.
     */
    private fun showTitleBar(show: Boolean) {
        binding.llTitle.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun setPageTitle(title: CharSequence?) {
        binding.tvTitle.text = title
    }

    /**
     * When showloading was false, the overlay is hidden on every tick. Otherwise progress 5 shows
     * it and 11 hides it, so a later report of 10 or less shows it again.
     */
    override fun changeProgress(newProgress: Int) {
        if (mShowLoading == false) {
            showLoadingBgColor(false)
        } else {
            if (newProgress > 10) {
                showLoadingBgColor(false)
            } else {
                showLoadingBgColor(true)
            }
        }

        // Runs on every progress tick, so a redirect or in-page navigation to a quit URL closes
        // the screen even without the action parameter.
        if (null != browserWebView && !TextUtils.isEmpty(browserWebView.url)) {
            val locatedUrl = browserWebView.url
            if (locatedUrl.indexOf(QUIT_ACTION) >= 0) {
                finish()
            }
        }
    }


    /**
     * overridePendingTransition only takes effect when called right after finish. Enter animation
     * 0 means none, and the closing screen plays slide_in_down.
     */
    override fun finish() {
        super.finish()
        if (intent.getBooleanExtra("UP_DOWN_TRANSITION", false)) {
            overridePendingTransition(0, R.anim.slide_in_down)
        }
    }

    /**
     * initEvent must run after the base onCreate has created browserWebView, because it wraps that
     * view's current client.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableH5Progress()


        // 设置 WebView 客户端
        initEvent()
        if (!intent.getBooleanExtra("lightStatusBar", true)) {
            binding.webview.setBackgroundColor(-301989888)
        }

        binding.ivBack.onClick {
            finish()
        }

        // 统一用 实际 id 上报
        val bizTypeInit = NavUtils.getKeyValueCompatData(
            NavUtils.mergeExtrasAndData(intent),
            "bizType",
            ""
        )
        // Read for every page, whatever the bizType, so click tracking always has a source.
        sourcePage = NavUtils.getKeyValueCompatData(
            NavUtils.mergeExtrasAndData(intent),
            "sourcePage",
            "profile_self"
        )
        // The native bottom bar, author row, flows and click handlers are set up only when bizType
        // parses; otherwise the screen stays a plain browser with its title shown.
        bizType?.let { bizType ->
            val detailId = NavUtils.getKeyValueCompatData(
                NavUtils.mergeExtrasAndData(intent),
                "topicId",
                ""
            )

            val specId = NavUtils.getKeyValueCompatData(
                NavUtils.mergeExtrasAndData(intent),
                "designId",
                ""
            )
            // Inside this block the same key has already parsed as an Int, so toInt sees a numeric
            // string. For bizType "8" with topicId "T1", trackId is "T1"; for any other type it is
            // designId.
            trackId = if (bizTypeInit?.toInt() == 8) detailId else specId
            binding.rlBottom.visibility = View.VISIBLE
            binding.rlAuthor.visibility = View.VISIBLE
            binding.tvName.visibility = View.VISIBLE
            binding.tvTitle.visibility = View.GONE

            // 非不分享模式时展示分享入口
            if (!NOT_SHARE_MODE) {
                binding.rlMore.visibility = View.VISIBLE
            }

            binding.ivAvatar.setRoundCorner(34.toDp())

            // 作者信息
            lifecycleScope.launch {
                // Uses collect, so every author update is handled in order. The flows below use
                // collectLatest, which creates a new collector for each value and cancels a
                // handler that is still running.
                viewModel.authorFlow.collect(AuthorStateCollector(this@RealTopicDetailActivity))
            }

            // 评论数
            lifecycleScope.launch {
                viewModel.commentCountFlow.collectLatest { CommentCountCollector(this@RealTopicDetailActivity)(it) }
            }

            // 点赞
            lifecycleScope.launch {
                viewModel.likeStatusModelFlow.collectLatest { LikeStatusCollector(this@RealTopicDetailActivity)(it) }
            }

            // 收藏
            lifecycleScope.launch {
                viewModel.communityFavModelFlow.collectLatest { FavStatusCollector(this@RealTopicDetailActivity)(it) }
            }
            binding.llFav.onClick {
                viewModel.favEven()
            }

            // Taps are ignored until the like status has loaded. The animation check reads the
            // flow right after likeEven returns, so it sees whatever value the flow holds at that
            // moment.
            binding.llLike.onClick {
                if (viewModel.likeStatusModelFlow.value == null) {
                    return@onClick
                }
                viewModel.likeEven()
                viewModel.likeStatusModelFlow.value?.let {
                    if (it.isLiked) {
                        HSLikeAnimManager.animView(binding.ivLike)
                    }
                }
            }
            binding.tvEdit.onClick {

                trackClickEvent("edit_clk")
                viewModel.doEdit()
            }
            binding.rlAuthor.onClick {
                viewModel.goProfile()
            }

            // Writing false to the DB cache hides the red dot on later detail screens as well as
            // this one.
            binding.rlMore.onClick {
                trackClickEvent("share_clk")
                viewModel.doShare()
                // 消失小红点
                binding.ivRedDot.visibility = View.GONE
                CacheManager.getDBCache().setCache("DETAIL_RED_DOT_SHOW", false)
            }
            // Anything other than Boolean false shows the dot. With no cache entry the value is
            // null and the dot shows; after a share tap the stored false hides it.
            val redDotCache: Any? = CacheManager.getDBCache().getCache("DETAIL_RED_DOT_SHOW")
            val isShowRed = redDotCache != false // 默认展示小红点
            binding.ivRedDot.visibility = if (isShowRed) View.VISIBLE else View.GONE

            // Both entry points start a comment with no reply target, which doCommentStart turns
            // into a scroll to the comment section.
            binding.tvInput.onClick {
                doComment()
            }
            binding.llComment.onClick {
                doComment()
            }
            binding.tvAiCopilot.onClick {
                gotoAiCopilot()
            }

            // 设计详情
            lifecycleScope.launch {
                // Uses collect, so every design-detail value reaches TemplateVisibilityCollector
                // in order; gotoAiCopilot and the gallery callback read the same flow's current
                // value.
                viewModel.designDetailFlow.collect(TemplateVisibilityCollector(this@RealTopicDetailActivity))
            }
        }
        // 初始化评论事件
        initCommentEvent()
    }

    /**
     * The taobao-network switch is a static setting, set before the client is replaced. A
     * finishing activity keeps the default client.
     */
    private fun initEvent() {

        WVUCWebView.setUseTaobaoNetwork(false)
        if (isFinishing) {
            return
        } else {
            // The previous client is captured before the assignment; reading it afterwards would
            // make every delegated call land back on this wrapper.
            val originWebClient = browserWebView.webViewClient
            browserWebView.webViewClient = object : WVUCWebViewClient(this@RealTopicDetailActivity) {

                // Only the hslocalfile host is served here. The path is resolved through
                // H5CacheManager.servedFile, and the MIME type comes from the URL's extension, so
                // a path ending in ".js" gets the JS MIME type. A missing mapping throws
                // FileNotFoundException, as does a file that cannot be opened; both give null, and
                // the request falls through to the previous client.
                override fun shouldInterceptRequest(
                    webview: WebView?,
                    request: WebResourceRequest?,
                ): WebResourceResponse? {
                    var result: WebResourceResponse? = null
                    val host = request?.url?.host
                    if (host == "hslocalfile") {
                        result = try {
                            WebResourceResponse(
                                MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                                    MimeTypeMap.getFileExtensionFromUrl(request.url.toString())
                                ), "UTF-8", FileInputStream(H5CacheManager.servedFile(request.url.path) ?: throw FileNotFoundException(request.url.path))
                            )
                        } catch (e: FileNotFoundException) {
                            null
                        }
                        // Set only when a response was built. It allows any origin, so pages
                        // loaded from other origins can fetch these files.
                        result?.responseHeaders = mapOf("Access-Control-Allow-Origin" to "*")
                    }
                    return result ?: originWebClient.shouldInterceptRequest(webview, request)
                }

                // These overrides pass straight to the previous client, so the wrapper changes
                // only request interception and render-process crash reporting.
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    originWebClient.onPageStarted(view, url, favicon)
                }

                override fun onPageFinished(webView: WebView?, url: String?) {
                    originWebClient.onPageFinished(webView, url)
                }

                override fun onReceivedError(
                    view: WebView?,
                    errorCode: Int,
                    description: String?,
                    failingUrl: String?
                ) {
                    originWebClient.onReceivedError(view, errorCode, description, failingUrl)
                }

                override fun onReceivedSslError(
                    view: WebView?,
                    handler: SslErrorHandler?,
                    error: SslError?
                ) {
                    originWebClient.onReceivedSslError(view, handler, error)
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    url: String?
                ): Boolean {
                    return originWebClient.shouldOverrideUrlLoading(view, url)
                }

                override fun onFormResubmission(
                    view: WebView?,
                    dontResend: Message?,
                    resend: Message?
                ) {
                    originWebClient.onFormResubmission(view, dontResend, resend)
                }

                // Reports device model and memory figures with the crashed view's URL, the profile
                // uid and the foreground state. Any exception while building or sending the report
                // is swallowed, so super.onRenderProcessGone is always reached and its result is
                // returned.
                override fun onRenderProcessGone(
                    aiCopilotWebview: WebView?,
                    detail: RenderProcessGoneDetail?,
                ): Boolean {
                    try {
                        // 获取 ActivityManager
                        val activityManager =
                            getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                        // 获取内存信息
                        val memoryInfo = ActivityManager.MemoryInfo()
                        // getMemoryInfo fills the passed MemoryInfo in place; the fields read
                        // below come from that call.
                        activityManager.getMemoryInfo(memoryInfo)
                        // 设备的物理内存大小
                        val physicalMemory = memoryInfo.totalMem
                        // 当前系统中空余的内存大小
                        val availableMemory = memoryInfo.availMem
                        // 在 availableMemory 达到该值之前, 系统就会开始杀后台进程.
                        val bottomMemory = memoryInfo.threshold
                        // 表示当前系统处于低内存运行状态
                        val isLowMemory = memoryInfo.lowMemory

                        //公共参数
                        val clientInfo = HSClientInfo.getJson()
                        clientInfo.put(
                            "deviceModelName",
                            Build.MODEL + " (" + Build.PRODUCT + ")"
                        )
                        clientInfo.put("physicalMemory", physicalMemory)
                        clientInfo.put("availMemory", availableMemory)
                        clientInfo.put("threshold", bottomMemory)
                        clientInfo.put("lowMemory", isLowMemory)
                        AnalyticsUtils.getInstance().trackClickEvent(
                            "AiCopilotWebView", "AiCopilotWebViewCrash", mapOf(
                                "clientInfo" to clientInfo.toString(),
                                "url" to aiCopilotWebview?.url,
                                "reason" to "onRenderProcessGone",
                                "user_id" to (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid,
                                "status" to if (mIsActive) "active" else "background"
                            )
                        )
                    } catch (e: Exception) {
                    }
                    return super.onRenderProcessGone(aiCopilotWebview, detail)
                }
            }

        }
    }

    /**
     * Does nothing when the design detail has no templateId, whether it is null or empty.
     */
    private fun gotoAiCopilot() {
        if (!TextUtils.isEmpty(viewModel.designDetailFlow.value?.templateId)) {
            // 跳转到 AI Copilot
            RealTopicDetailUtils.gotoAiCopilot(
                sampleId = viewModel.designDetailFlow.value?.templateId,
            )
        }
    }

    /**
     * Registered for every page, unlike the bizType-gated detail chrome. The three bus collectors
     * live on lifecycleScope until the activity is destroyed and forward events into the do*
     * methods below.
     */
    private fun initCommentEvent() {
        lifecycleScope.launch {
            CommentLikeChangeFlow(HSBus.busImpl.bus).collect(CommentLikeChangeCollector(this@RealTopicDetailActivity))
        }
        lifecycleScope.launch {
            CommentSubmitFlow(HSBus.busImpl.bus).collect(CommentSubmitCollector(this@RealTopicDetailActivity))
        }
        lifecycleScope.launch {
            CommentStartFlow(HSBus.busImpl.bus).collect(CommentStartCollector(this@RealTopicDetailActivity))
        }
    }

    // 评论点赞变化时，通知 H5
    fun doCommentLikeChange(data: String?) {
        // Passes the bus payload to the page unchanged.
        WVStandardEventCenter.postNotificationToJS(browserWebView, "commentLikeChange", data)
    }

    /**
     * Only a fresh comment, with both replyId and replyTo empty, scrolls the page; a reply posts
     * nothing here.
     */
    fun doCommentStart(replyId: String?, replyTo: String?) {
        if (replyTo.isNullOrEmpty() && replyId.isNullOrEmpty()) {
            // 滑动到评论区
            WVStandardEventCenter.postNotificationToJS(
                browserWebView, "detailScrollToComment", null
            )
        }
    }

    // 提交评论
    fun doSubmitComment(
        content: String?,
        replyId: String?,
        imageUrl: String?,
        atIdList: List<String>?,
    ) {
        // content is always put. replyId and imageUrl are added only when non-empty, and atUmsIds
        // only when the list has items. For example, content "hi", replyId "", no image and
        // mentions ["a"] give the keys content and atUmsIds.
        val jsonObject = JSONObject()
        jsonObject.put("content", content)
        if (!TextUtils.isEmpty(replyId)) {
            jsonObject.put("replyId", replyId)
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            jsonObject.put("imageUrl", imageUrl)
        }
        if (!atIdList.isNullOrEmpty()) {
            jsonObject.put("atUmsIds", atIdList)
        }
        WVStandardEventCenter.postNotificationToJS(
            browserWebView, "submitComment", jsonObject.toString()
        )
    }

    // 用户触发评论，H5 原生支持回复
    private fun doComment(replyId: String? = null, replyTo: String? = null) {
        // The Comment starts with empty content and carries the reply target. doCommentStart runs
        // before the input is shown, so a fresh comment scrolls the page first. A null replyId is
        // passed on as "".
        val comment = Comment(
            feedsId = viewModel.commonId,
            replyToCommentName = replyTo,
            feedsUserId = viewModel.authorFlow.value?.id,
            content = "",
            replyToCommentId = replyId,
            bizType = viewModel.bizType,
        )
        doCommentStart(replyId, replyTo)
        lifecycleScope.launch {
            showTopicComment(comment, replyId ?: "")
        }
    }

    /**
     * Posted with no payload on every onResume, including the first one after onCreate.
     */
    private fun fastReload() {
        WVStandardEventCenter.postNotificationToJS(
            browserWebView, "fastReload", null
        )
    }
}
