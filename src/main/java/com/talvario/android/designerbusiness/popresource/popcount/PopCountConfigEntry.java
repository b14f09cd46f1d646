/*
 * Per-pop display record that PopCountHelper stores as a JSON array and resets per local day.
 */
package com.talvario.android.designerbusiness.popresource.popcount;

public class PopCountConfigEntry {

    /**
     * 上次展示时间, 用于跨天了判断
     */
    public long lastShownTime;

    /**
     * 已经展示了几次
     */
    public int count;

    /**
     * 已经关闭了
     */
    public boolean closed;

    /**
     * Key for PopCountHelper.findEntry, compared with equals against the pop's popId.
     */
    public String popId;

}
