/** Stand-in for the wallet SDK's CodeBuilder: draws a QR code of a text as a black-on-white bitmap, with the zxing encoder. */
package com.alipay.android.phone.wallet;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;

import com.alipay.android.phone.wallet.minizxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

public class CodeBuilder {
    private final String content;
    private final BarcodeFormat format;

    public CodeBuilder(String content, BarcodeFormat format) {
        this.content = content;
        this.format = format;
    }

    /** A width by height bitmap of the code; throws when the text cannot be encoded. */
    public Bitmap createBitmap(int width, int height) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(content, com.google.zxing.BarcodeFormat.QR_CODE, width, height, hints);
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /** Whether this device is the one model whose drawing needs a workaround. */
    public static boolean isMeizuPro6Plus() {
        return "Meizu".equalsIgnoreCase(Build.MANUFACTURER) && "PRO 6 Plus".equalsIgnoreCase(Build.MODEL);
    }
}
