/*
 * Turns a scan engine result into a broadcast for the screen that opened the scanner.
 * processResult reads a callback action from the launching intent. Only when that action is
 * present does it map the engine's scan type through toScancodeType, wrap the type and text in a
 * ScancodeResult, broadcast it within this app's package and close the activity.
 */
package com.talvario.designerwindmill.scan;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alipay.mobile.mascanengine.MaScanResult;
import com.alipay.mobile.mascanengine.MaScanType;
import com.allemex.scancode.IScanResultProcessor;
import com.taobao.android.scancode.common.object.ScancodeResult;
import com.taobao.android.scancode.common.object.ScancodeType;

public class TRScanResultProcessor implements IScanResultProcessor {

    /**
     * Maps each listed engine type to the scancode type of the same kind, with TB_ANTI_FAKE
     * becoming ANTI_FAKE. Any engine type not listed here falls through to OBJECT.
     */
    private ScancodeType toScancodeType(MaScanType maScanType) {
        ScancodeType scancodeType;
        switch (maScanType) {
            case PRODUCT:
                scancodeType = ScancodeType.PRODUCT;
                break;
            case MEDICINE:
                scancodeType = ScancodeType.MEDICINE;
                break;
            case EXPRESS:
                scancodeType = ScancodeType.EXPRESS;
                break;
            case QR:
                scancodeType = ScancodeType.QR;
                break;
            case TB_ANTI_FAKE:
                scancodeType = ScancodeType.ANTI_FAKE;
                break;
            case DM:
                scancodeType = ScancodeType.DM;
                break;
            case PDF417:
                scancodeType = ScancodeType.PDF417;
                break;
            default:
                scancodeType = ScancodeType.OBJECT;
        }
        return scancodeType;
    }

    /**
     * Returns false, leaving the result unhandled, when the launching intent has no
     * callback_action or an empty one. Returns true once the result has been broadcast and the
     * activity finished.
     */
    @Override
    public boolean processResult(Activity activity, MaScanResult maScanResult) {
        boolean result = false;
        Intent intent = activity.getIntent();
        String callbackAction = intent.getStringExtra("callback_action");
        if (!TextUtils.isEmpty(callbackAction)) {
            Intent callbackIntent = new Intent(callbackAction);
            // Setting the package keeps the broadcast to receivers inside this app.
            callbackIntent.setPackage(activity.getPackageName());
            ScancodeResult scancodeResult = new ScancodeResult();
            scancodeResult.type = toScancodeType(maScanResult.type);
            scancodeResult.code = maScanResult.text;
            callbackIntent.putExtra("callback_result", scancodeResult);
            activity.sendBroadcast(callbackIntent);
            activity.finish();
            result = true;
        }
        return result;
    }
}
