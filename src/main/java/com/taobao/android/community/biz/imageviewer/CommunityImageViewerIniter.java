/*
 * Registers the image viewer's custom template pieces with the shared DRegisterCenter. These are
 * view constructors for CommunityTag and CommunityVote, and a tap handler and a data parser under
 * the CommunityImageViewer module. The handler's and parser's constants supply the registered
 * keys, so templates must use those same strings.
 */
package com.taobao.android.community.biz.imageviewer;

import android.util.Log;

import com.taobao.android.anno.ComponentInit;
import com.taobao.android.community.IComponentInit;
import com.taobao.android.community.biz.imageviewer.dinamic.BaseImageViewerDataParser;
import com.taobao.android.community.biz.imageviewer.dinamic.ImageViewerDinamicEventHandler;
import com.taobao.android.community.biz.imageviewer.dinamic.view.CommunityTagViewConstructor;
import com.taobao.android.community.biz.imageviewer.dinamic.view.CommunityVoteViewConstructor;
import com.taobao.android.dinamic.DRegisterCenter;

@ComponentInit
public class CommunityImageViewerIniter implements IComponentInit {
    @Override
    public void init() {
        Log.d("init--", "CommunityImageViewerIniter");

        // All four registrations share one try, so an exception from any call skips every
        // registration after it and is only printed.
        try {
            DRegisterCenter.shareCenter().registerViewConstructor("CommunityTag", new CommunityTagViewConstructor());
            DRegisterCenter.shareCenter().registerViewConstructor("CommunityVote", new CommunityVoteViewConstructor());

            //注册事件响应类
            DRegisterCenter.shareCenter().registerEventHandler(
                    "CommunityImageViewer",
                    ImageViewerDinamicEventHandler.ACTION_TAP_EVENT,
                    new ImageViewerDinamicEventHandler());
            //注册数据解析类
            DRegisterCenter.shareCenter().registerDataParser(
                    "CommunityImageViewer",
                    BaseImageViewerDataParser.DATA_PARSER_DATA_PARSER,
                    new BaseImageViewerDataParser());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
