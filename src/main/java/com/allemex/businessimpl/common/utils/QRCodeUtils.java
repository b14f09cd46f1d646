/*
 * Renders a text string as a QR code bitmap of the requested width and height using ZXing.
 */
package com.allemex.businessimpl.common.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class QRCodeUtils {
    public static Bitmap qrCodeBitmap(String content, int width, int height) {
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        Bitmap bitmap = null;
        try {
            // Content is encoded as UTF-8 with error-correction level Q and no added quiet-zone
            // margin.
            Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //容错级别
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.Q);
            hints.put(EncodeHintType.MARGIN, 0);

            BitMatrix bitMatrix = multiFormatWriter.encode(content,
                    BarcodeFormat.QR_CODE, width, height, hints);
            int w = width;
            int h = height;
            int[] data = new int[w * h];

            // Set modules become 0 and all others 0xffffffff. RGB_565 drops alpha, so these show
            // as black and white. Pixel (x, y) sits at index y * w + x, filled row by row.
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    if (bitMatrix.get(x, y))
                        data[y * w + x] = 0;
                    else
                        data[y * w + x] = 0xffffffff;
                }
            }

            bitmap = Bitmap.createBitmap(data, 0, w, w, h,
                    Bitmap.Config.RGB_565);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
