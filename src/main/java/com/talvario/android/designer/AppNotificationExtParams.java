/*
 * Options that CustomAppNotificationReceive parses from a push message's exts object.
 */
package com.talvario.android.designer;

public class AppNotificationExtParams {
    public boolean showOnAppActive;//app 在前台活跃的时候直接显示

    public boolean hasItems;
    //消息中额外的图片
    public String image;
}
