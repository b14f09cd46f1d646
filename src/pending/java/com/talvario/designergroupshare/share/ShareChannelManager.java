/*
 * Registry that maps each share channel id to its display data and handler, kept in one lazily
 * created instance. DesignerShareFactory reads the channels in registration order. Share support
 * checks and share execution both go through getShareHandler, which falls back to a default
 * handler for unknown ids.
 */
package com.talvario.designergroupshare.share;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.designergroupshare.R;
import com.talvario.designergroupshare.share.data.ShareChannel;
import com.talvario.designergroupshare.share.impl.DefaultShareHandler;
import com.talvario.designergroupshare.share.impl.qq.QQShareHandler;
import com.talvario.designergroupshare.share.impl.wechat.WeChatFriendsShareHandler;
import com.talvario.designergroupshare.share.impl.wechat.WeChatTimelineShareHandler;
import com.talvario.designergroupshare.share.impl.weibo.WeiboShareHandler;
import com.talvario.designergroupshare.share.interf.IShareHandler;
import com.talvario.designergroupshare.share.interf.IShareListener;
import com.talvario.panel.share.DesignerShareContent;
import com.taobao.phenix.request.SchemeInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 分享渠道管理类
 */
@SuppressWarnings("WeakerAccess")
public class ShareChannelManager {

    /**
     * The four channel ids. Panel items and click handling pass these strings back to look up the
     * handler, so renaming one changes which handler an id reaches.
     */
    public static final String ID_SHARE_WECHAT_FRIENDS = "designerAppWeixin";
    public static final String ID_SHARE_WECHAT_CIRCLE = "wechat_moment";
    public static final String ID_SHARE_WEIBO = "weibo";
    public static final String ID_SHARE_QQ = "qq_friend";

    /**
     * LinkedHashMap keeps insertion order. That order comes from the constructor and becomes the
     * order of the panel items.
     */
    public final Map<String, ShareChannel> allShareChannels = new LinkedHashMap<>();

    private ShareChannelManager() {
        // Icons are stored as the values that SchemeInfo.wrapRes makes from drawable resources,
        // and each channel holds its handler's shared instance.
        allShareChannels.put(ID_SHARE_WECHAT_FRIENDS, new ShareChannel(ID_SHARE_WECHAT_FRIENDS, "微信", SchemeInfo.wrapRes(R.drawable.ic_panel_share_wechat), WeChatFriendsShareHandler.getInstance()));
        allShareChannels.put(ID_SHARE_WECHAT_CIRCLE, new ShareChannel(ID_SHARE_WECHAT_CIRCLE, "朋友圈", SchemeInfo.wrapRes(R.drawable.ic_panel_share_wechat_timeline), WeChatTimelineShareHandler.getInstance()));
        allShareChannels.put(ID_SHARE_WEIBO, new ShareChannel(ID_SHARE_WEIBO, "微博", SchemeInfo.wrapRes(R.drawable.ic_panel_share_weibo), WeiboShareHandler.getInstance()));
        allShareChannels.put(ID_SHARE_QQ, new ShareChannel(ID_SHARE_QQ, "QQ", SchemeInfo.wrapRes(R.drawable.ic_panel_share_qq), QQShareHandler.getInstance()));
    }

    /**
     * Holder idiom: INSTANCE is created when the holder class is first used, and class
     * initialization makes that creation happen only once, even across threads.
     */
    public static class InstanceHolder {
        public static final ShareChannelManager INSTANCE = new ShareChannelManager();
    }

    public static ShareChannelManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Returns a fresh list on each call, so callers can change it without touching the map.
     */
    public List<ShareChannel> getAllShareChannels() {
        return new ArrayList<>(allShareChannels.values());
    }

    /**
     * An unknown id is answered by the default handler instead of failing on a null lookup.
     */
    public boolean shareSupported(String channelId, DesignerShareContent shareContent) {
        IShareHandler shareHandler = getShareHandler(channelId);
        return shareHandler.shareSupported(shareContent);
    }

    /**
     * Uses the same lookup as shareSupported. The listener may be null and is passed through to
     * the handler as given.
     */
    public void handleShare(String channelId, @NonNull Context context, @NonNull DesignerShareContent shareContent, @Nullable IShareListener listener) {
        IShareHandler shareHandler = getShareHandler(channelId);
        shareHandler.share(context, shareContent, listener);
    }

    @NonNull
    public final IShareHandler getShareHandler(String channelId) {
        // A missing channel and a channel without a handler both lead to a new
        // DefaultShareHandler, created on each call rather than cached.
        ShareChannel shareChannel = allShareChannels.get(channelId);
        if (shareChannel != null) {
            IShareHandler shareHandler = shareChannel.getShareHandler();
            if (shareHandler != null) {
                return shareHandler;
            }
        }
        return new DefaultShareHandler();
    }
}
