/*
 * Declares a callback that is told the text of each danmaku message once it is sent.
 */
package com.taobao.avplayer.playercontrol.danmaku;

public abstract class DWDanmakuWriteController$DanmakuWriteCallback {
    /**
     * 弹幕发送
     */
    public abstract void onDanmakuSent(String msg);
}
