/*
 * Helpers for an image module driven by a JSContextAdapter: turning a Drawable into a Bitmap,
 * mapping a quality level or the network type to a compression percentage, and choosing a
 * CompressFormat from a file suffix. They also launch an image picker or a preview activity and
 * write a Bitmap to a uniquely named file. Errors are not thrown to the caller; getCompressFormat,
 * chooseImage and saveBitmap pass a Status and a map with a msg key to jsContext.b and return
 * normally. getCompressFormat returns null for an unknown suffix, and saveBitmap writes nothing
 * and returns null when given that null format.
 */
package com.taobao.android.miniimage;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.desgemini.mini_media_common.JSContextAdapter;
import com.taobao.android.miniimage.ui.SimpleImagePreviewActivity;
import com.taobao.android.pissarro.external.AspectRatio;
import com.taobao.android.pissarro.external.Config;
import com.taobao.android.pissarro.external.IService;
import com.taobao.android.tao.pissarro.WrapperPissarroService;
import com.taobao.windmill.module.base.Status;
import com.taobao.windmill.rt.runtimepermission.PermissionProposer;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ImageUtils {
    @Nullable
    static Bitmap drawableToBitmap(Drawable drawable) {
        try {
            // Intrinsic size is -1 for drawables that have none, and createBitmap then throws; the
            // catch logs it and the method returns null.
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            // Any opacity other than OPAQUE needs an alpha channel, so ARGB_8888 is used; fully
            // opaque drawables get the smaller RGB_565.
            Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
            Bitmap bitmap = Bitmap.createBitmap(width, height, config);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            Log.e("ImageUtils", "drawableToBitmap e:", e);
        }
        return null;
    }

    static int getCompressQuality(int quality, Context context) {
        // Levels 0 to 3 map to fixed percentages, e.g. 2 gives 90; any other value, such as -1,
        // defers to the current network.
        switch (quality) {
            case 0:
                return 50;
            case 1:
                return 75;
            case 2:
                return 90;
            case 3:
                return 100;
            default:
                return getNetworkQuality(context);
        }
    }

    private static int getNetworkQuality(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // Only an active Wi-Fi network that is connected or connecting yields 90; mobile data,
            // no active network or a missing ConnectivityManager all fall through to 75.
            if (networkInfo != null && networkInfo.isConnectedOrConnecting() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return 90;
            }
        }
        //非wifi网络，返回75%压缩质量
        return 75;
    }

    @Nullable
    static Bitmap.CompressFormat getCompressFormat(String path, final JSContextAdapter jsContext) {
        Bitmap.CompressFormat mCompressFormat = null;
        // Suffix matching is case-sensitive, so a path ending in .JPG reaches the error branch and
        // null is returned.
        if (path.endsWith(".jpg") || path.endsWith(".jpeg")) {
            mCompressFormat = Bitmap.CompressFormat.JPEG;
        } else if (path.endsWith(".png")) {
            mCompressFormat = Bitmap.CompressFormat.PNG;
        } else if (path.endsWith(".webp")) {
            mCompressFormat = Bitmap.CompressFormat.WEBP;
        } else {
            final Map<String, Object> errorResult = new HashMap<>();
            errorResult.put("msg", "image type is none of jpeg/jpg/web/png .");
            jsContext.b(Status.PARAM_ERR, errorResult);
        }
        return mCompressFormat;
    }

    static void chooseImage(final JSContextAdapter jsContext, final boolean cameraAvailable, final boolean albumAvailable, final boolean cropAvailable, final boolean filterAvailable, int aspectX, int aspectY, int maxCount) {
        final IService imageService = new WrapperPissarroService(jsContext.d());
        Config.Builder builder = new Config.Builder();
        builder.E(maxCount != 1);
        builder.u(2);
        builder.w(cropAvailable);
        builder.s(new AspectRatio(aspectX, aspectY));
        builder.A(false);
        builder.x(false);
        builder.y(false);
        builder.v(filterAvailable);
        builder.C(maxCount);
        // The same Config object is handed to whichever picker opens below.
        final Config config = builder.r();

        // With the camera enabled, CAMERA permission is requested first. The first Runnable opens
        // camera plus album, or camera only, depending on albumAvailable. The second reports
        // NO_PERMISSION through jsContext.a. Both are attached before task.d() is called.
        if (cameraAvailable) {
            PermissionProposer.PermissionRequestTask task = PermissionProposer.b(jsContext.d(), new String[]{
                    Manifest.permission.CAMERA
            });
            task.h(new Runnable() {
                @Override
                public void run() {
                    if (albumAvailable) {
                        imageService.openCameraOrAlbum(config, new ImageChooseCallback(jsContext));
                    } else {
                        imageService.openCamera(config, new ImageChooseCallback(jsContext));
                    }
                }
            });
            task.g(new Runnable() {
                @Override
                public void run() {
                    jsContext.a(Status.NO_PERMISSION, new JSONObject());
                }
            });
            task.d();
        } else if (albumAvailable) {
            imageService.openAlbum(config, new ImageChooseCallback(jsContext));
        } else {
            // Reached only when both camera and album are disabled.
            Map<String, Object> m = new HashMap<>();
            m.put("msg", "sourceType is wrong, neither of camera or album is detected");
            jsContext.b(Status.PARAM_ERR, m);
        }
    }

    static void previewImages(JSContextAdapter jsContext, JSONArray imgPaths, int index) {
        // Index and paths are serialized into one JSON string carried in the imgData query
        // parameter of the Uri given to SimpleImagePreviewActivity.
        JSONObject data = new JSONObject();
        data.put("imgIndex", index);
        data.put("imgPath", imgPaths);
        String url = "http://h5.m.shop.example/rate/imagepreview.htm?imgData=" + data.toJSONString();
        Intent intent = new Intent(jsContext.d(), SimpleImagePreviewActivity.class);
        intent.setData(Uri.parse(url));
        jsContext.d().startActivity(intent);
        jsContext.j(new HashMap<>());
    }

    @Nullable
    static String saveBitmap(JSContextAdapter jsContext, int quality, File file, Bitmap bitmap, Bitmap.CompressFormat actualFormat, boolean recycle) {
        String path = null;
        if (actualFormat != null) {
            try {
                // The output file gets a random UUID name with no extension inside the directory
                // file, so each call writes to a fresh name.
                File file1 = new File(file, UUID.randomUUID().toString());
                OutputStream fout = new BufferedOutputStream(new FileOutputStream(file1));
                try {
                    bitmap.compress(actualFormat, quality, fout);
                    path = file1.getAbsolutePath();
                } finally {
                    fout.close();
                }
            } catch (IOException | RuntimeException e) {
                Map<String, Object> errorResult = new HashMap<>();
                errorResult.put("msg", Log.getStackTraceString(e));
                jsContext.b(Status.EXCEPTION, errorResult);
            } finally {
                // When recycle is set, the bitmap is recycled after the write whether compress
                // succeeded or failed, so callers must not use it afterwards; with a null format
                // nothing is recycled.
                if (recycle) {
                    bitmap.recycle();
                }
            }
        }
        return path;
    }
}
