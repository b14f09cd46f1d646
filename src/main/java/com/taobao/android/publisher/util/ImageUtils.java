/*
 * Saves bitmaps as JPEG or PNG files under a picture folder taken from external storage, and helps
 * with image bounds, a placeholder bitmap and screen sizes. saveBitmap gets the folder from
 * getSavePicPath and creates it. It draws random numeric names until one is free or 15 tries are
 * used, compresses the bitmap into memory and writes the bytes, returning the full path or null.
 * getSavePicPathWithRandomName uses the same folder and naming loop with a date prefix, but only
 * returns a name and writes nothing.
 */
package com.taobao.android.publisher.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.taobao.ihomed.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Random;

public class ImageUtils {
    private static final String TAG = ImageUtils.class.getSimpleName();

    public static String saveBitmap(Bitmap b, Context ctx, Bitmap.CompressFormat format, int quality) {
        // Type 2 makes getSavePicPath append the TaobaoPic subfolder.
        return saveBitmap(b, ctx, format, quality, 2);
    }

    @SuppressWarnings("UnusedReturnValue")
    public static String saveBitmap(Bitmap b, Context ctx, Bitmap.CompressFormat format, int quality, int type) {
        if (null == b) {
            return null;
        }
        RandomAccessFile raf = null;
        ByteArrayOutputStream baos = null;

        try {
            // The naming loop stops after 15 names and then uses the last one whether or not that
            // file exists.
            int tried = 15;
            Random random = new Random();
            // getSavePicPath can return null, and new File(null) then throws a
            // NullPointerException, which the outer catch turns into a null result.
            String folder = getSavePicPath(ctx, type);
            File folderFile = new File(folder);
            // Creates the whole folder chain, including the TaobaoPic subfolder, which
            // getSavePicPath itself never creates. A folder that another thread made meanwhile
            // counts as made.
            if (!folderFile.mkdirs() && !folderFile.isDirectory()) {
                TaoLog.e(TAG, "file not exist");
                return null;
            }

            // Only JPEG and PNG are accepted. Any other format returns null before a name is
            // drawn.
            String suffix = null;
            if (Bitmap.CompressFormat.JPEG.equals(format)) {
                suffix = ".jpg";
            } else if (Bitmap.CompressFormat.PNG.equals(format)) {
                suffix = ".png";
            } else {
                return null;
            }

            int MagicNum = 0;
            String filename = null;
            File file;
            do {
                // Casting the long to int keeps its low 32 bits, so names can be negative, e.g.
                // "-123456.png".
                MagicNum = (int)random.nextLong();

                filename = folder + "/" + MagicNum  + suffix;
                file = new File(filename);
                tried--;
                //取个随机数吧，不要覆盖当前存在文件。
            } while (file.exists() && tried > 0);

            baos = new ByteArrayOutputStream();
            // The whole image is compressed into memory first, so the file is opened only once the
            // bytes are ready.
            b.compress(format, quality, baos);
            byte[] buffer = baos.toByteArray();
            try {
                raf = new RandomAccessFile(file, "rw");
                raf.write(buffer);
            } catch (Exception e) {
                //写文件失败：关闭流后直接返回空
                baos.close();
                if (raf != null) raf.close();
                return null;
            } catch (Throwable t) {
                baos.close();
                if (raf != null) raf.close();
                throw t;
            }

            baos.close();
            if (raf != null) raf.close();
            return filename;
        } catch (Exception e) {
            // Any other Exception, such as one from folder lookup or compression, is printed and
            // the method returns null.
            ThrowableExtension.printStackTrace(e);
        }
        return null;
    }

    /**
     * 获取图片保存路径
     *
     * @param type 路径类型，为 2 时追加 TaobaoPic 目录
     * @return 保存图片的路径
     */
    public static String getSavePicPath(Context context, int type) {
        // The directory from FileUtil is used only when it is non-null and already exists.
        // Otherwise the fallback below applies.
        File file = FileUtil.getExternalDir(context, type);
        String folder;
        if (file != null && file.exists()) {
            folder = file.getAbsolutePath();
        } else {
            file = Environment.getExternalStorageDirectory();
            if (null == file) {
                return null;
            }
            folder = file.getAbsolutePath();
            //保底机制：使用外部存储根目录下的DCIM
            folder += "/DCIM";
            try {
                // The result of mkdirs is ignored, so the DCIM path is returned even if it could
                // not be created.
                new File(folder).mkdirs();//不抛异常
            } catch (Exception e) {
                //不处理
            }
        }
        if (type == 2) {
            //type 为 2 时加个Taobao的目录
            folder += "/TaobaoPic";
        }
        return folder;
    }

    /**
     * 获得带时间戳的图片保存路径
     */
    public static String getSavePicPathWithRandomName(Context ctx) {
        String picName = null;
        int MagicNum;
        Random random = new Random();
        int tried = 15;
        File file = null;
        String path = getSavePicPath(ctx, 2);
        if (path != null) {
            File folderFile = new File(path);
            // Creates the whole folder chain when it is missing. A toast is shown only if creation
            // fails.
            if (folderFile.exists() || folderFile.mkdirs()) {
                //时间戳
                Calendar cal = new GregorianCalendar();
                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
                // The date is formatted as eight digits, year then month then day, giving names
                // like path/<date>_<number>.jpg.
                String imageDate = formatter.format(cal.getTime());
                do {
                    MagicNum = (int) random.nextLong();
                    picName = path + "/" + imageDate + "_" + MagicNum + ".jpg";
                    file = new File(picName);
                    tried--;
                } while (file.exists() && tried > 0);

            } else {
                Toast.makeText(ctx, "文件保存失败", Toast.LENGTH_SHORT).show();
            }
        }
        // Null when no folder path was found or the folder could not be created.
        return picName;
    }

    public static BitmapFactory.Options getImageFileOptions(String image) {
        BitmapFactory.Options op = new BitmapFactory.Options();
        // Only the image bounds and type are decoded into the options. No pixel memory is
        // allocated, and the returned bitmap is discarded.
        op.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(image, op);
        return op;
    }

    public static Bitmap getPickDefaultBitmap(Context context, String text) {
        Bitmap bitmap = null;
        try {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_pick_pic_default, null);
            TextView hinit = (TextView) view.findViewById(R.id.tv_pick_hint);
            hinit.setText(text);
            // Both dimensions are forced to exactly 300 dp, so the placeholder is always square.
            view.measure(View.MeasureSpec.makeMeasureSpec(DeviceUtils.dp2px(view.getContext(), 300), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(DeviceUtils.dp2px(view.getContext(), 300), View.MeasureSpec.EXACTLY));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            // The old cache is dropped first so the new cache shows the hint text just set.
            view.destroyDrawingCache();
            view.buildDrawingCache();
            Bitmap cacheBitmap = view.getDrawingCache();
            bitmap = Bitmap.createBitmap(cacheBitmap);
        } catch (Throwable e) {
            //Nothing
        }
        return bitmap;
    }


    public static int getRealScreenHeight(Activity context) {
        DisplayMetrics metrics = new DisplayMetrics();
        // Real metrics give the full display height, including areas the system bars cover.
        context.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    public static int getActionbarHeight(Activity context) {
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        // Reads the size only when the theme defines actionBarSize. Otherwise the height stays 0.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            TypedArray actionbarSizeTypedArray = context.obtainStyledAttributes(new int[]{
                    android.R.attr.actionBarSize
            });
            // The dimension is converted to pixels and truncated to int, and recycle must follow
            // so the TypedArray can be reused.
            actionBarHeight = (int) actionbarSizeTypedArray.getDimension(0, 0);
            actionbarSizeTypedArray.recycle();
        }
        return actionBarHeight;
    }

}
