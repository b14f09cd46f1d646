/*
 * Collects a notification's fields through chained setters and writes them into the shared
 * AppNotification singleton.
 */
package com.talvario.notification;

public class AppNotificationBuilder {

    /**
     * These are copied field by field into a fresh entry on each build, so later setter calls do
     * not change an entry already built.
     */
    private String desc, title, messageId, extra;

    private String iconUrl;
    private String clickUrl;
    private boolean showNotice;

    /**
     * Every build replaces the singleton's entry, so the latest builder wins, and nothing appears
     * until show() is called on the returned instance. Unset strings stay null and showNotice
     * stays false.
     */
    public AppNotification build() {
        AppNotificationEntry entry = new AppNotificationEntry();
        entry.desc = this.desc;
        entry.title = this.title;
        entry.iconUrl = this.iconUrl;
        entry.clickUrl = this.clickUrl;
        entry.showNotice = this.showNotice;
        entry.messageId = this.messageId;
        entry.extra = this.extra;
        AppNotification.getInstance().setEntry(entry);
        return AppNotification.getInstance();
    }

    public AppNotificationBuilder setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public AppNotificationBuilder setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        return this;
    }

    public AppNotificationBuilder setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
        return this;
    }

    public AppNotificationBuilder setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public AppNotificationBuilder setMessageId(String messageId) {
        this.messageId = messageId;
        return this;
    }

    public AppNotificationBuilder setShowNotice(boolean showNotice) {
        this.showNotice = showNotice;
        return this;
    }

    public AppNotificationBuilder setTitle(String title) {
        this.title = title;
        return this;
    }
}
