/*
 * Describes one entry of a share panel (label, type key, icon, sort position and new-badge flag)
 * and builds the entry lists the panel shows. getShareContentList01 builds the row of third-party
 * channels. It passes that row through sortShareContentList, which orders and filters entries by
 * the position each type holds in the configuration ShareChannelManager returns for a location.
 * getShareContentList02 builds the action row (poster, download, copy link, edit, delete) in a
 * fixed order and does not use that configuration. The poster entry's badge reads a flag from the
 * database cache that shareIconClick clears, so the badge shows until the poster entry is first
 * clicked.
 */
package com.valrinor.hsdesigncore.share

import android.content.pm.ActivityInfo
import com.allemex.businessimpl.common.HSClientInfo
import com.valrinor.hsdesigncore.R
import com.valrinor.hsdesigncore.manager.ShareChannelManager
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.common.ApiCenter
import com.talvario.appinfo.AppGlobals
import com.talvario.base.utils.ActivityHelper
import com.talvario.cache.CacheManager
import java.io.Serializable

/**
 * index is the sort key, and -1 means unplaced; sortShareContentList leaves such entries out of
 * its result. That sort writes index on the instances passed to it, so entries are changed in
 * place.
 */
data class ShareContentData(val name: String, val type: String, val icon: Int, var index: Int = -1, val isNew: Boolean = false) :
    Serializable {
    companion object {

        const val POSTER_SHARE_DATA = "POSTER_SHARE_DATA"
        /**
         * Database-cache key for the poster badge flag; a missing value counts as new.
         */
        const val POSTER_SHARE_IS_NEW = "POSTER_SHARE_IS_NEW"

        /**
         * Type keys; sortShareContentList matches them exactly against the configured channel
         * names, so changing a value stops that channel from being placed.
         */
        const val SHARE_TYPE_WHATSAPP = "Whatsapp"
        const val SHARE_TYPE_INS = "Instagram"
        const val SHARE_TYPE_MESSENGER = "Messenger"
        const val SHARE_TYPE_TELEGRAM = "Telegram"
        const val SHARE_TYPE_FACEBOOK = "Facebook"
        const val SHARE_TYPE_WECHAT = "WeChat"
        const val SHARE_TYPE_WECHAT_TIME_LINE = "WeChatTimeline"
        const val SHARE_TYPE_VK = "VK"
        const val SHARE_TYPE_MAIL = "Mail"

        const val SHARE_TYPE_TIKTOK = "Tiktok"
        const val SHARE_TYPE_PINTEREST = "Pinterest"

        const val SHARE_TYPE_MESSAGE = "Message"

        const val SHARE_TYPE_DOWNLOAD = "Download"
        const val SHARE_TYPE_MORE = "More"

        const val SHARE_TYPE_POSTER = "poster"

        const val SHARE_TYPE_EDIT = "Edit"
        const val SHARE_TYPE_DEL = "Delete"
        const val SHARE_TYPE_REPORT = "Report"
        const val SHARE_TYPE_COPY_LINK = "CopyLink"

        const val PACKAGE_WHATSAPP = "com.whatsapp"
        const val PACKAGE_MESSENGER = "com.facebook.orca"
        const val PACKAGE_TELEGRAM = "org.telegram.messenger"
        const val PACKAGE_VK = "com.vkontakte.android"
        const val NOT_REPORT = true

        fun getShareContentList01(
            onlyText: Boolean,
            isTopFrom: Boolean,
            userId: String,
            singleMedia: Boolean
        ): List<ShareContentData> {
            // Only an exact SCREEN_ORIENTATION_LANDSCAPE request counts; with no current activity
            // this is false and the portrait icons are used.
            val isLandscape = ActivityHelper.getCurrentActivity()?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            val list: ArrayList<ShareContentData> = ArrayList()
            // Both branches list the same messaging channels. The top path adds the in-app Message
            // entry last and never adds Pinterest, TikTok or Instagram, while the other path adds
            // media channels only when the content is not text only.
            if (isTopFrom && !singleMedia) {
                list.add(ShareContentData("WhatsApp", SHARE_TYPE_WHATSAPP, R.drawable.ic_share_type_whatsapp))
                list.add(ShareContentData("Messenger", SHARE_TYPE_MESSENGER, R.drawable.ic_share_type_messenger))
                list.add(ShareContentData("Telegram", SHARE_TYPE_TELEGRAM, R.drawable.ic_share_type_telegram))
                list.add(ShareContentData("Facebook", SHARE_TYPE_FACEBOOK, R.drawable.ic_share_type_facebook))
                list.add(ShareContentData("微信", SHARE_TYPE_WECHAT, R.drawable.ic_share_type_wechat))
                list.add(ShareContentData("朋友圈", SHARE_TYPE_WECHAT_TIME_LINE, R.drawable.ic_share_type_wechat_timeline))
                if ("ru" == HSClientInfo.language()) {
                    // VK starts at index 0 so that it survives the filter and sorts first when the
                    // configuration does not list it; a configured position overwrites this value.
                    list.add(ShareContentData("VK", SHARE_TYPE_VK, R.drawable.ic_share_type_vk, 0))
                }
                list.add(ShareContentData(AppGlobals.getApplication().getString(com.taobao.hsresource.R.string.share_email), SHARE_TYPE_MAIL, R.drawable.ic_share_type_mail))
                list.add(ShareContentData(AppGlobals.getApplication().getString(com.taobao.hsresource.R.string.homepage_main_tab_message), SHARE_TYPE_MESSAGE, R.drawable.ic_share_type_message))
            } else {
                if (!onlyText) {
                    list.add(ShareContentData("Pinterest", SHARE_TYPE_PINTEREST, R.drawable.ic_share_type_pinterest))
                    list.add(ShareContentData("TikTok", SHARE_TYPE_TIKTOK, R.drawable.ic_share_type_tiktok))
                } else {
                    list.add(ShareContentData(AppGlobals.getApplication().getString(com.taobao.hsresource.R.string.homepage_main_tab_message), SHARE_TYPE_MESSAGE, R.drawable.ic_share_type_message))
                }
                list.add(ShareContentData("WhatsApp", SHARE_TYPE_WHATSAPP, R.drawable.ic_share_type_whatsapp))
                list.add(ShareContentData("Messenger", SHARE_TYPE_MESSENGER, R.drawable.ic_share_type_messenger))
                list.add(ShareContentData("Telegram", SHARE_TYPE_TELEGRAM, R.drawable.ic_share_type_telegram))
                list.add(ShareContentData("Facebook", SHARE_TYPE_FACEBOOK, R.drawable.ic_share_type_facebook))
                list.add(ShareContentData("微信", SHARE_TYPE_WECHAT, R.drawable.ic_share_type_wechat))
                list.add(ShareContentData("朋友圈", SHARE_TYPE_WECHAT_TIME_LINE, R.drawable.ic_share_type_wechat_timeline))
                if ("ru" == HSClientInfo.language()) {
                    list.add(ShareContentData("VK", SHARE_TYPE_VK, R.drawable.ic_share_type_vk, 0))
                }
                if (!onlyText) {
                    list.add(ShareContentData("Instagram", SHARE_TYPE_INS, R.drawable.ic_share_type_ins))
                }
                list.add(ShareContentData(AppGlobals.getApplication().getString(com.taobao.hsresource.R.string.share_email), SHARE_TYPE_MAIL, R.drawable.ic_share_type_mail))
            }
            // More starts at 999 so that, unless the configuration lists it, it is kept and sorts
            // after every configured channel.
            list.add(ShareContentData(AppGlobals.getApplication().getString(com.taobao.hsresource.R.string.hs_recommend_more), SHARE_TYPE_MORE, if (isLandscape) R.drawable.ic_share_type_more_01_landscape else R.drawable.ic_share_type_more_01, 999))
            // Example: with the configuration [Whatsapp, VK, Mail] on a ru client, the result is
            // WhatsApp, VK, Mail, More, and every other channel keeps -1 and is dropped. With a
            // null or empty configuration, only VK (if added) and More remain.
            return sortShareContentList(list, 1)
        }

        fun getShareContentList02(
            onlyText: Boolean,
            isTopFrom: Boolean,
            userId: String,
            singleMedia: Boolean,
            isEdit: Boolean,
            userDownload: Boolean,
            isLinkMode: Boolean
        ): List<ShareContentData> {
            val isLandscape = ActivityHelper.getCurrentActivity()?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            val list: ArrayList<ShareContentData> = ArrayList()
            if (isTopFrom && !singleMedia) {
                if (!isLinkMode) {
                    // The != false test means a missing cache value shows the badge; only the
                    // explicit false written by shareIconClick hides it.
                    list.add(ShareContentData(AppGlobals.getApplication().getString(R.string.app_collage_des), SHARE_TYPE_POSTER, R.drawable.ic_share_type_poster, isNew = CacheManager.getDBCache().getCache(POSTER_SHARE_IS_NEW) != false))
                }
                list.add(ShareContentData(AppGlobals.getApplication().getString(com.taobao.hsresource.R.string.share_link), SHARE_TYPE_COPY_LINK, if (isLandscape) R.drawable.ic_share_type_copy_link_landscape else R.drawable.ic_share_type_copy_link))
                // Edit and Delete are offered only when the profile API reports that userId is the
                // current user; an IHSProfileApi must be registered in ApiCenter, since the
                // non-null cast throws otherwise.
                val isMyself = (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).isMyself(userId)
                if (isMyself) {
                    if (isEdit) {
                        list.add(ShareContentData(AppGlobals.getApplication().getString(com.taobao.hsresource.R.string.common_global_edit), SHARE_TYPE_EDIT, R.drawable.ic_share_type_edit))
                    }
                    list.add(ShareContentData(AppGlobals.getApplication().getString(com.taobao.hsresource.R.string.common_global_delete), SHARE_TYPE_DEL, R.drawable.ic_share_type_del))
                }
            } else {
                if (!singleMedia && !isLinkMode) {
                    list.add(ShareContentData(AppGlobals.getApplication().getString(R.string.app_collage_des), SHARE_TYPE_POSTER, R.drawable.ic_share_type_poster, isNew = CacheManager.getDBCache().getCache(POSTER_SHARE_IS_NEW) != false))
                }
                if (!onlyText && userDownload) {
                    list.add(ShareContentData(AppGlobals.getApplication().getString(com.taobao.hsresource.R.string.common_download), SHARE_TYPE_DOWNLOAD, if (isLandscape) R.drawable.ic_share_type_download_landscape else R.drawable.ic_share_type_download))
                }
                if (!singleMedia) {
                    list.add(ShareContentData(AppGlobals.getApplication().getString(com.taobao.hsresource.R.string.share_link), SHARE_TYPE_COPY_LINK, if (isLandscape) R.drawable.ic_share_type_copy_link_landscape else R.drawable.ic_share_type_copy_link))
                }
                (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).isMyself(userId)
            }
            // This list is returned unsorted, so entries keep their insertion order and their
            // index stays -1.
            return list
        }

        /**
         * Only the poster type has a side effect; all other types are ignored.
         */
        fun shareIconClick(data: ShareContentData) {
            //新增角标，关闭后不在显示
            when (data.type) {
                SHARE_TYPE_POSTER -> {
                    CacheManager.getDBCache().setCache(POSTER_SHARE_IS_NEW, false)
                }
            }
        }

        fun getSharePosterList(): List<ShareContentData> {
            val list: ArrayList<ShareContentData> = ArrayList()
            list.add(ShareContentData(AppGlobals.getApplication().getString(com.taobao.hsresource.R.string.share_email), SHARE_TYPE_MAIL, R.drawable.ic_share_type_mail))
            list.add(ShareContentData(AppGlobals.getApplication().getString(com.taobao.hsresource.R.string.hs_recommend_more), SHARE_TYPE_MORE, R.drawable.ic_share_type_more_01_landscape, 999))
            // The filtered copy this returns is discarded, so only its in-place effects apply:
            // indices are set, VK may be appended and list is reordered. Entries left at -1 stay
            // in list.
            sortShareContentList(list, 1)
            // Download is inserted after sorting, so it always comes first whatever the
            // configuration says.
            list.add(0, ShareContentData(AppGlobals.getApplication().getString(com.taobao.hsresource.R.string.common_download), SHARE_TYPE_DOWNLOAD, R.drawable.ic_share_type_download_landscape))
            return list
        }

        /**
         * Changes both the entries (their index) and list itself (VK append, in-place sort), then
         * returns a new list of the entries whose index is not -1. location selects which
         * configured order ShareChannelManager returns.
         */
        fun sortShareContentList(list: MutableList<ShareContentData>, location: Int): List<ShareContentData> {
            val shareList = ShareChannelManager.getShareConfigLocation(location)

            if (!shareList.isNullOrEmpty()) {
                for (data in list) {
                    // The inner loop visits every position, so if a type appears twice in the
                    // configuration, the last position wins.
                    for (index in shareList.indices) {
                        if (shareList[index] == data.type) {
                            data.index = index
                        }
                    }
                }
            }
            // Add VK when the configured order lists it but the list lacks it
            val vk = list.firstOrNull { it.type == SHARE_TYPE_VK }
            // This adds VK even for clients whose language is not ru, as long as the configuration
            // for this location names it.
            if (vk == null && (shareList?.contains(SHARE_TYPE_VK) == true)) {
                val index = shareList.indexOf(SHARE_TYPE_VK)
                list.add(ShareContentData("VK", SHARE_TYPE_VK, R.drawable.ic_share_type_vk, index))
            }
            // sortBy is stable, so entries with equal indices keep their insertion order.
            if (list.size > 1) list.sortBy { it.index }
            val resultList = ArrayList<ShareContentData>()
            for (data in list) {
                if (data.index != -1) resultList.add(data)
            }
            return resultList
        }
    }
}
