/**
 * Stand-in for the code-scan engine's picture decoder (MaPictureEngineServiceImpl): finds the QR
 * codes in a bitmap with the zxing library; null when there is none.
 */
package com.alipay.mobile.mascanengine.impl;

import android.graphics.Bitmap;

import com.alipay.mobile.mascanengine.MaScanResult;
import com.alipay.mobile.mascanengine.MaScanType;
import com.alipay.mobile.mascanengine.MultiMaScanResult;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;

import java.util.EnumMap;
import java.util.Map;

public class MaPictureEngineServiceImpl {

    /** maxCount caps how many codes are returned; tryHarder spends more time on hard pictures. */
    public MultiMaScanResult processMultiMa(Bitmap bitmap, int maxCount, boolean tryHarder) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        if (tryHarder) {
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        }
        // A white border lets the finder patterns be found when the code fills the whole bitmap.
        int pad = Math.max(width, height) / 10 + 4;
        int paddedWidth = width + 2 * pad;
        int paddedHeight = height + 2 * pad;
        int[] padded = new int[paddedWidth * paddedHeight];
        java.util.Arrays.fill(padded, 0xffffffff);
        for (int y = 0; y < height; y++) {
            System.arraycopy(pixels, y * width, padded, (y + pad) * paddedWidth + pad, width);
        }
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(paddedWidth, paddedHeight, padded)));
        try {
            Result[] results = new QRCodeMultiReader().decodeMultiple(binary, hints);
            int count = Math.min(results.length, Math.max(maxCount, 1));
            MaScanResult[] out = new MaScanResult[count];
            for (int i = 0; i < count; i++) {
                out[i] = new MaScanResult(results[i].getText(), MaScanType.QR);
            }
            return new MultiMaScanResult(out);
        } catch (NotFoundException e) {
            return null;
        }
    }
}
