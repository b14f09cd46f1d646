package com.alibaba.triver.triver_render.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.proxy.RVResourceManager;

import java.io.File;

/**
 * Stand-in for the mini-app container's resource helpers: an image of a mini app by path — a
 * "data:" URL is decoded, a path is read from the app's installed package folder; remote URLs are
 * not fetched here (no network), so they give no image (null).
 */
public class ResourceUtils {

    public interface ImageCallback {
        void onImageLoaded(Bitmap bitmap);
    }

    public static void loadImageAsync(App app, String path, ImageCallback callback) {
        Bitmap bitmap = loadImage(app, path);
        if (callback != null) {
            callback.onImageLoaded(bitmap);
        }
    }

    public static Bitmap loadImage(App app, String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        if (path.startsWith("data:")) {
            int comma = path.indexOf(',');
            if (comma < 0 || !path.substring(0, comma).endsWith(";base64")) {
                return null;
            }
            try {
                byte[] bytes = Base64.decode(path.substring(comma + 1), Base64.DEFAULT);
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        if (path.startsWith("http://") || path.startsWith("https://") || app == null) {
            return null;
        }
        RVResourceManager manager = RVProxy.get(RVResourceManager.class);
        AppModel appModel = app.getData(AppModel.class);
        String installPath = manager == null || appModel == null ? null : manager.getInstallPath(appModel);
        if (installPath == null) {
            return null;
        }
        File file = new File(installPath, path.startsWith("/") ? path.substring(1) : path);
        return file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }
}
