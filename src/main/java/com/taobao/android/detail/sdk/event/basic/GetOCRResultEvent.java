/*
 * Carries a single OCR result flag, copied from the onSign constructor argument, which otherwise
 * defaults to false.
 */
package com.taobao.android.detail.sdk.event.basic;

import com.taobao.android.detail.sdk.utils.ocr.OCRMananger;
import com.taobao.android.trade.event.Event;

public class GetOCRResultEvent implements Event {
    public boolean ocrFlag = false;

    public GetOCRResultEvent(OCRMananger ocrMananger,boolean onSign){
        this.ocrFlag = onSign;
    }
}
