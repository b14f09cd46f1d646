/*
 * Lets a caller hear when a share dialog is dismissed.
 */
package com.talvario.share;

public interface IShareDialogCallback {
    /**
     * dialog消失的回调
     */
    void onShareDialogDismiss();
}
