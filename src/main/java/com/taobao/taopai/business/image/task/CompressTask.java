/*
 * Builds the Image result for one picked file on a background thread, keeping the original path
 * unless the file must be re-encoded. It reads the EXIF rotation, returns GIFs untouched when the
 * config supports them, and probes the dimensions with a bounds-only decode. A file larger than
 * the BitmapSizeUtil size, of an unsupported MIME type, or rotated is downsampled, turned upright
 * and stored through DiskLruCacheHelper, and the returned path replaces the original.
 */
package com.taobao.taopai.business.image.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.AsyncTask;

import com.taobao.taopai.business.image.Pissarro;
import com.taobao.taopai.business.image.edit.crop.util.BitmapLoadUtils;
import com.taobao.android.pissarro.album.entities.MediaImage;
import com.taobao.android.pissarro.external.BitmapSize;
import com.taobao.taopai.business.image.external.Config;
import com.taobao.android.pissarro.external.Image;
import com.taobao.android.pissarro.util.BitmapSizeUtil;
import com.taobao.taopai.business.image.util.Utils;
import com.taobao.taopai.business.image.util.disk.DiskLruCacheHelper;

public class CompressTask extends AsyncTask<MediaImage, Void, Image> {

    private Context mContext;
    private Config mConfig;

    public CompressTask(Context context) {
        this.mContext = context;
        mConfig = Pissarro.instance().getConfig();
    }

    @Override
    protected Image doInBackground(MediaImage... params) {
        // Only the first argument is processed; calling execute with no arguments throws
        // ArrayIndexOutOfBoundsException here.
        MediaImage item = params[0];
        String path = item.getPath();
        Image img = new Image();
        img.setPath(path);
        img.setSequence(item.getSequence());

        //get image orientation
        int rotation = Utils.readExifInterface(path);

        //GIF does not follow the normal processing logic
        if(mConfig.isSupportGif() && MimeTypeCompat.isGIFType(item.getMimeType())) {
            return img;
        }

        BitmapSize size = BitmapSizeUtil.getSize(mContext);
        BitmapFactory.Options o = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only outWidth and outHeight are filled in and no pixel
        // memory is allocated.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);

        if(o.outWidth > size.getWidth()
                || o.outHeight > size.getHeight()
                //Here is the compatibility with the picture format, non-compressed sharing format
                || !MimeTypeCompat.isSupportType(item.getMimeType())
                //need rotation
                || rotation != 0) {
            o.inSampleSize = BitmapLoadUtils.calculateInSampleSize(o, size.getWidth(), size.getHeight());
            // Cleared so the next decodeFile returns a real bitmap at the chosen sample size.
            o.inJustDecodeBounds = false;

            try {
                Bitmap bitmap = BitmapFactory.decodeFile(path, o);
                if(rotation != 0) {
                    Matrix matrix = new Matrix();
                    matrix.reset();
                    matrix.setRotate(rotation);
                    // The filtered createBitmap sizes its output to the rotated bounds, so turning
                    // a 400x300 decode by 90 degrees yields 300x400.
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                }
                // Millisecond time plus this task's hash, added as numbers, so tasks started in
                // the same millisecond usually get different names.
                String fileName = String.valueOf(System.currentTimeMillis() + this.hashCode());
                String newPath = DiskLruCacheHelper.syncStoreBitmap(mContext, bitmap, fileName);
                img.setPath(newPath);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }

        return img;
    }
}
