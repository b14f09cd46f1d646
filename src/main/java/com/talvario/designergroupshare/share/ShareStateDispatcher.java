/*
 * Forwards share lifecycle events to the listener attached to a ShareTransaction. It does nothing
 * when the transaction or its listener is null, so callers need no null checks.
 */
package com.talvario.designergroupshare.share;

import com.talvario.designergroupshare.share.data.ShareTransaction;

public class ShareStateDispatcher {

    public static void onShareTransactionStart(ShareTransaction shareTransaction) {
        if (shareTransaction != null && shareTransaction.getShareListener() != null) {
            shareTransaction.getShareListener().onStart();
        }

    }

    public static void onShareTransactionCommit(ShareTransaction shareTransaction) {
        if (shareTransaction != null && shareTransaction.getShareListener() != null) {
            shareTransaction.getShareListener().onCommit();
        }

    }

}
