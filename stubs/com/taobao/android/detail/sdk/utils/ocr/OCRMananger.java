/**
 * Stand-in for the detail SDK's OCR manager (text recognition on the item's pictures): a plain
 * manager the OCR result event is made with; it recognises nothing.
 */
package com.taobao.android.detail.sdk.utils.ocr;

public class OCRMananger {
}
