/*
 * Keeps the registry of share channels as a lazily created singleton. Each channel id maps to a
 * ShareChannel holding its name, icon and handler. share and isChannelAvailable both resolve the
 * handler through getHandler. An unknown id or a channel without a handler falls back to a new
 * DefaultShareHandler.
 */
package com.talvario.designergroupshare.channels;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.designergroupshare.R;
import com.talvario.designergroupshare.channels.data.ShareChannel;
import com.talvario.designergroupshare.channels.impl.DefaultShareHandler;
import com.talvario.designergroupshare.channels.impl.wechat.WeChatFriendsShareHandler;
import com.talvario.designergroupshare.channels.interf.IShareHandler;
import com.talvario.designergroupshare.channels.interf.IShareListener;
import com.talvario.panel.share.DesignerShareContent;
import com.taobao.phenix.request.SchemeInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 分享渠道的配置、管理类
 */
public class ShareChannelManager {

    /**
     * Field initializers run before this body, so channelMap already exists here even though it is
     * declared below. WeChat is the only channel registered.
     */
    private ShareChannelManager() {
        channelMap.put("designerAppWeixin", new ShareChannel("designerAppWeixin",
                "微信", SchemeInfo.p(R.drawable.ic_panel_share_wechat), WeChatFriendsShareHandler.getInstance()));
    }

    /**
     * LinkedHashMap keeps insertion order, which decides the order of panel entries.
     */
    private final Map<String, ShareChannel> channelMap = new LinkedHashMap<>();

    /**
     * The holder class is not loaded until getInstance runs, so the manager is built on first use,
     * and the JVM's class initialization makes that happen once.
     */
    private static class Holder {
        static final ShareChannelManager instance = new ShareChannelManager();
    }

    public static ShareChannelManager getInstance() {
        return Holder.instance;
    }

    @NonNull
    private IShareHandler getHandler(String channelId) {
        ShareChannel channel = channelMap.get(channelId);
        if (channel != null) {
            IShareHandler iShareHandler = channel.getShareHandler();
            if (iShareHandler != null) {
                return iShareHandler;
            }
        }
        return new DefaultShareHandler();
    }

    public List<ShareChannel> getChannels() {
        // Returns a copy, so callers cannot change the registry through the list.
        return new ArrayList<>(channelMap.values());
    }

    /**
     * 分享
     * @param channelID         渠道ID
     * @param context           Context
     * @param designerShareContent 分享内容DTO
     * @param listener          分享监听器
     */
    public void share(String channelID, @NonNull final Context context, @NonNull DesignerShareContent designerShareContent, @Nullable IShareListener listener) {
        // The listener may be null; the chosen handler decides whether and when it is called.
        getHandler(channelID).share(context, designerShareContent, listener);
    }

    /**
     * 分享渠道有效性判定
     * @param channelID 渠道ID
     * @param designerShareContent 分享内容
     */
    public boolean isChannelAvailable(String channelID, DesignerShareContent designerShareContent) {
        return getHandler(channelID).isAvailable(designerShareContent);
    }
}
