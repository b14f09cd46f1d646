package com.talvario.designerplayer.interfaces;

import android.content.Context;

import com.talvario.designerplayer.msg.MsgEntity;

/**
 * Hub the layers use to read the fullscreen state and to send messages. msgType tags the channel:
 * layers here use "main" and "net_change".
 */
public interface ITalvarioPlayerCenter {

    boolean isFullScreen();

    /**
     * message center send msg interface
     */
    void sendMessage(MsgEntity msgEntity, String msgType);

    /**
     * get context center
     * @return context
     */
    Context getContext();

    /**
     * 设置全屏模式
     * @param fullScreen
     */
    void setFullScreen(boolean fullScreen);
}
