/*
 * Turns camera preview frames into face images. NV21 data from a FaceFrame becomes an ARGB bitmap
 * and is turned face-up by the frame's angle. It is then cut either to a padded face region or to
 * a square band around the face, and passed on with the requested format and quality.
 * getUploadImage and getGlobalImage return null bytes when a caught failure occurs, and recycle
 * the bitmaps held in their local variables in finally blocks. toFaceUpBitmap is a separate path
 * that goes through a JPEG round trip and takes its angle from DisplayUtil instead of the frame.
 */
package com.alibaba.security.biometrics.face.auth.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.alibaba.security.biometrics.build.ab;
import com.alibaba.security.biometrics.build.ar;
import com.alibaba.security.biometrics.build.bb;
import com.alibaba.security.biometrics.liveness.face.FaceFrame;
import com.alibaba.security.biometrics.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 功能：人脸图片工具类
 */
public class FaceImageUtil {

    private static final String TAG = "FaceImageUtil";

    /**
     * 功能：获取人脸截图
     *
     * @param format 图片编码格式
     * @param quality 图片编码质量(0-100)
     * @return byte[] 图片数据
     */
    public static byte[] getUploadImage(FaceFrame faceFrame, Bitmap.CompressFormat format,
            int quality) {
        byte[] data = null;
        // 获取预览图并裁剪人脸区域
        Bitmap bitmap = resizeFaceImage(getImageFromFaceFrame(faceFrame),
                faceFrame.getDetectInfo().getFaceSize(), 0.5f, 1.0f, 0.5f, 0.5f, 256);
        try {
            data = ar.a(bitmap, format, quality);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        return data;
    }

    /**
     * 功能：获取全屏图
     *
     * @param format 图片编码格式
     * @param quality 图片编码质量(0-100)
     * @return byte[] 图片数据
     */
    public static byte[] getGlobalImage(FaceFrame faceFrame, Bitmap.CompressFormat format,
            int quality) {
        byte[] data = null;
        Bitmap originalBitmap = null;
        Bitmap globalBitmap = null;
        try {
            originalBitmap = getImageFromFaceFrame(faceFrame);
            int y = 0;

            // Example: a 480x640 face-up image with centerY 400 gives y = 400 - 288 = 112, a
            // 480-pixel square from 112 to 592. With centerY 600, y = 312 would overrun 640, so it
            // is moved up to 160.
            int centerY = faceFrame.getFaceSize().centerY();
            int w = originalBitmap.getWidth();
            int h = w;

            // 上偏移3/5
            if (centerY - w * 3 / 5 > 0) {
                y = centerY - w * 3 / 5;
            }
            // 触底移位
            if (y + w > originalBitmap.getHeight()) {
                y = originalBitmap.getHeight() - w;
            }

            // 缩放至宽160
            float scale = 160f / w;

            LogUtil.debug(TAG, "[getGlobalImage] ... x: " + 0 + " y: " + y + " w: "
                    + w + " h: " + h + " centerY: " + centerY + " facesize: " + faceFrame
                    .getFaceSize());

            globalBitmap = ar.a(originalBitmap, 0, y, w, h, scale);
            data = ar.a(globalBitmap, format, quality);
        } catch (Throwable e) {
            LogUtil.error(TAG, e);
            ab.c().a(e);
        } finally {
            if (originalBitmap != null) {
                originalBitmap.recycle();
            }
            if (globalBitmap != null) {
                globalBitmap.recycle();
            }
        }

        return data;
    }

    /**
     * 功能：获取预览图（脸朝上）
     */
    public static Bitmap getImageFromFaceFrame(FaceFrame faceFrame) {
        byte[] frame = faceFrame.getImageData();
        int width = faceFrame.getImageWidth();
        int height = faceFrame.getImageHeight();
        int angle = faceFrame.getImageAngle();
        Bitmap bitmap = toBitmap(frame, width, height);

        // Only 270 and 90 degrees cause a rotation; any other angle, and an empty bitmap, are
        // returned unrotated.
        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            if (angle == 270) {
                Matrix matrix = new Matrix();
                matrix.preRotate(270);
                bitmap = Bitmap
                        .createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
                                true);
            } else if (angle == 90) {
                Matrix matrix = new Matrix();
                matrix.preRotate(90);
                bitmap = Bitmap
                        .createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
                                true);
            }
        }

        return bitmap;

    }

    /**
     * 功能：NV21 to Bitmap
     */
    public static Bitmap toBitmap(byte[] data, int width, int height) {
        // Example: width 641 gives 3*641 % 4 = 3, so dif = 1 and the buffer is (2564 + 1) * height
        // bytes; width 640 gives dif 0. The buffer is never smaller than the 4 * width * height
        // bytes that copyPixelsFromBuffer reads for an ARGB_8888 bitmap.
        int dif = (3 * width) % 4;
        if (dif != 0) {
            dif = 4 - dif;
        }
        byte[] rgbaData = new byte[(4 * width + dif) * height];
        bb.a(rgbaData, data, width, height);
        ByteBuffer buffer = ByteBuffer.wrap(rgbaData);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(buffer);

        return bitmap;
    }

    /**
     * 功能：resize 人脸图片
     */
    public static Bitmap resizeFaceImage(Bitmap originalBitmap, Rect rect,
            float leftFaceScale, float topFaceScale, float rightFaceScale, float bottomFaceScale,
            int targetSize) {
        int faceWidth = rect.width();
        int originalWidth = originalBitmap.getWidth();
        int originalHeight = originalBitmap.getHeight();
        // Example: a face rect (100,200)-(300,400) in a 480x640 image, with the scales used by
        // getUploadImage, gives bounds 0, 0, 400, 500, each clamped to the image. The scale is 1
        // because 200 does not exceed 256; a 512-wide face would give scale 0.5.
        int left = Math.max((int) (rect.left - faceWidth * leftFaceScale), 0);
        int right = Math.min(originalWidth, (int) (rect.right + faceWidth * rightFaceScale));
        int top = Math.max((int) (rect.top - faceWidth * topFaceScale), 0);
        int bottom = Math.min(originalHeight, (int) (rect.bottom + faceWidth * bottomFaceScale));
        float scale = 1;
        if (faceWidth > targetSize) {
            scale = (float) targetSize / faceWidth;
        }

        LogUtil.debug(TAG,
                "[resizeFaceImage] ... w: " + originalWidth + " h: " + originalHeight + " left: "
                        + rect.left + " top: " + rect.top + " right: " + rect.right + " bottom: "
                        + rect.bottom);
        LogUtil.debug(TAG, "[resizeFaceImage] ... left: " + left + " top: " + top + " right: "
                + right + " bottom: " + bottom + " scale: " + scale);
        Bitmap resizeBitmap = ar.a(originalBitmap, left, top, right - left, bottom - top, scale);
        // The caller's Rect is overwritten with the face position inside the new bitmap: its
        // offset from the region's top-left corner times scale. The example above therefore yields
        // (100,200)-(300,400) again.
        if (resizeBitmap != null) {
            int ltmpnew = 0;
            if (rect.left > left) {
                ltmpnew = rect.left - left;
            }
            int ttmpnew = 0;
            if (rect.top > top) {
                ttmpnew = rect.top - top;
            }
            int rtmpnew = rect.width() + ltmpnew;
            int btmpnew = rect.height() + ttmpnew;
            rect.left = (int) (ltmpnew * scale);
            rect.right = (int) (rtmpnew * scale);
            rect.top = (int) (ttmpnew * scale);
            rect.bottom = (int) (btmpnew * scale);
        }

        return resizeBitmap;
    }

    /**
     * 功能：NV21 to Bitmap
     */
    public static Bitmap toFaceUpBitmap(byte[] data, int previewWidth, int previewHeight) {
        Bitmap bitmap = null;
        ByteArrayOutputStream baos = null;
        byte[] jdata;

        LogUtil.debug(
                TAG,
                "[toFaceUpBitmap] previewWidth: " + previewWidth + " previewHeight: "
                        + previewHeight + " angle: " + DisplayUtil
                        .getRotationAngle());

        // The frame is compressed to JPEG at quality 100 and decoded again to get a bitmap.
        YuvImage image = new YuvImage(data, ImageFormat.NV21, previewWidth, previewHeight, null);
        try {
            baos = new ByteArrayOutputStream();
            image.compressToJpeg(new Rect(0, 0, previewWidth, previewHeight), 100, baos);
            jdata = baos.toByteArray();
            bitmap = BitmapFactory.decodeByteArray(jdata, 0, jdata.length);

            // Rotation comes from DisplayUtil rather than from the frame, and only 90 or 270 turn
            // the image.
            if (DisplayUtil.getRotationAngle() == 270) {
                Matrix matrix = new Matrix();
                matrix.preRotate(270);
                bitmap = Bitmap
                        .createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
                                true);
            }
            if (DisplayUtil.getRotationAngle() == 90) {
                Matrix matrix = new Matrix();
                matrix.preRotate(90);
                bitmap = Bitmap
                        .createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
                                true);
            }

            return bitmap;
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
            }
        }
        return null;
    }
}
