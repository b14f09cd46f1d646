package com.taobao.message.biz.contacts;

/**
 * Stand-in for the message SDK's message-box service: the user's unread summary, of which the
 * number shown on the message badge is read.
 */
public interface MessageBoxService {

    UnreadInfo getUnreadInfo();

    /** The unread summary of the message box. */
    interface UnreadInfo {
        int getTipNumber();
    }
}
