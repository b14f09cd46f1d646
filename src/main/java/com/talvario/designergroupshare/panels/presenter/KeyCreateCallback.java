/*
 * Handles the reply to the share-key request sent by PullNewPanelPresenter.generateQrCode. A
 * failed request, a null reply or an empty key is reported to the presenter's UI as a failed QR
 * code. Otherwise the key is appended to the content link as the "shareKey" query parameter, and
 * DesignerShareUtils is asked for a QR code of that URL. The presenter, flag and item are kept so
 * that QrCodeCallback can pass them back once the code exists.
 */
package com.talvario.designergroupshare.panels.presenter;

import android.net.Uri;
import android.text.TextUtils;

import com.talvario.designergroupshare.beans.PanelItem;
import com.talvario.designergroupshare.beans.response.PullNewKeyCreateResponse;
import com.talvario.designergroupshare.utils.DesignerShareUtils;
import com.talvario.log.DesignerLog;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.panel.share.DesignerShareContent;

class KeyCreateCallback extends IRequestCallback<PullNewKeyCreateResponse> {
    final DesignerShareContent content;
    /**
     * Holds the isNativePanel argument of generateQrCode, passed unchanged to the UI on success.
     */
    final boolean flag;
    final PanelItem item;
    final PullNewPanelPresenter presenter;

    KeyCreateCallback(PullNewPanelPresenter presenter, DesignerShareContent content, boolean flag, PanelItem item) {
        this.presenter = presenter;
        this.content = content;
        this.flag = flag;
        this.item = item;
    }

    @Override
    public void onError(Throwable throwable) {
        DesignerLog.error("PullNewPanel", "in doGenerateQrCode onError, key generate failed: " + throwable.getMessage());
        // The UI may be detached by the time the reply arrives, so it is checked on each use.
        if (presenter.getUi() != null) {
            presenter.getUi().onQrCodeGenerateFailed();
        }
    }

    @Override
    public void onSuccess(PullNewKeyCreateResponse pullNewKeyCreateResponse) {
        // A missing reply and an empty key both take the failure path, because a link without a
        // key is of no use.
        if (pullNewKeyCreateResponse == null || TextUtils.isEmpty(pullNewKeyCreateResponse.result)) {
            DesignerLog.error("PullNewPanel", "in doGenerateQrCode onError, key generate respnse null");
            if (presenter.getUi() != null) {
                presenter.getUi().onQrCodeGenerateFailed();
            }
            return;
        }

        // buildUpon keeps the link's existing query, so a link ending "?a=1" with key "k" becomes
        // "?a=1&shareKey=k".
        final Uri.Builder builder = Uri.parse(content.getLink()).buildUpon();
        builder.appendQueryParameter("shareKey", pullNewKeyCreateResponse.result);

        // generate QR code
        DesignerShareUtils.generateQrCodeForLink(builder.toString(), null, new QrCodeCallback(this));
    }
}
