/*
 * Canvas image plugin that loads images into the canvas and saves canvas bytes to files. loadImage
 * resolves the page from the load options or from the canvas session that EmbedGCanvasView filled.
 * dispatchLoad then picks a loader by path prefix. Each loader answers through the callback with a
 * TinyImageLoadResult keyed by the requested path, using notifyLoadFailed on failure. saveImage
 * writes the bytes under the app's install path and reports the resulting paths.
 */
package com.alibaba.triver.triver_render.view.canvas.tinyapp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.commonability.file.H5FileUtil;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.proxy.RVResourceManager;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobile.tinycanvas.plugin.TinyImageLoadParams;
import com.alibaba.mobile.tinycanvas.plugin.TinyImageLoadResult;
import com.alibaba.mobile.tinycanvas.plugin.TinyImagePlugin;
import com.alibaba.mobile.tinycanvas.session.TinyCanvasSession;
import com.alibaba.mobile.tinycanvas.session.TinyCanvasSessionManager;
import com.alibaba.mobile.tinycanvas.util.TinyLogUtils;
import com.alibaba.triver.kit.api.utils.FileUtils;
import com.alibaba.triver.triver_render.utils.ResourceUtils;
import com.taobao.phenix.intf.Phenix;
import com.taobao.phenix.intf.PhenixCreator;
import com.taobao.phenix.intf.event.IPhenixListener;
import com.taobao.phenix.intf.event.SuccPhenixEvent;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Map;

/**
 * Canvas 图片插件：负责 canvas 中图片的加载与保存
 */
public class ImagePluginImpl implements TinyImagePlugin {

    /**
     * Returns null when the session is unknown or was created without the H5_PAGE_REF attribute.
     */
    private Page getPageBySession(String session) {
        TinyCanvasSession canvasSession = TinyCanvasSessionManager.getInstance().getSession(session);
        if (canvasSession != null) {
            Map<String, Object> attributes = canvasSession.getAttributes();
            if (attributes.containsKey(EmbedGCanvasView.H5_PAGE_REF)) {
                return (Page) attributes.get(EmbedGCanvasView.H5_PAGE_REF);
            }
        }
        return null;
    }

    private void loadFromPhenix(final String path, final ImageLoadCallback callback) {
        // The Phenix request uses the converted file path, while the result keeps the original
        // path so the canvas can match it to its request.
        String newPath = FileUtils.apUrlToFilePath(path);
        final PhenixCreator creator = Phenix.v().y(newPath);
        creator.P(new IPhenixListener<SuccPhenixEvent>() {
            @Override
            public boolean onHappen(SuccPhenixEvent succPhenixEvent) {
                if (succPhenixEvent.f() != null && !succPhenixEvent.h()) {
                    Bitmap newBitmap = succPhenixEvent.f().getBitmap();
                    if (newBitmap != null) {
                        TinyImageLoadResult result = new TinyImageLoadResult(path, newBitmap);
                        callback.onLoaded(result);
                    } else {
                        notifyLoadFailed(path, callback);
                    }
                } else {
                    notifyLoadFailed(path, callback);
                }
                // The checks on the event route to onLoaded with the bitmap or to
                // notifyLoadFailed, and the listener returns false in every case.
                return false;
            }
        });
        creator.m();
    }

    private void dispatchLoad(Page page, final String path, final ImageLoadCallback callback) {
        if (path.startsWith("apml")) {
            loadFromPhenix(path, callback);
        } else if (path.indexOf("http://") == 0 || path.indexOf("https://") == 0 || path.indexOf("data:") == 0) {
            if (path.indexOf("https://resource") == 0) {
                loadLocalImage(page, path, callback);
            } else {
                loadFromResource(page, path, callback);
            }
        } else {
            loadLocalImage(page, path, callback);
        }
    }

    private void loadFromResource(Page page, final String path, final ImageLoadCallback callback) {
        ResourceUtils.loadImageAsync(page.getApp(), path, new ResourceUtils.ImageCallback() {
            @Override
            public void onImageLoaded(Bitmap bitmap) {
                // A null bitmap from the resource loader is reported as a failed load.
                if (bitmap != null) {
                    TinyImageLoadResult imageLoadResult = new TinyImageLoadResult(path, bitmap);
                    callback.onLoaded(imageLoadResult);
                } else {
                    notifyLoadFailed(path, callback);
                }
            }
        });
    }

    private void loadLocalImage(Page page, String path, ImageLoadCallback callback) {
        Bitmap newBitmap = null;
        if (path.indexOf("https://resource") == 0) {
            String newPath = FileUtils.apUrlToFilePath(path);
            File file = new File(newPath);
            if (file.exists()) {
                newBitmap = BitmapFactory.decodeFile(newPath);
            }
        } else {
            // This branch gets its bitmap as a return value, so the callback fires before
            // loadImage returns.
            newBitmap = ResourceUtils.loadImage(page.getApp(), path);
        }

        if (newBitmap != null) {
            TinyImageLoadResult result = new TinyImageLoadResult(path, newBitmap);
            callback.onLoaded(result);
        } else {
            notifyLoadFailed(path, callback);
        }
    }

    private void notifyLoadFailed(String path, ImageLoadCallback callback) {
        // Failures are delivered through onLoaded with success false rather than through a
        // separate method.
        TinyImageLoadResult result = new TinyImageLoadResult(path);
        result.success = false;
        callback.onLoaded(result);
    }

    @Override
    public void loadImage(TinyImageLoadParams loadParams, ImageLoadCallback callback) {
        Page page = null;
        TinyLogUtils.logTinyInfo(String.format("ImagePluginImpl loadImage:path=%s,session=%s,extParam=%s", loadParams.url, loadParams.groupId, loadParams.options));
        String path = loadParams.url;
        // An explicit h5pageReference in the options takes precedence; the session lookup by
        // groupId is the fallback.
        if (loadParams.options != null && loadParams.options.containsKey("h5pageReference")) {
            Map<String, Object> param = loadParams.options;
            page = (Page) param.get("h5pageReference");
        } else {
            TinyLogUtils.logTinyError("extParams don't contains h5page");
        }
        if (page == null) {
            TinyLogUtils.logTinyInfo("ImagePluginImpl loadImage:the session id " + loadParams.groupId);
            page = getPageBySession(loadParams.groupId);
        }

        // With no page the request is dropped without calling the callback.
        if (page == null) {
            TinyLogUtils.logTinyError("ImagePluginImpl loadImage:page is null ");
            return;
        }

        if (TextUtils.isEmpty(path)) {
            TinyLogUtils.logTinyInfo("ImagePluginImpl loadImage fail:path is empty");
            if (callback != null) {
                // An empty path reports a result built from an empty string, and this is the only
                // branch that tolerates a null callback.
                callback.onLoaded(new TinyImageLoadResult(""));
            }
            return;
        }
        dispatchLoad(page, path, callback);
    }

    @Override
    public void saveImage(Map<String, Object> saveParams, ImageSaveCallback callback) {
        // The bytes go to gcanvas/<current ms>.img under the app's install path, so two saves in
        // the same millisecond use the same file name.
        byte[] bytes = (byte[]) saveParams.get("bytes");
        String ts = String.valueOf(System.currentTimeMillis());
        Page page = getPageBySession((String) saveParams.get("sessionId"));
        // An unknown session drops the save without calling the callback.
        if (page == null) {
            TinyLogUtils.logTinyError("saveToTempFilePath page is null");
            return;
        }
        AppModel appModel = page.getApp().getData(AppModel.class);
        RVResourceManager rvResourceManager = RVProxy.get(RVResourceManager.class);
        String apPath = rvResourceManager.getInstallPath(appModel);
        File cacheDir = new File(apPath, "gcanvas");
        if (!cacheDir.exists()) {
            // mkdir creates only the last directory level, so the install path itself must already
            // exist.
            cacheDir.mkdir();
        }
        File file = new File(cacheDir, ts + ".img");
        String apFilePath = FileUtils.filePathToApUrl(file.getPath(), "image");
        boolean ok = H5FileUtil.c(new ByteArrayInputStream(bytes), file);
        // On success the result carries the ap URL of the file and its path relative to the
        // install path; otherwise it carries error 13.
        if (ok) {
            JSONObject result = new JSONObject();
            result.put("apFilePath", apFilePath);
            result.put("tempFilePath", "gcanvas/" + file.getName());
            callback.onSaved(result);
        } else {
            JSONObject result = new JSONObject();
            result.put("error", 13);
            callback.onSaved(result);
        }
    }

}
