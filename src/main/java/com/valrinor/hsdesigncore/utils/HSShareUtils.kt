/*
 * Sends a user's share of a design, link or text to the channel they pick. Channels include system
 * share sheets, intents aimed at one app package, the WeChat handlers, the clipboard, album
 * saving, and in-app report and poster pages. Callers open ShareSelectorFragment through share,
 * shareLink or shareTextToAll, and the picked ShareContentData comes back to collectionShareEvent
 * or collectionShareEventOnlyTxt, which switch on its type string. Some channels first wait on
 * refreshShareInfo, and getShareUrl builds the link from the design id and environment unless an
 * explicit URL is given. shareTitle, shareName and bizType are shared mutable state: share sets
 * the first two before the selector opens, and collectionShareEvent clears them after dispatching.
 */
package com.valrinor.hsdesigncore.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import com.allemex.businessimpl.cache.FileDownloader
import com.allemex.businessimpl.cache.FileDownloaderListener
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.QuestCenterUpdateTaskStatusEvent
import com.allemex.businessimpl.common.utils.ImageExUtils
import com.allemex.businessimpl.widget.HSLoadingDialog
import com.allemex.businessimpl.widget.HSToast
import com.valrinor.hsdesigncore.R
import com.valrinor.hsdesigncore.share.BbsShareAttrInfo
import com.valrinor.hsdesigncore.share.BbsShareContentInfo
import com.valrinor.hsdesigncore.share.PosterShareConfigData
import com.valrinor.hsdesigncore.share.PosterShareData
import com.valrinor.hsdesigncore.share.ShareContentData
import com.valrinor.hsdesigncore.share.ShareContestDialog
import com.valrinor.hsdesigncore.share.ShareInfoResponse
import com.valrinor.hsdesigncore.share.ShareSelectorFragment
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.appScope
import com.talvario.appinfo.AppEnvironment
import com.talvario.appinfo.AppGlobals
import com.talvario.base.utils.ActivityHelper
import com.talvario.designergroupshare.channels.impl.wechat.WeChatFriendsShareHandler
import com.talvario.designergroupshare.channels.impl.wechat.WeChatTimelineShareHandler
import com.talvario.designergroupshare.channels.interf.IShareListener
import com.talvario.panel.share.DesignerShareContent
import com.taobao.android.nav.Nav

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/*
* HSShare util.
**/
object HSShareUtils {

    /**
     * Prefixes for links built by getShareUrl, which appends the design id. The PRE pair is used
     * in every environment except AppEnvironment.Env.PRODUCT, and the WEB pair is chosen only when
     * the isWeb flag is true.
     */
    const val PRE_COMMUNITY_SHARE_URL = "https://pre-www.valrinor.com/community/mobile-share/"
    const val PRD_COMMUNITY_SHARE_URL = "https://www.valrinor.com/community/mobile-share/"
    const val PRE_WEB_COMMUNITY_SHARE_URL = "https://pre-www.valrinor.com/projectDetail/"
    const val PRD_WEB_COMMUNITY_SHARE_URL = "https://www.valrinor.com/projectDetail/"

    /**
     * Filled by the first refreshShareInfo() that fetches it. While null, every channel gated by
     * that method stops at an error toast.
     */
    var mShareInfo: ShareInfoResponse? = null
    /**
     * Overwritten by every collectionShareEvent call with the biz type it was given, so it holds
     * the value from the latest share.
     */
    @JvmField
    var bizType: String = "global"
    /**
     * Set by share() before the selector opens, and read by simpleUrlWechatShareContent and by the
     * PosterShareData built for the poster channel. resetShareInfo sets it back to empty.
     */
    @JvmField
    var shareTitle = ""
    /**
     * Same lifecycle as shareTitle. When it is empty, the WeChat text falls back to a placeholder
     * designer name.
     */
    @JvmField
    var shareName = ""

    // 用于处理直接带链接过来的分享埋点
    @JvmStatic
    fun shareLink(
        from: String,
        caseFrom: Int,
        shareUrl: String = "",
        onPosterShare: (() -> Unit)? = null
    ) {
        // Only a current activity that is a FragmentActivity can host the selector. With any other
        // activity, or none, the call does nothing at all.
        val activity = ActivityHelper.getCurrentActivity()
        (activity as? FragmentActivity)?.run {
            // The ApiCenter.apiMap lookup is cast to IHSProfileApi without a null check, so the
            // profile API must be registered before this runs. A missing profile uid becomes an
            // empty user id.
            ShareSelectorFragment.start(
                supportFragmentManager,
                getString(com.taobao.hsresource.R.string.hs_mgm_share),
                "DESIGN_SELECTOR",
                from = from,
                userId = (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid
                    ?: "",
                isSingleMedia = false,
                isDownload = false,
                isEdit = false
            ) {
                // All design fields are passed empty, so channels that build a link depend on
                // shareUrl. With shareUrl empty, getShareUrl appends an empty design id to the
                // prefix.
                collectionShareEvent(
                    it,
                    "",
                    "",
                    "",
                    (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid
                        ?: "",
                    "",
                    "",
                    "",
                    from,
                    caseFrom,
                    "",
                    false,
                    false,
                    0,
                    "",
                    bizType = "global",
                    shareUrl = shareUrl,
                    onEdit = null,
                    onDelete = null,
                    onPosterShare = onPosterShare
                )
            }
        }
    }

    /**
     * Fixes caseFrom to 2, so collectionShareEvent's isArticle is false and getShareUrl never
     * picks the web prefixes for this overload.
     */
    @JvmStatic
    fun shareLink(from: String, shareUrl: String, onPosterShare: (() -> Unit)?) {
        shareLink(from, 2, shareUrl, onPosterShare)
    }

    //下载视频
    @JvmStatic
    fun downloadVideo(url: String, callBack: (path: String, uri: Uri?, file: File) -> Unit) {
        //下载loading
        appScope.launch {
            // The loading dialog is shown from a coroutine switched to Main. The download below
            // starts at once and does not wait for the dialog.
            withContext(Dispatchers.Main) {
                HSLoadingDialog.show()
            }
        }
        // The callback runs only on success, after the loading dialog is hidden and the saved
        // toast is shown. On failure only the generic error toast appears, and the caller is not
        // told.
        FileDownloader.download(
            url,
            object : FileDownloaderListener {
                override fun onSuccess(path: String, uri: Uri?, file: File) {
                    //隐藏loading
                    appScope.launch {
                        HSLoadingDialog.hide()
                        HSToast.showShort(R.string.design_save_success)
                        callBack.invoke(path, uri, file)
                    }
                }

                override fun onFail() {
                    //隐藏loading
                    appScope.launch {
                        HSLoadingDialog.hide()
                        HSToast.showShort(com.taobao.hsresource.R.string.common_global_error)
                    }
                }
            }
        )
    }

    /**
     * The share info (fetched once, then cached in mShareInfo) is handed to the callback; where it
     * can't be fetched the callback never runs and only a generic error toast appears.
     */
    fun refreshShareInfo(onShareCallBack: (ShareInfoResponse) -> Unit) {
        // The package-level function is called by its full name because, inside this object, an
        // unqualified call would resolve to this member and recurse. The null check runs after
        // that call returns.
        appScope.launch {
            com.valrinor.hsdesigncore.utils.refreshShareInfo(onShareCallBack)
            if (mShareInfo == null) {
                HSToast.showShort(com.taobao.hsresource.R.string.common_global_error)
            }
        }
    }

    /**
     * Without a current activity nothing is copied and no toast is shown.
     */
    @JvmStatic
    fun copyLinkShare(url: String) {
        ActivityHelper.getCurrentActivity()?.let {
            ClipBoardUtils.putTextIntoClip(it, url)
            HSToast.showShort(it.getString(com.taobao.hsresource.R.string.common_copy_success))
        }
    }

    /**
     * 按包名分享本地图片
     */
    @JvmStatic
    fun commonLocalPicSystemShareByPackage(
        packageName: String,
        mediaUri: Uri?,
        errorShowName: String?
    ) {
        // An explicit package with no matching activity makes startActivity throw
        // ActivityNotFoundException. The catch turns that into the install-app toast, with
        // errorShowName put into the format string.
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_STREAM, mediaUri)
            // Assigning flags replaces any earlier flags. The read grant lets the target app open
            // a content Uri it has no permission for otherwise.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            intent.setPackage(packageName)
            ActivityHelper.getCurrentActivity()?.startActivity(intent)
        } catch (e: Exception) {
            val installAppFormat = AppGlobals.getApplication().getString(R.string.report_pic_installapp)
            val content = String.format(installAppFormat, errorShowName)
            HSToast.showShort(content)
        }

    }

    //按包名分享图片、视频或文本（系统，没有回调接口，只打开分享界面)
    @JvmStatic
    fun commonMediaSystemShareByPackage(
        mediaType: Int,
        packageName: String,
        textContent: String?,
        mediaUrl: String?,
        errorShowName: String?
    ) {
        // mediaType 1 means an image and 2 a video; any other value sends textContent as plain
        // text. This try only covers the synchronous part, so the image and video callbacks later
        // rely on startShareActivity for their own catch.
        try {
            when (mediaType) {
                1 -> {
                    // The image at mediaUrl is saved to the album first, and the Uri the lambda
                    // receives is attached as the stream.
                    ImageExUtils.saveImageToAlbum(mediaUrl) {
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.type = "image/*"
                        if (!TextUtils.isEmpty(textContent)) {
                            intent.putExtra(Intent.EXTRA_TITLE, textContent)
                        }
                        intent.putExtra(Intent.EXTRA_STREAM, it)
                        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                        intent.setPackage(packageName)
                        startShareActivity(intent, errorShowName)
                    }
                }
                // A null mediaUrl becomes an empty string passed to downloadVideo. Its success
                // path also shows the saved toast before this lambda builds the intent, and a null
                // uri leaves the stream extra null.
                2 -> {
                    downloadVideo(
                        mediaUrl ?: "",
                    ) { path, uri, file ->
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.type = "video/*"
                        if (!TextUtils.isEmpty(textContent)) {
                            intent.putExtra(Intent.EXTRA_TITLE, textContent)
                        }
                        intent.putExtra(Intent.EXTRA_STREAM, uri)
                        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                        intent.setPackage(packageName)
                        startShareActivity(intent, errorShowName)
                    }
                }
                else -> {
                    // The text branch starts the activity directly inside the outer try, so a
                    // missing package still reaches the install-app toast below.
                    val intent = Intent()
                    intent.action = Intent.ACTION_SEND
                    intent.putExtra(Intent.EXTRA_TEXT, textContent)
                    intent.type = "text/plain"
                    intent.setPackage(packageName)
                    ActivityHelper.getCurrentActivity()?.startActivity(intent)
                }
            }
        } catch (e: Exception) {
            val installAppFormat = AppGlobals.getApplication().getString(R.string.report_pic_installapp)
            val content = String.format(installAppFormat, errorShowName)
            HSToast.showShort(content)
        }
    }

    /**
     * Wraps startActivity for intents started from asynchronous callbacks, where the caller's try
     * block has already returned.
     */
    private fun startShareActivity(intent: Intent, errorShowName: String?) {
        try {
            ActivityHelper.getCurrentActivity()?.startActivity(intent)
        } catch (e: Exception) {
            val installAppFormat = AppGlobals.getApplication().getString(R.string.report_pic_installapp)
            HSToast.showShort(String.format(installAppFormat, errorShowName))
        }
    }

    /**
     * The daily-share quest event is posted only inside the callback, so nothing is posted when
     * share info can't be fetched.
     */
    @JvmStatic
    fun systemShare(designId: String, isWeb: Boolean, shareUrl: String) {
        refreshShareInfo { shareInfo: ShareInfoResponse ->
            intentShareTextToAll(getShareUrl(designId, isWeb, shareUrl), shareInfo.title)
            HSBus.post(QuestCenterUpdateTaskStatusEvent("APP_DAILY_SHARE_DESIGN", designId))
        }
    }


    //保存旧样式图片到本地
    @JvmStatic
    fun oldPicShare(
        context: Context,
        image: String,
        avatar: String,
        fullName: String,
        uid: String,
        designId: String,
        toolVersion: String,
        contestId: String,
        from: String,
        caseFrom: Int,
        valrinorId: String,
        forceRemoveWatermark: Boolean
    ) {
        // Only the image is saved to the album; the success toast runs in the save callback.
        ImageExUtils.saveImageToAlbum(
            image,
        ) {
            // 保存成功
            HSToast.showShort(R.string.design_save_success)
        }
    }

    @JvmStatic
    fun shareContestForPoints(
        image: String,
        uid: String,
        designId: String,
        toolVersion: String,
        contestId: String,
        valrinorId: String,
        title: String?,
        subtitle: String?,
        leftBtn: String?,
        rightBtn: String?,
        successTitle: String?,
        successSubtitle: String?,
        onDismissListener: (() -> Unit)?
    ) {
        // If no activity is current when share info arrives, no dialog is shown and
        // onDismissListener never runs.
        refreshShareInfo { shareInfo ->
            ActivityHelper.getCurrentActivity()?.let { act ->
                val dialog = ShareContestDialog(
                    act,
                    designId,
                    image,
                    toolVersion,
                    uid,
                    contestId,
                    title,
                    shareInfo,
                    valrinorId,
                    subtitle,
                    leftBtn,
                    rightBtn,
                    successTitle,
                    successSubtitle,
                    { onDismissListener?.invoke() }
                )
                dialog.show()
            }
        }
    }

    /**
     * Opens a chooser for an image stream plus text. NEW_TASK lets the intent start even from a
     * non-activity context, and the read grant covers the attached Uri.
     */
    fun doSysShare(title: String?, content: String?, uri: Uri?) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "image/*"
        shareIntent.putExtra(Intent.EXTRA_TEXT, content)
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        shareIntent.addCategory(Intent.CATEGORY_DEFAULT)
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val chooserIntent = Intent.createChooser(shareIntent, title)
        ActivityHelper.getCurrentActivity()?.startActivity(chooserIntent)

    }

    //分享（系统，没有回调接口，只打开分享界面)文本
    @JvmStatic
    fun intentShareTextToAll(text: String?, title: String?) {
        // Always shows the system chooser, with title as its heading, rather than opening one app.
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, text)
        ActivityHelper.getCurrentActivity()?.startActivity(Intent.createChooser(intent, title))
    }

    @JvmStatic
    fun shareTextToAll(
        sourceType: String,
        text: String?,
        title: String?,
    ) {
        // The selector's pick goes to the text-only handler with empty bizId and type, so
        // trackClickEvent falls back to its default type.
        val activity = ActivityHelper.getCurrentActivity()
        (activity as? FragmentActivity)?.run {
            ShareSelectorFragment.start(
                supportFragmentManager,
                title,
                "DESIGN_SELECTOR"
            ) {
                collectionShareEventOnlyTxt(
                    sourceType, it, text, title,
                    "",
                    ""
                )
            }
        }
    }

    //分享（系统，没有回调接口，只打开分享界面)文本
    @JvmStatic
    fun shareTextForSysByDesignId(
        designId: String?,
        mediaType: String,
        isWeb: Boolean,
        from: String
    ) {
        // The fourth argument is used as the explicit share URL, so collectionShareEvent passes
        // its shareUrl in that place. A null designId becomes empty.
        refreshShareInfo { shareInfo ->
            val shareUrl = getShareUrl(designId ?: "", isWeb, from)
            // ACTION_SENDTO with a bare scheme Uri such as smsto: or mailto: limits the handlers
            // to SMS or mail apps.
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse(mediaType)

            //区分短信
            if (mediaType == "smsto:") {
                // SMS apps read the body from the sms_body extra, not from EXTRA_TEXT, so the link
                // goes there and no subject is set.
                intent.putExtra("sms_body", shareUrl)
            } else {
                intent.putExtra(Intent.EXTRA_SUBJECT, shareInfo.title)
                intent.putExtra(Intent.EXTRA_TEXT, shareUrl)
            }
            ActivityHelper.getCurrentActivity()?.startActivity(intent)

        }
    }

    /**
     * The selector makes only mailto: handlers resolve, while the real intent stays ACTION_SEND so
     * it can carry the image attachment.
     */
    @JvmStatic
    fun shareImageForSysByMail(image: Uri?, shareText: String) {
        // If no mail app is installed, startActivity throws and the catch shows a hard-coded
        // toast.
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.selector = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            if (!TextUtils.isEmpty(shareText)) {
                intent.putExtra(Intent.EXTRA_TEXT, shareText)
            }
            intent.putExtra(Intent.EXTRA_STREAM, image)
            intent.type = "image/*"
            ActivityHelper.getCurrentActivity()?.startActivity(intent)
        } catch (e: java.lang.Exception) {
            HSToast.showShort("请检查邮箱APP是否已安装")
        }
    }

    /**
     * The same SMS-or-mail split as shareTextForSysByDesignId, but the text is sent as given and
     * share info is not fetched.
     */
    @JvmStatic
    fun shareTextForSysByOnlyText(
        text: String?,
        title: String?,
        mediaType: String
    ) {

        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse(mediaType)
        //区分短信
        if (mediaType == "smsto:") {
            intent.putExtra("sms_body", text)
        } else {
            intent.putExtra(Intent.EXTRA_SUBJECT, title)
            intent.putExtra(Intent.EXTRA_TEXT, text)
        }
        ActivityHelper.getCurrentActivity()?.startActivity(intent)

    }

    /**
     * Main entry for design sharing. The edit entry appears in the selector only when onEdit is
     * non-null, and the download entry follows useDownload.
     */
    @JvmStatic
    fun share(
        image: String,
        avatar: String,
        fullName: String,
        uid: String,
        designId: String,
        toolVersion: String,
        contestId: String,
        from: String,
        caseFrom: Int,
        valrinorId: String,
        videoUrl: String?,
        forceRemoveWatermark: Boolean = false,
        isSingleMedia: Boolean = false,
        mediaType: Int = 0,
        mediaUrl: String = "",
        bizType: String = "global",
        shareUrl: String = "",
        useDownload: Boolean = true,
        shareTitle: String = "",
        shareName: String = "",
        onEdit: (() -> Unit)? = null,
        onDelete: (() -> Unit)? = null,
        onPosterShare: (() -> Unit)? = null
    ) {
        val activity = ActivityHelper.getCurrentActivity()
        (activity as? FragmentActivity)?.run {
            // The title and name are written before the selector opens because channel handlers
            // read them from these fields later.
            this@HSShareUtils.shareTitle = shareTitle
            this@HSShareUtils.shareName = shareName
            ShareSelectorFragment.start(
                supportFragmentManager,
                title = getString(com.taobao.hsresource.R.string.hs_mgm_share),
                tag = "DESIGN_SELECTOR",
                from = from,
                userId = uid,
                isSingleMedia = isSingleMedia,
                isDownload = useDownload,
                isEdit = onEdit != null,
            ) {
                // Every pick from the selector lands here with the arguments captured when share
                // was called.
                collectionShareEvent(
                    it,
                    image,
                    avatar,
                    fullName,
                    uid,
                    designId,
                    toolVersion,
                    contestId,
                    from,
                    caseFrom,
                    valrinorId,
                    forceRemoveWatermark,
                    isSingleMedia,
                    mediaType,
                    mediaUrl,
                    bizType,
                    shareUrl,
                    onEdit,
                    onDelete,
                    onPosterShare
                )
            }
        }
    }

    /**
     * The design share under the names the community detail pages use: previewUrl is the image,
     * userName/authorId/bizId the author and design, action the page it comes from, mBizType the
     * biz type, profileId the valrinor id, title/authorName the share title and name. With
     * doShowWatermark false the poster carries no watermark; hasWatermark only says whether the
     * design has one. A non-empty mediaUrl shares that one media item.
     */
    @JvmStatic
    fun share(
        previewUrl: String,
        avatar: String,
        userName: String?,
        authorId: String,
        bizId: String,
        toolVersion: String?,
        contestId: String,
        action: String,
        mBizType: String = "global",
        profileId: String,
        hasWatermark: Boolean,
        doShowWatermark: Boolean,
        mediaType: Int? = 0,
        mediaUrl: String = "",
        shareUrl: String? = "",
        title: String? = "",
        authorName: String? = "",
        editAction: (() -> Unit)? = null,
        deleteAction: (() -> Unit)? = null
    ) {
        // Maps the community names onto the main overload. caseFrom 2 keeps the mobile-share
        // prefix, and watermark removal is forced exactly when doShowWatermark is false. For
        // example, mediaUrl "" gives isSingleMedia false, so the Download channel saves
        // previewUrl.
        share(
            image = previewUrl,
            avatar = avatar,
            fullName = userName ?: "",
            uid = authorId,
            designId = bizId,
            toolVersion = toolVersion ?: "",
            contestId = contestId,
            from = action,
            caseFrom = 2,
            valrinorId = profileId,
            videoUrl = null,
            forceRemoveWatermark = !doShowWatermark,
            isSingleMedia = mediaUrl.isNotEmpty(),
            mediaType = mediaType ?: 0,
            mediaUrl = mediaUrl,
            bizType = mBizType,
            shareUrl = shareUrl ?: "",
            shareTitle = title ?: "",
            shareName = authorName ?: "",
            onEdit = editAction,
            onDelete = deleteAction
        )
    }

    /**
     * bizId and type are used only for tracking. Type strings not listed below do nothing except
     * possibly the tracking at the end.
     */
    fun collectionShareEventOnlyTxt(
        sourceType: String, data: ShareContentData,
        text: String?, title: String?,
        bizId: String,
        type: String
    ) {
        // Telegram, VK, Messenger and WhatsApp wait for refreshShareInfo before sending text to
        // their package, though they don't use the info it returns. Message, Mail, More and
        // CopyLink run at once.
        when (data.type) {
            "Message" -> {
                shareTextForSysByOnlyText(text, title, "smsto:")
            }
            "Telegram" -> {
                refreshShareInfo {
                    commonMediaSystemShareByPackage(0, "org.telegram.messenger", text, null, "Telegram")
                }
            }
            "CopyLink" -> {
                ActivityHelper.getCurrentActivity()?.let {
                    ClipBoardUtils.putTextIntoClip(it, text)
                    HSToast.showShort(it.getString(com.taobao.hsresource.R.string.common_copy_success))
                }
            }
            "VK" -> {
                refreshShareInfo {
                    commonMediaSystemShareByPackage(0, "com.vkontakte.android", text, null, "VK")
                }
            }
            "Mail" -> {
                shareTextForSysByOnlyText(text, title, "mailto:")
            }
            "More" -> {
                intentShareTextToAll(text, title)
            }
            "Facebook" -> {
                refreshShareInfo {
                    faceBookShare(it, null, null, text ?: "")
                }
            }
            "Messenger" -> {
                refreshShareInfo {
                    commonMediaSystemShareByPackage(0, "com.facebook.orca", text, null, "Messenger")
                }
            }
            "Whatsapp" -> {
                refreshShareInfo {
                    commonMediaSystemShareByPackage(0, "com.whatsapp", text, null, "WhatsApp")
                }
            }
        }
        // Tracking happens for any channel type, including ones the when ignores, but only when
        // there is text. It is always recorded as URL content.
        if (text != null) {
            trackClickEvent(data, sourceType, BbsShareContentInfo.CONTENT_TYPE_URL, text, bizId, type)
        }
    }

    /**
     * Handles one selector pick for a design share. Most channels run an action and then record a
     * click; Edit and Delete only invoke their callbacks. WeChat is deferred until after the when
     * block.
     */
    fun collectionShareEvent(
        data: ShareContentData,
        image: String,
        avatar: String,
        fullName: String,
        uid: String,
        designId: String,
        toolVersion: String,
        contestId: String,
        from: String,
        caseFrom: Int,
        valrinorId: String,
        forceRemoveWatermark: Boolean,
        isSingleMedia: Boolean,
        mediaType: Int,
        mediaUrl: String,
        bizType: String,
        shareUrl: String,
        onEdit: (() -> Unit)?,
        onDelete: (() -> Unit)?,
        onPosterShare: (() -> Unit)?,
    ) {
        // Updates the shared bizType field before any channel code reads it.
        this.bizType = bizType
        // caseFrom 1 is the only value that makes getShareUrl use the web project-detail prefixes.
        val isArticle = caseFrom == 1
        var isWechatShare = false
        // Stays the poster type only for branches that don't reassign it. Every branch that calls
        // trackClickEvent sets its own type first.
        var mediaContentType = BbsShareContentInfo.CONTENT_TYPE_POSTER
        when (data.type) {
            "WeChat",
            "WeChatTimeline" -> {
                isWechatShare = true
            }
            "Report" -> {
                val bundle = Bundle()
                bundle.putString("reportedId", designId)
                bundle.putString("contentType", "design")
                bundle.putString("uid", uid)
                // Opens the in-app report route with the design id as the reported id and "design"
                // as the content type.
                Nav.from(ActivityHelper.getCurrentActivity())
                    .withExtras(bundle).toUri("talvario://m.talvario.com/report")
                mediaContentType = BbsShareContentInfo.CONTENT_TYPE_URL
                trackClickEvent(data, from, mediaContentType, mediaUrl, designId, bizType)
            }
            "Message" -> {
                // Passes isArticle as isWeb and shareUrl in the fourth position, which
                // shareTextForSysByDesignId treats as the explicit URL.
                shareTextForSysByDesignId(designId, "smsto:", isArticle, shareUrl)
                mediaContentType = BbsShareContentInfo.CONTENT_TYPE_URL
                trackClickEvent(data, from, mediaContentType, mediaUrl, designId, bizType)
            }
            "poster" -> {
                // A non-null onPosterShare returns Unit, so the elvis branch runs only when no
                // callback was given. In that case the poster page is opened with every share
                // argument plus the current shareTitle.
                onPosterShare?.invoke() ?: ActivityHelper.getCurrentActivity()?.let {
                    Nav.from(it).withExtras(Bundle().apply {
                        putSerializable(
                            "POSTER_SHARE_DATA", PosterShareData(
                                data,
                                image,
                                avatar,
                                fullName,
                                uid,
                                designId,
                                toolVersion,
                                contestId,
                                from,
                                caseFrom,
                                valrinorId,
                                forceRemoveWatermark,
                                isSingleMedia,
                                mediaType,
                                mediaUrl,
                                bizType,
                                shareUrl,
                                shareTitle
                            )
                        )
                    }).toUri("talvario://m.talvario.com/posterShare")
                }
                mediaContentType = BbsShareContentInfo.CONTENT_TYPE_URL
                trackClickEvent(data, from, mediaContentType, mediaUrl, designId, bizType)
            }
            "CopyLink" -> {
                // CopyLink records the resolved link, while the other branches record mediaUrl.
                val realUrl = getShareUrl(designId, isArticle, shareUrl)
                ActivityHelper.getCurrentActivity()?.let {
                    ClipBoardUtils.putTextIntoClip(it, realUrl)
                    HSToast.showShort(it.getString(com.taobao.hsresource.R.string.common_copy_success))
                }
                mediaContentType = BbsShareContentInfo.CONTENT_TYPE_URL
                trackClickEvent(data, from, mediaContentType, realUrl, designId, bizType)
            }
            "Edit" -> {
                onEdit?.invoke()
            }
            "Mail" -> {
                // The media is saved to the album first, and the Uri it produces is mailed with
                // the share link as the text.
                ImageExUtils.saveImageToAlbum(
                    mediaUrl
                ) {
                    shareImageForSysByMail(it, getShareUrl(designId, isArticle, shareUrl))
                }
                mediaContentType = BbsShareContentInfo.CONTENT_TYPE_URL
                trackClickEvent(data, from, mediaContentType, mediaUrl, designId, bizType)
            }
            "More" -> {
                // Opening the sheet waits on refreshShareInfo, but the click is recorded right
                // away with the unknown content type.
                systemShare(designId, isArticle, shareUrl)
                mediaContentType = BbsShareContentInfo.CONTENT_TYPE_UNKNOWN
                trackClickEvent(data, from, mediaContentType, mediaUrl, designId, bizType)
            }
            "Download" -> {
                // Only single media with mediaType 2 is downloaded as a video. Other single media
                // saves mediaUrl as an image, and multi-media designs save the preview image.
                if (isSingleMedia) {
                    // Only single media of type 2 goes through downloadVideo. Its callback is
                    // empty because downloadVideo already shows the outcome toasts.
                    if (mediaType == 2) {
                        downloadVideo(mediaUrl) { _, _, _ -> }
                    } else {
                        ActivityHelper.getCurrentActivity()?.let {
                            oldPicShare(
                                it,
                                mediaUrl,
                                avatar,
                                fullName,
                                uid,
                                designId,
                                toolVersion,
                                contestId,
                                from,
                                caseFrom,
                                valrinorId,
                                forceRemoveWatermark
                            )
                        }
                    }
                } else {
                    ActivityHelper.getCurrentActivity()?.let {
                        oldPicShare(
                            it,
                            image,
                            avatar,
                            fullName,
                            uid,
                            designId,
                            toolVersion,
                            contestId,
                            from,
                            caseFrom,
                            valrinorId,
                            forceRemoveWatermark
                        )
                    }
                }

                // Recorded as a URL with mediaUrl as content, whichever image was actually saved.
                mediaContentType = BbsShareContentInfo.CONTENT_TYPE_URL
                trackClickEvent(data, from, mediaContentType, mediaUrl, designId, bizType)
            }
            "Delete" -> {
                onDelete?.invoke()
            }
        }
        // The share content is built at once from shareTitle and shareName. The asynchronous
        // bitmap path below still carries them after resetShareInfo clears the fields.
        if (isWechatShare) {
            val content =
                simpleUrlWechatShareContent(getShareUrl(designId, isArticle, shareUrl))
            // Only single media with a non-empty mediaUrl gets a picture. In that case the share
            // waits for the bitmap to load, and the other cases share the link text with no
            // picture.
            if (isSingleMedia && !TextUtils.isEmpty(mediaUrl)) {
                ImageExUtils.saveImageToBitmap(
                    mediaUrl
                ) {
                    content.picBmp = it
                    wechatShare(content, data.type)
                }
            } else {
                wechatShare(content, data.type)
            }
        }
        // Posted for every pick, including Edit, Delete and type strings with no branch.
        HSBus.post(QuestCenterUpdateTaskStatusEvent("APP_DAILY_SHARE_DESIGN", designId))
        // Clears the title and name so they can't leak into the next share. Nothing after this
        // point reads them again for this share.
        resetShareInfo()
    }

    fun resetShareInfo() {
        shareTitle = ""
        shareName = ""
    }

    /**
     * Records a click from the poster page with the poster content type and the template id when a
     * config is present.
     */
    fun trackClickPosterShareEvent(
        data: PosterShareData,
        shareInfo: ShareContentData,
        posterShareConfigData: PosterShareConfigData?
    ) {
        trackClickEvent(
            shareInfo,
            data.from,
            BbsShareContentInfo.CONTENT_TYPE_POSTER,
            data.mediaUrl,
            data.designId,
            data.bizType,
            posterShareConfigData?.templateId
        )
    }

    /**
     * Only image, URL or video content types fill a field on the content info; any other type
     * leaves all three empty. An empty type falls back to "8", and bizId defaults to null.
     */
    fun posterTrackClickEvent(
        data: ShareContentData,
        contentType: String,
        mediaContent: String,
        type: String,
        templateId: String? = null,
        bizId: String? = null
    ) {
        val bbsShareContentInfo =
            BbsShareContentInfo().apply {
                if (contentType == BbsShareContentInfo.CONTENT_TYPE_IMAGE) image =
                    mediaContent
                else if (contentType == BbsShareContentInfo.CONTENT_TYPE_URL) url = mediaContent
                else if (contentType == BbsShareContentInfo.CONTENT_TYPE_VIDEO) video =
                    mediaContent
            }
        val bbsShareAttrInfo = BbsShareAttrInfo().apply {
            this.type = if (TextUtils.isEmpty(type)) "8" else type
            this.bizId = bizId
        }
        appScope.launch {
        }
    }

    /**
     * Each empty title or name is replaced by a fixed placeholder in both the title and
     * description texts. The link is the only varying part besides those.
     */
    fun simpleUrlWechatShareContent(url: String): DesignerShareContent {
        return DesignerShareContent(
            "${if (TextUtils.isEmpty(shareTitle)) "未定名" else shareTitle} 由 ${if (TextUtils.isEmpty(shareName)) "设计师" else shareName} 在AI设计家上创建",
            "${if (TextUtils.isEmpty(shareTitle)) "未定名" else shareTitle} ${if (TextUtils.isEmpty(shareName)) "设计师" else shareName} 在AI设计家上设计。在AI设计家上发现更多鼓舞人心的设计理念，全球室内设计师的中心。",
            url,
            ""
        )
    }

    //分享（微信好友）
    @JvmStatic
    fun wechatShare(url: String) {
        // Sends to WeChat friends, with the content built from the current shareTitle and
        // shareName.
        wechatShare(simpleUrlWechatShareContent(url), "WeChat")
    }

    /**
     * Only the exact string "WeChat" picks the friends handler; every other value goes to the
     * timeline. Nothing happens without a current activity.
     */
    @JvmStatic
    fun wechatShare(shareContent: DesignerShareContent, shareType: String) {
        ActivityHelper.getCurrentActivity()?.let {
            val shareHandler = if (shareType == "WeChat") {
                WeChatFriendsShareHandler.getInstance()
            } else {
                WeChatTimelineShareHandler.getInstance()
            }
            shareHandler.share(it, shareContent, object : IShareListener {
                override fun onFinish() {
                }

                override fun onStart() {
                }
            })
        }
    }

    @JvmStatic
    fun faceBookShare(
        shareInfo: ShareInfoResponse?,
        mediaUrl: String?,
        mediaType: Int?,
        url: String
    ) {
    }

    //分享图片或视频到Pinterest
    fun pinterestShareMedia(uri: Uri?, mediaType: Int?) {
        // mediaType 2 sets a video MIME type; any other value, including null, sets an image type.
        // setDataAndType sets the Uri as the intent data and the type together.
        val intent = Intent(Intent.ACTION_SEND).apply {
            setPackage("com.pinterest")
            putExtra("com.pinterest.EXTRA_DESCRIPTION", "share test")
            putExtra(Intent.EXTRA_STREAM, uri)
            when (mediaType) {
                2 -> setDataAndType(uri, "video/*")
                else -> setDataAndType(uri, "image/*")
            }
        }
        ActivityHelper.getCurrentActivity()?.let {
            try {
                it.startActivityForResult(intent, 660)
            } catch (e: Exception) {
                val installAppFormat = AppGlobals.getApplication().getString(R.string.report_pic_installapp)
                val content = String.format(installAppFormat, "Pinterest")
                HSToast.showShort(content)
            }
        }
    }

    fun insShareMedia(uri: Uri?, mediaType: Int?) {
        val activity = ActivityHelper.getCurrentActivity()
        // Targets the story-sharing action, with the string from facebook_app_id sent as the
        // source_application extra. The intent is wrapped in a chooser.
        val intent = Intent("com.instagram.share.ADD_TO_STORY").apply {
            putExtra(
                "source_application",
                activity?.getString(com.talvario.valrinor.R.string.facebook_app_id)
            )
            when (mediaType) {
                2 -> setDataAndType(uri, "video/*")
                else -> setDataAndType(uri, "image/*")
            }
            // Replaces the intent's flags with the read grant so the receiving app can open the
            // content Uri.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }
        activity?.let {
            try {
                it.startActivity(Intent.createChooser(intent, activity.getString(com.taobao.hsresource.R.string.hs_mgm_share)))
            } catch (e: Exception) {
                val installAppFormat = AppGlobals.getApplication().getString(R.string.report_pic_installapp)
                val content = String.format(installAppFormat, "Instagram")
                HSToast.showShort(content)
            }
        }
    }

    /**
     * count picks the package: 0 tries the first TikTok package and any other value the second.
     */
    fun tiktokShareMedia(uri: Uri?, mediaType: Int?, count: Int = 0) {
        val activity = ActivityHelper.getCurrentActivity()
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_STREAM, uri)
            when (mediaType) {
                2 -> type = "video/*"
                else -> type = "image/*"
            }
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            if (count == 0) {
                setPackage("com.zhiliaoapp.musically")
            } else {
                setPackage("com.ss.android.ugc.trill")
            }
        }
        activity?.let {
            try {
                it.startActivity(intent)
            } catch (e: Exception) {
                // On the first failure it retries once with count 1 for the other package. Only a
                // failure on that second try shows the install-app toast, so there are at most two
                // attempts.
                if (count == 0) {
                    tiktokShareMedia(uri, mediaType, 1)
                } else {
                    val installAppFormat =
                        AppGlobals.getApplication().getString(R.string.report_pic_installapp)
                    val content = String.format(installAppFormat, "TikTok")
                    HSToast.showShort(content)
                }
            }
        }
    }

    /**
     * Reports the icon click through ShareContentData.shareIconClick first. It then fills the
     * content info the same way as posterTrackClickEvent: only image, URL or video content types
     * set a field. An empty type falls back to "8".
     */
    fun trackClickEvent(
        data: ShareContentData,
        sourceType: String,
        contentType: String,
        mediaContent: String,
        bizId: String,
        type: String,
        templateId: String? = null
    ) {
        ShareContentData.shareIconClick(data)
        val bbsShareContentInfo =
            BbsShareContentInfo().apply {
                if (contentType == BbsShareContentInfo.CONTENT_TYPE_IMAGE) image =
                    mediaContent
                else if (contentType == BbsShareContentInfo.CONTENT_TYPE_URL) url = mediaContent
                else if (contentType == BbsShareContentInfo.CONTENT_TYPE_VIDEO) video =
                    mediaContent
            }
        val bbsShareAttrInfo = BbsShareAttrInfo().apply {
            this.bizId = bizId
            this.type = if (TextUtils.isEmpty(type)) "8" else type
        }
        appScope.launch {
        }
    }

    /**
     * A non-empty shareUrl wins. Otherwise the prefix is chosen by isWeb and the environment, and
     * the design id is appended. For example, designId "123", isWeb false and shareUrl "" in the
     * PRODUCT environment give PRD_COMMUNITY_SHARE_URL followed by 123.
     */
    fun getShareUrl(designId: String, isWeb: Boolean, shareUrl: String): String {
        return if (!TextUtils.isEmpty(shareUrl)) {
            shareUrl
        } else {
            if (isWeb) {
                if (AppEnvironment.getCurrentEnv() == AppEnvironment.Env.PRODUCT) {
                    PRD_WEB_COMMUNITY_SHARE_URL + designId
                } else {
                    PRE_WEB_COMMUNITY_SHARE_URL + designId
                }
            } else if (AppEnvironment.getCurrentEnv() == AppEnvironment.Env.PRODUCT) {
                PRD_COMMUNITY_SHARE_URL + designId
            } else {
                PRE_COMMUNITY_SHARE_URL + designId
            }
        }
    }

    /**
     * Shares media that is already a local Uri, so no download or album save happens here. title
     * and fullName are used only for the WeChat text, and bitmap is used only as the WeChat
     * picture.
     */
    fun shareLocalMedia(
        data: ShareContentData,
        uri: Uri?,
        title: String? = null,
        fullName: String? = null,
        bitmap: Bitmap? = null
    ) {
        when (data.type) {
            "Facebook" -> {

            }
            "Messenger" -> {
                commonLocalPicSystemShareByPackage(
                    "com.facebook.orca",
                    uri,
                    "Messenger"
                )
            }
            "More" -> {
                // With no package set, the system picks the handler. A failure here shows the
                // generic error toast instead of the install-app one.
                try {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    intent.type = "image/*"
                    ActivityHelper.getCurrentActivity()?.startActivity(intent)
                } catch (e: Exception) {
                    HSToast.showShort(com.taobao.hsresource.R.string.common_global_error)
                }
            }
            "Whatsapp" -> {
                commonLocalPicSystemShareByPackage(
                    "com.whatsapp",
                    uri,
                    "WhatsApp"
                )
            }
            "Telegram" -> {
                commonLocalPicSystemShareByPackage(
                    "org.telegram.messenger",
                    uri,
                    "Telegram"
                )
            }
            "VK" -> {
                commonLocalPicSystemShareByPackage(
                    "com.vkontakte.android",
                    uri,
                    "VK"
                )
            }
            "Mail" -> {
                shareImageForSysByMail(uri, "")
            }
            "WeChat",
            "WeChatTimeline" -> {
                // Unlike simpleUrlWechatShareContent, this reads title and fullName from the
                // parameters rather than the shared fields, and it passes no link.
                ActivityHelper.getCurrentActivity()?.let {
                    val shareContent = DesignerShareContent(
                        "${if (TextUtils.isEmpty(title)) "未定名" else title} 由 ${if (TextUtils.isEmpty(fullName)) "设计师" else fullName} 在AI设计家上创建",
                        "${if (TextUtils.isEmpty(title)) "未定名" else title} ${if (TextUtils.isEmpty(fullName)) "设计师" else fullName} 在AI设计家上设计。在AI设计家上发现更多鼓舞人心的设计理念，全球室内设计师的中心。",
                        "",
                        ""
                    )
                    if (bitmap != null) {
                        shareContent.picBmp = bitmap
                    }
                    val shareHandler = if (data.type == "WeChat") {
                        WeChatFriendsShareHandler.getInstance()
                    } else {
                        WeChatTimelineShareHandler.getInstance()
                    }
                    shareHandler.share(it, shareContent, object : IShareListener {
                        override fun onFinish() {
                        }

                        override fun onStart() {
                        }
                    })
                }
            }
            "Tiktok" -> {
                // mediaType 1 means the TikTok, Instagram and Pinterest branches always send an
                // image MIME type from this method.
                tiktokShareMedia(uri, 1)
            }
            "Instagram" -> {
                insShareMedia(uri, 1)
            }
            "Pinterest" -> {
                pinterestShareMedia(uri, 1)
            }
            "Download" -> HSToast.showShort(R.string.design_save_success)
        }
    }
}
