/**
 * Stand-in for the scan engine's MaAnalyzeAPI: finds a product bar code or a QR code in the
 * given area of a camera frame (NV21), decoded with ZXing; null when there is none.
 */
package com.alipay.ma.analyze.api;

import android.graphics.Rect;
import android.graphics.YuvImage;

import com.alipay.ma.decode.DecodeResult;
import com.alipay.ma.decode.DecodeType;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class MaAnalyzeAPI {
    public static DecodeResult[] decode(YuvImage yuv, Rect area, DecodeType... types) {
        if (yuv == null || types == null || types.length == 0) {
            return null;
        }
        int width = yuv.getWidth();
        int height = yuv.getHeight();
        Rect crop = area == null ? new Rect(0, 0, width, height) : new Rect(area);
        if (!crop.intersect(0, 0, width, height)) {
            return null;
        }
        List<BarcodeFormat> formats = new ArrayList<>();
        for (DecodeType type : types) {
            if (type == DecodeType.QRCODE) {
                formats.add(BarcodeFormat.QR_CODE);
            } else if (type == DecodeType.PRODUCT) {
                formats.add(BarcodeFormat.EAN_13);
                formats.add(BarcodeFormat.EAN_8);
                formats.add(BarcodeFormat.UPC_A);
                formats.add(BarcodeFormat.UPC_E);
            }
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(yuv.getYuvData(), width, height,
                    crop.left, crop.top, crop.width(), crop.height(), false);
            MultiFormatReader reader = new MultiFormatReader();
            reader.setHints(hints);
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            DecodeType found = result.getBarcodeFormat() == BarcodeFormat.QR_CODE ? DecodeType.QRCODE : DecodeType.PRODUCT;
            return new DecodeResult[]{new DecodeResult(found, result.getText())};
        } catch (ReaderException | IllegalArgumentException e) {
            return null;
        }
    }
}
