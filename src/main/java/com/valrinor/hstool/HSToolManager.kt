/*
 * Registers the tool's web bridge actions with the shared HSCommonWvPlugin so that pages running
 * in the common webview can invoke them. The actions fall into a few groups: design publishing,
 * user and client info, screenshot data, login, local and LRU caches, saving photos and video, app
 * option selection, sharing, and navigation to other screens. Actions named bare are Kotlin
 * objects, while the rest are reached through an INSTANCE member. Nothing here runs until init is
 * called.
 */
package com.valrinor.hstool

import com.allemex.businessimpl.common.js.HSCommonWvPlugin
import com.valrinor.hstoolv2.js.ChangeAppChooseOptionAction
import com.valrinor.hstoolv2.js.ClickAppDetailAction
import com.valrinor.hstoolv2.js.ClickContestDetailAction
import com.valrinor.hstoolv2.js.ClickEmptyRoomAction
import com.valrinor.hstoolv2.js.ClickMaterialsModelAction
import com.valrinor.hstoolv2.js.ClickMessageAction
import com.valrinor.hstoolv2.js.ClickTagDetailAction
import com.valrinor.hstoolv2.js.ClickTopicDetailAction
import com.valrinor.hstoolv2.js.ClickUserProfileAction
import com.valrinor.hstoolv2.js.ClickWebDetailAction
import com.valrinor.hstoolv2.js.CopyToSendMessageAction
import com.valrinor.hstoolv2.js.DeleteDesignLocalCacheAction
import com.valrinor.hstoolv2.js.DesignPublishAction
import com.valrinor.hstoolv2.js.DoShareLinkAction
import com.valrinor.hstoolv2.js.FileCacheAction
import com.valrinor.hstoolv2.js.GetAppChooseOptionAction
import com.valrinor.hstoolv2.js.GetClientInfoAction
import com.valrinor.hstoolv2.js.GetShootImageDataAction
import com.valrinor.hstoolv2.js.GetShootImageHeightAction
import com.valrinor.hstoolv2.js.GetShootImageWidthAction
import com.valrinor.hstoolv2.js.GetUserInfoAction
import com.valrinor.hstoolv2.js.GoMgmAction
import com.valrinor.hstoolv2.js.H5LRUCacheGetAction
import com.valrinor.hstoolv2.js.H5LRUCachePutAction
import com.valrinor.hstoolv2.js.LoginAction
import com.valrinor.hstoolv2.js.OnDesignInputAction
import com.valrinor.hstoolv2.js.OpenIntelligentDesignAlbumAction
import com.valrinor.hstoolv2.js.OpenNavToolsAction
import com.valrinor.hstoolv2.js.OpenRenderVideoAction
import com.valrinor.hstoolv2.js.PutDesignLocalCacheAction
import com.valrinor.hstoolv2.js.RoomInfoAction
import com.valrinor.hstoolv2.js.SaveAigcPhotoAction
import com.valrinor.hstoolv2.js.SaveToolPhotoAction
import com.valrinor.hstoolv2.js.SaveToolVideoAction
import com.valrinor.hstoolv2.js.SearchAnyThingAction
import com.valrinor.hstoolv2.js.ShowTabbarMaskAction
import com.valrinor.hstoolv2.js.WakeShareOperationAction

/**
 * 负责工具相关初始化
 */
object HSToolManager {
    /**
     * Adds each action with one addAction call in a fixed order. What happens to duplicates on a
     * second call depends on HSCommonWvPlugin.addAction.
     */
    fun init() {
        // Publishing entry for designs made in the web tool.
        HSCommonWvPlugin.addAction(DesignPublishAction.INSTANCE)
        // User info, client info, the three screenshot data, height and width queries, and login.
        HSCommonWvPlugin.addAction(GetUserInfoAction.INSTANCE)
        HSCommonWvPlugin.addAction(GetClientInfoAction.INSTANCE)
        HSCommonWvPlugin.addAction(GetShootImageDataAction.INSTANCE)
        HSCommonWvPlugin.addAction(GetShootImageHeightAction.INSTANCE)
        HSCommonWvPlugin.addAction(GetShootImageWidthAction.INSTANCE)
        HSCommonWvPlugin.addAction(LoginAction.INSTANCE)
        // Storage actions: putting and deleting the local design cache, file caching, room info,
        // and the H5 LRU get and put pair.
        HSCommonWvPlugin.addAction(PutDesignLocalCacheAction)
        HSCommonWvPlugin.addAction(DeleteDesignLocalCacheAction)
        HSCommonWvPlugin.addAction(FileCacheAction)
        HSCommonWvPlugin.addAction(RoomInfoAction)
        HSCommonWvPlugin.addAction(H5LRUCacheGetAction)
        HSCommonWvPlugin.addAction(H5LRUCachePutAction)
        // Saving generated media to the device: tool photos, tool videos and AIGC photos.
        HSCommonWvPlugin.addAction(SaveToolPhotoAction.INSTANCE)
        HSCommonWvPlugin.addAction(SaveToolVideoAction)
        HSCommonWvPlugin.addAction(SaveAigcPhotoAction)
        // The app choose-option get and change pair, followed by share, MGM and render-video
        // entries.
        HSCommonWvPlugin.addAction(GetAppChooseOptionAction.INSTANCE)
        HSCommonWvPlugin.addAction(ChangeAppChooseOptionAction.INSTANCE)
        HSCommonWvPlugin.addAction(WakeShareOperationAction.INSTANCE)
        HSCommonWvPlugin.addAction(GoMgmAction.INSTANCE)
        HSCommonWvPlugin.addAction(OpenRenderVideoAction.INSTANCE)
        // From here on the actions mostly react to page input and clicks, opening messages,
        // search, profiles, materials, rooms, contests, tags, web pages, topics and apps, plus the
        // nav tools, copy-to-message, tab bar mask, share link and intelligent design album.
        HSCommonWvPlugin.addAction(OnDesignInputAction)
        HSCommonWvPlugin.addAction(ClickMessageAction)
        HSCommonWvPlugin.addAction(SearchAnyThingAction)
        HSCommonWvPlugin.addAction(ClickUserProfileAction)
        HSCommonWvPlugin.addAction(ClickMaterialsModelAction)
        HSCommonWvPlugin.addAction(ClickEmptyRoomAction)
        HSCommonWvPlugin.addAction(ClickContestDetailAction)
        HSCommonWvPlugin.addAction(ClickTagDetailAction)
        HSCommonWvPlugin.addAction(ClickWebDetailAction)
        HSCommonWvPlugin.addAction(ClickTopicDetailAction)
        HSCommonWvPlugin.addAction(ClickAppDetailAction)
        HSCommonWvPlugin.addAction(OpenNavToolsAction)
        HSCommonWvPlugin.addAction(CopyToSendMessageAction)
        HSCommonWvPlugin.addAction(ShowTabbarMaskAction)
        HSCommonWvPlugin.addAction(DoShareLinkAction)
        HSCommonWvPlugin.addAction(OpenIntelligentDesignAlbumAction)

    }
}
