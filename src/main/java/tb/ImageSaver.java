package tb;

import android.content.Context;
import android.graphics.Bitmap;

import com.taobao.android.publisher.util.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a taken picture as a JPEG named after the given name, in the publisher's picture folder
 * (type 2).
 */
public class ImageSaver {

    /** The saved file's path; null when there is no bitmap or it cannot be written. */
    public static String saveBitmap(Context context, Bitmap bitmap, String name) {
        String folder = ImageUtils.getSavePicPath(context, 2);
        if (bitmap == null || folder == null) {
            return null;
        }
        File file = new File(folder, name + ".jpg");
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return null;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                return null;
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            Logger.e("ImageSaver", "saveBitmap", e);
            return null;
        }
    }
}
