/*
 * Prepares Android bitmaps for image processing. whiteEdgeBitmap pads a bitmap onto a white
 * square, and getNV21 reads a bitmap's ARGB pixels and hands them to encodeYUV420SP, which builds
 * a full-resolution luma plane followed by chroma sampled once per 2x2 block.
 */
package com.taobao.ma.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import tb.ErrorReporter;

/**
 * @description YUV处理工具
 */
public class YuvUtils {

    /**
     * The square's side is the larger of width and height, and the bitmap is centred along the
     * shorter axis. For example, width 100 and height 60 gives a 100x100 square with the bitmap
     * drawn at (0, 20).
     */
    public static Bitmap whiteEdgeBitmap(Bitmap bitmap, int width, int height) {
        Bitmap result = Bitmap.createBitmap(Math.max(width, height), Math.max(width, height),
            Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, width < height ? (height - width) / 2
            : 0, height < width ? (width - height) / 2: 0, null);
        return result;
    }
    
    public static byte[] getNV21(int inputWidth, int inputHeight, Bitmap scaled) { 
        byte[] yuv = null;
        
        int[] argb = new int[inputWidth * inputHeight];
        try {
            if (scaled != null) {
                // The row stride is inputWidth, so the bitmap must be at least inputWidth x
                // inputHeight. Otherwise getPixels throws, the error is reported, and null is
                // returned.
                scaled.getPixels(argb, 0, inputWidth, 0, 0, inputWidth, inputHeight);
                yuv = encodeYUV420SP(argb, inputWidth, inputHeight);
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        return yuv;
    }
    
    // Y plane first, then one interleaved chroma pair per 2x2 pixel block
    private static byte[] encodeYUV420SP(int[] argb, int width, int height) { 
        final int frameSize = width * height; 
           
        int yIndex = 0; 
        int uvIndex = frameSize; 
           
        int R, G, B, Y, U, V; 
        int index = 0; 
        // Rounding up covers odd sizes. For example, a 5x3 image needs 15 luma bytes plus 3*2*2
        // chroma bytes, 27 bytes in all.
        byte[] yuv = new byte[frameSize + (int) (Math.ceil(width / 2.0) * Math.ceil(height / 2.0) * 2)];
        for (int j = 0; j < height; j++) { 
            for (int i = 0; i < width; i++) {
                R = (argb[index] & 0xff0000) >> 16; 
                G = (argb[index] & 0xff00) >> 8; 
                B = (argb[index] & 0xff) >> 0; 
                          
                // These are full-range BT.601 weights applied to the red, green and blue channels,
                // and alpha is ignored.
                Y = (int) ( 0.299 * R + 0.587 * G + 0.114 * B); 
                U = (int) (-0.1687 * R - 0.3313 * G + 0.5 * B + 128); 
                V = (int) ( 0.5 * R - 0.4187 * G - 0.0813 * B + 128); 
                           
                yuv[yIndex++] = (byte) (Y < 0 ? 0 : (Y > 255 ? 255 : Y));
                // Chroma comes from the top-left pixel of each 2x2 block only, written V first,
                // then U.
                if (j % 2 == 0 && i % 2 == 0) {
                    yuv[uvIndex++] = (byte) (V < 0 ? 0 : (V > 255 ? 255 : V)); 
                    yuv[uvIndex++] = (byte) (U < 0 ? 0 : (U > 255 ? 255 : U)); 
                }
                           
                index++;
            }
        }
        return yuv;  
    }
}
