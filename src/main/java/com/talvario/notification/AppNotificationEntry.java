/*
 * Plain data for one banner: its texts, icon and click targets, message id and notice flag.
 */
package com.talvario.notification;

public class AppNotificationEntry {
    public String desc, title, iconUrl, clickUrl, messageId, extra;
    public boolean showNotice;
}
