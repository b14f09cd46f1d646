/*
 * Callbacks a panel screen receives once a shareable bitmap or QR code image has been produced for
 * a PanelItem, or producing it failed.
 */
package com.talvario.designergroupshare.view.ui;

import android.graphics.Bitmap;

import com.talvario.base.IBaseUI;
import com.talvario.designergroupshare.bean.PanelItem;

public interface IPullNewPanelUI extends IBaseUI {

    void onBmpGenerateSucceed(Bitmap bitmap, PanelItem panelItem);

    void onQrCodeGenerateSucceed(Bitmap bitmap,boolean isSquare, PanelItem panelItem);

    void onBmpGenerateFailed();

    void onQrCodeGenerateFailed();

}
