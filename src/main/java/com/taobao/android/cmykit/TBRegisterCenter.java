/*
 * Registers the community kit's event handlers and custom view constructors with the Dinamic
 * register center, once. Each registration handles its own failure, so one bad entry does not stop
 * the rest. A view constructor failure is printed and logged, while an event handler failure is
 * reported as a tracking click.
 */
package com.taobao.android.cmykit;

import android.support.annotation.NonNull;
import android.util.Log;

import com.taobao.android.cmykit.component.CMYAPNGViewAdvancedConstructor;
import com.taobao.android.cmykit.component.CMYLightVideoConstructor;
import com.taobao.android.cmykit.component.CMYTopicTextViewConstructor;
import com.taobao.android.cmykit.component.ExpandableTextViewConstruct;
import com.taobao.android.cmykit.component.ReplyTextViewConstructor;
import com.taobao.android.cmykit.component.TImageViewConstructor;
import com.taobao.android.cmykit.component.TransitionImageViewConstructor;
import com.taobao.android.cmykit.component.TwoFormsConstructor;
import com.taobao.android.cmykit.event.AuthorsReloadEventHandler;
import com.taobao.android.cmykit.event.BrowserCommentHandler;
import com.taobao.android.cmykit.event.CmyBrowserCommentHandler;
import com.taobao.android.cmykit.event.CmyFollowEventHandler;
import com.taobao.android.cmykit.event.CmyInputEventHandler;
import com.taobao.android.cmykit.event.CmyPraiseEventHandler;
import com.taobao.android.cmykit.event.FollowAuthorEventHandler;
import com.taobao.android.cmykit.event.InputEventHandler;
import com.taobao.android.cmykit.event.MoreOperateEventHandler;
import com.taobao.android.cmykit.event.OpenUrlEventHandler;
import com.taobao.android.cmykit.event.PraiseEventHandler;
import com.taobao.android.cmykit.event.ShareEventHandler;
import com.taobao.android.cmykit.utils.UTUtils;
import com.taobao.android.dinamic.DRegisterCenter;
import com.taobao.android.dinamic.dinamic.AbsDinamicEventHandler;
import com.taobao.android.dinamic.dinamic.DinamicViewAdvancedConstructor;
import com.taobao.android.dinamic.exception.DinamicException;

import java.util.HashMap;
import java.util.Map;

/**
 * 动态化通用能力注册
 */
public class TBRegisterCenter {
    /**
     * Becomes true on the first init call and is never reset.
     */
    private static volatile boolean isInit = false;

    public static void registerViewConstructor(String identifier, DinamicViewAdvancedConstructor viewConstructor){
        try {
            // Only DinamicException is caught here. It is printed and then logged under the home
            // page tag with its message.
            DRegisterCenter.shareCenter().registerViewConstructor(identifier, viewConstructor);

        } catch (DinamicException e) {
            e.printStackTrace();
            Log.e("Page_iHomeAPP_Home", "registerViewConstructor: " + e.getMessage());
        }
    }

    /**
     * 注册EventHandler
     */
    public static void registerEventHandler(@NonNull String eventName, AbsDinamicEventHandler eventHandler) {
        try {
            // Any exception is reported as a click event on the home page, with its message as
            // failedReason, instead of being logged.
            DRegisterCenter.shareCenter().registerEventHandler(eventName, eventHandler);
        }catch (Exception e){
            Map<String,String> args = new HashMap<String,String>();
            args.put("failedReason", e == null ? "null":e.getMessage());
            UTUtils.clickEventTrack("Page_iHomeAPP_Home", "click",args);
        }
    }

    public static void init() {
       // The flag is set before any registration, so a second call skips everything even if the
       // first one met errors.
       if(!isInit){
           isInit = true;

           /**
            * 动态化服务注册
            */
           registerEventHandler("openURL", new OpenUrlEventHandler());
           registerEventHandler("ugc_share", new ShareEventHandler());
           registerEventHandler("ugc_like", new PraiseEventHandler());
           registerEventHandler("ugc_more", new MoreOperateEventHandler());

           // Comment publishing and browsing handlers, plus the author list reload.
           registerEventHandler("publish_comment", new InputEventHandler());
           registerEventHandler("browse_comment", new BrowserCommentHandler());
           registerEventHandler("authors_reload", new AuthorsReloadEventHandler());

           registerEventHandler("follow_author", new FollowAuthorEventHandler());


           /**
            * 公社动态化服务注册
            */
           registerEventHandler("cmy_follow_author", new CmyFollowEventHandler());
           registerEventHandler("cmy_open_url", new OpenUrlEventHandler());
           registerEventHandler("cmy_browse_comment", new CmyBrowserCommentHandler());
           registerEventHandler("cmy_content_like", new CmyPraiseEventHandler());
           registerEventHandler("cmy_publish_comment", new CmyInputEventHandler());

           // Custom view constructors, each keyed by its identifier, are registered after all the
           // event handlers.
           registerViewConstructor("CMYVideoView", new CMYLightVideoConstructor());
           registerViewConstructor("CMYAPNGView", new CMYAPNGViewAdvancedConstructor());
           registerViewConstructor("TImageView", new TImageViewConstructor());
           registerViewConstructor("ExpandableTextView", new ExpandableTextViewConstruct());
           registerViewConstructor("CMYTopicTextView", new CMYTopicTextViewConstructor());
           registerViewConstructor("CMYReplyTextView", new ReplyTextViewConstructor());
           registerViewConstructor("TransitionImageView", new TransitionImageViewConstructor());
           registerViewConstructor("TwoForms", new TwoFormsConstructor());
       }
    }
}
