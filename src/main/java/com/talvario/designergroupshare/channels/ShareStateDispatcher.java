/*
 * Forwards share state changes to the listener held by a ShareTransaction, doing nothing when the
 * transaction or its listener is null.
 */
package com.talvario.designergroupshare.channels;

import com.talvario.designergroupshare.channels.data.ShareTransaction;

/**
 * 分享状态分发器
 */
public class ShareStateDispatcher {

    public static void dispatchStart(final ShareTransaction transaction) {
        if (transaction != null && transaction.getListener() != null) {
            transaction.getListener().onStart();
        }
    }

    /**
     * The "sharing" state is reported through the listener's onFinish callback.
     */
    public static void dispatchSharing(final ShareTransaction transaction) {
        if (transaction != null && transaction.getListener() != null) {
            transaction.getListener().onFinish();
        }
    }

}
