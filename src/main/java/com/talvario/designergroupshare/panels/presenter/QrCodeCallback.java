/*
 * Forwards the result of the QR code generation started in KeyCreateCallback to that callback's
 * presenter UI. On success it adds the flag and PanelItem saved there, and neither path does
 * anything when no UI is attached.
 */
package com.talvario.designergroupshare.panels.presenter;

import android.graphics.Bitmap;

import com.talvario.designergroupshare.interfaces.QrCodeGeneratorCallBack;
import com.talvario.log.DesignerLog;

class QrCodeCallback implements QrCodeGeneratorCallBack {
    /**
     * The presenter is reached through this callback when a result arrives, so the UI is looked up
     * at that moment rather than when the callback was created.
     */
    final KeyCreateCallback keyCreateCallback;

    QrCodeCallback(KeyCreateCallback keyCreateCallback) {
        this.keyCreateCallback = keyCreateCallback;
    }

    @Override
    public void onQrCodeGenerateFailed() {
        DesignerLog.error("PullNewPanel", "onQrCodeGenerateSucceed");
        if (keyCreateCallback.presenter.getUi() != null) {
            keyCreateCallback.presenter.getUi().onQrCodeGenerateFailed();
        }
    }

    @Override
    public void onQrCodeGenerateSucceed(Bitmap bitmap) {
        DesignerLog.error("PullNewPanel", "onQrCodeGenerateSucceed");
        if (keyCreateCallback.presenter.getUi() != null) {
            keyCreateCallback.presenter.getUi().onQrCodeGenerateSucceed(bitmap, keyCreateCallback.flag, keyCreateCallback.item);
        }
    }
}
