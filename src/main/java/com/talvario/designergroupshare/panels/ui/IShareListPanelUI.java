/*
 * Declares the callbacks that a share-list panel view receives. They deliver the QR code bitmap on
 * its own and the composed panel bitmap with its panel item, and each of the two has its own
 * failure signal.
 */
package com.talvario.designergroupshare.panels.ui;

import android.graphics.Bitmap;

import com.talvario.base.IBaseUI;
import com.talvario.designergroupshare.beans.PanelItem;

public interface IShareListPanelUI extends IBaseUI {
    /**
     * 接收二维码图片bitmap
     */
    void onQrCodeGenerateSucceed(Bitmap bmp);

    /**
     * 获取二维码失败
     */
    void onQrCodeGenerateFailed();

    /**
     * 接收panel合成bitmap
     */
    void onBmpGenerateSucceed(Bitmap bmp, PanelItem panelItem);

    /**
     * panel合成bitmap失败
     */
    void onBmpGenerateFailed();
}
