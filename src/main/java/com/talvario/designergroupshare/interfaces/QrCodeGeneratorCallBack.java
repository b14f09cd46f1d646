/*
 * Callback that hands over the generated Bitmap, or reports that generation failed.
 */
package com.talvario.designergroupshare.interfaces;

import android.graphics.Bitmap;

/*二维码生成回调*/
public interface QrCodeGeneratorCallBack {
    void onQrCodeGenerateSucceed(Bitmap bitmap);

    void onQrCodeGenerateFailed();
}
