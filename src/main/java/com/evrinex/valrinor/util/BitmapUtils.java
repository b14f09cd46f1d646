package com.evrinex.valrinor.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import java.io.FileInputStream;

public class BitmapUtils {

    /**
     * Scales a bitmap to a specific width and height
     */
    public static Bitmap scaleBitmap(Bitmap bmp, float targetWidth, float targetHeight) {
        return scaleBitmap(bmp, targetWidth, targetHeight, false);
    }

    /**
     * Scales a bitmap to a specific width and height
     */
    public static Bitmap scaleBitmap(Bitmap bmp, float targetWidth, float targetHeight, boolean preserveSizeRatio) {
        if (bmp == null || (targetHeight <= 0) || (targetWidth <= 0)) {
            return bmp;
        }

        float w = bmp.getWidth();
        float h = bmp.getHeight();

        if (w <= 0 || h <= 0) {
            return bmp;
        }

        if (preserveSizeRatio) {
            float skaleW = (targetWidth / targetHeight);
            float skaleH = (w / h);

            if (skaleH > skaleW) {
                targetHeight = (float) (targetWidth / skaleH);
            }
            else {
                targetWidth = (float) (targetHeight * skaleH);
            }
        }

        // calculate the scale
        float scaleWidth = targetWidth / w;
        float scaleHeight = targetHeight / h;

        // create a matrix for the manipulation
        Matrix matrix = new Matrix();
        // resize the bitmap
        matrix.postScale(scaleWidth, scaleHeight);

        // recreate the new Bitmap
        Bitmap resizedBitmap = Bitmap.createBitmap(bmp, 0, 0, (int) w, (int) h, matrix, true);

        return resizedBitmap;
    }

    /**
     * Function to calculate Bitmap size before creating it
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            int heightRatio = Math.round((float) height / (float) reqHeight);
            int widthRatio = Math.round((float) width / (float) reqWidth);

            // Choose the smallest ratio as inSampleSize value, this will guarantee
            // a final image with both dimensions larger than or equal to the
            // requested height and width.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }

        return inSampleSize;
    }

    /**
     * Adjusts bitmap to screen size - crops the bitmap
     */
    public static Bitmap getAdjustedBackgroundBitmap(Bitmap bmp, int reqWidth, int reqHeight) {

        if (bmp == null) {
            return null;
        }

        int startHeight = 0;
        int startWidth = 0;
        int width = bmp.getWidth();
        int height = bmp.getHeight();

        float srcRatio = (float) width / height;
        float reqRatio = (float) reqWidth / reqHeight;

        // crop the picture to be needed size
        if (srcRatio >= reqRatio) {

            // height will not be changed
            height = bmp.getHeight();
            width = Math.round(reqWidth * (bmp.getHeight() / (float) reqHeight));

            // Centralize the bitmap
            startWidth = (bmp.getWidth() - width) / 2;

        }
        else {

            // width will not be changed
            width = bmp.getWidth();
            height = Math.round(reqHeight * (bmp.getWidth() / (float) reqWidth));

            // Centralize the bitmap
            startHeight = (bmp.getHeight() - height) / 2;
        }

        // crop the bitmap
        Bitmap res = Bitmap.createBitmap(reqWidth, reqHeight, bmp.getConfig());

        Canvas cnv = new Canvas(res);
        Paint p = UITools.getGenericBitmapPaint();
        cnv.drawBitmap(bmp, new Rect(startWidth, startHeight, startWidth + width, startHeight + height), new Rect(0,
                0, reqWidth, reqHeight), p);

        return res;
    }

    /**
     * Creates bitmap from file
     */
    public static Bitmap getBitmapFromFile(String filePath, BitmapFactory.Options bo) {

        Bitmap result = null;
        FileInputStream in = null;
        try {

            in = new FileInputStream(filePath);
            result = BitmapFactory.decodeStream(in, null, bo);

        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {

            if (in != null) {
                try {
                    in.close();
                }
                catch (Exception ex) {
                }
            }
        }
        return result;
    }

    /**
     * Creates bitmap from byte array
     */
    public static Bitmap getBitmapFromByteArray(byte[] imgBytes, BitmapFactory.Options options) {
        Bitmap result = null;
        try {

            result = BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.length, options);

        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Creates bitmap from given byte array
     */
    public static Bitmap decodeSampleBitmapFromByteArray(byte[] imgBytes, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.length, options);

        options.inSampleSize = BitmapUtils.calculateInSampleSize(options, reqWidth, reqHeight);

        options.inJustDecodeBounds = false;
        Bitmap scaledBmp = BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.length, options);

        return scaledBmp;
    }

    /**
     * Gets maximum number of bitmaps App can create - see memory usage
     */
    public static int getMaxNumberOfBitmapsPossibleToAllocate(int width, int height, int perPixelSize) {

        long freeMem = Runtime.getRuntime().maxMemory();
        long totalMem = Runtime.getRuntime().totalMemory();

        long remaining = freeMem - totalMem;
        long needed = width * height * perPixelSize;
        int result = needed == 0 ? Integer.MAX_VALUE : (int) (remaining / needed);

        return result;

    }

    /**
     * Function to crop circle bitmap
     */
    public static Bitmap getCircleCroppedBitmap(Bitmap bitmap) {

        if (bitmap == null) {
            return null;
        }

        int minDimen = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(minDimen, minDimen, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        int squareSize = Math.min(bitmap.getWidth(), bitmap.getHeight());
        int horizontalSquareOffset = (bitmap.getWidth() - squareSize) / 2;
        int verticalSquareOffset = (bitmap.getHeight() - squareSize) / 2;

        final Rect src = new Rect(horizontalSquareOffset, verticalSquareOffset, squareSize + horizontalSquareOffset,
                squareSize + verticalSquareOffset);

        final Rect dst = new Rect(0, 0, minDimen, minDimen);

        final Paint paint = new Paint();

        paint.setAntiAlias(true);

        canvas.drawARGB(0, 0, 0, 0);

        int color = 0xff424242;
        paint.setColor(color);

        float radius = minDimen / 2;
        canvas.drawCircle(radius, radius, radius, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);

        return output;
    }

    /**
     * Scales the second bitmap by the size ratio of the first bitmap to the second
     */
    public static Bitmap getSameSizeBitmap(Bitmap bitmap1, Bitmap bitmap2) {

        float widthRatio = (float) bitmap1.getWidth() / (float) bitmap2.getWidth();
        float heightRatio = (float) bitmap1.getHeight() / (float) bitmap2.getHeight();

        // calculate the scale
        Matrix matrix = new Matrix();

        // resize the bitmap
        matrix.postScale(widthRatio, heightRatio);

        // recreate the new Bitmap
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap2, 0, 0, bitmap2.getWidth(), bitmap2.getHeight(), matrix, true);

        return resizedBitmap;
    }

}
