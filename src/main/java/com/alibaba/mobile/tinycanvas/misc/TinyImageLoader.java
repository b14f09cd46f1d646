/*
 * Loads images by url through the image plugin registered with TinyPluginManager, and can answer
 * from the shared TinyImageCache first. loadImages sends each url of a batch through
 * loadSingleImage with one shared callback. It counts the urls down in a pending list and fires
 * the batch callback once that list empties. Plugin results are wrapped in MainThreadCallback, so
 * they reach the caller on the loader's handler thread and failed loads are traced on the way.
 * Cache hits are answered directly on the calling thread.
 */
package com.alibaba.mobile.tinycanvas.misc;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.mobile.tinycanvas.plugin.TinyImageLoadParams;
import com.alibaba.mobile.tinycanvas.plugin.TinyImageLoadResult;
import com.alibaba.mobile.tinycanvas.plugin.TinyImagePlugin;
import com.alibaba.mobile.tinycanvas.plugin.TinyPluginManager;
import com.alibaba.mobile.tinycanvas.util.TinyLogUtils;
import com.alibaba.mobile.tinycanvas.util.TinyTraceUtil;

import java.util.ArrayList;
import java.util.List;

public class TinyImageLoader {
  private String traceCategory;
  private String traceKey;
  private boolean traceEnabled;
  private boolean cacheEnabled;
  private Handler handler;

  public TinyImageLoader(TinyImageLoaderParams params){
    this.applyParams(params);
  }

  /**
   * Removes only the first matching entry, so a url listed twice needs two results; the callback
   * runs for the result that empties the list.
   */
  private void removeAndNotify(String url, List<String> list, Runnable callback) {
    list.remove(url);
    if (list.size() <= 0) {
      callback.run();
    }
  }

  private void applyParams(TinyImageLoaderParams params) {
    // Without a supplied handler, results are delivered on the main looper.
    this.handler = params.handler == null ? new Handler(Looper.getMainLooper()) : params.handler;
    this.traceEnabled = params.traceEnabled;
    this.traceCategory = params.traceCategory;
    this.traceKey = params.traceKey;
    this.cacheEnabled = params.cacheEnabled;
  }

  private void loadSingleImage(TinyImageLoadParams params, TinyImagePlugin.ImageLoadCallback callback) {
    String groupId = params.groupId;
    String url = params.url;
    String loggerText = "";
    if (!TextUtils.isEmpty(url)) {
      // Only data: urls longer than 50 characters are cut to their first 50 characters for
      // logging; every other url is logged whole.
      loggerText = url.startsWith("data:") && url.length() > 50 ? url.substring(0, 50) : url;
    }

    TinyLogUtils.logTinyInfo("loadImage: " + loggerText);
    TinyImageCacheData cache = null;
    if (this.cacheEnabled) {
      cache = this.getCachedImage(groupId, url);
    }
    // A cache hit calls back synchronously on the current thread, bypassing both the handler and
    // failure tracing.
    if (cache != null) {
      TinyLogUtils.logTinyInfo("loadImage cachehit: " + loggerText);
      callback.onLoaded(new TinyImageLoadResult(url, cache));
    } else {
      TinyImagePlugin.ImageLoadCallback cb = new MainThreadCallback(url, callback);
      TinyPluginManager.getInstance().getImagePlugin().loadImage(params, cb);
    }
  }

  final void runOnMainThread(Runnable runnable) {
    // Runs inline when already on the handler's looper thread, otherwise posts; that thread is the
    // main thread only when applyParams supplied the default handler.
    if (this.handler.getLooper() != Looper.myLooper()) {
      this.handler.post(runnable);
    } else {
      runnable.run();
    }
  }

  final void traceLoad(String imageUrl) {
    TinyTraceUtil.traceImageUrl(this.traceCategory, this.traceKey, imageUrl, this.traceEnabled);
  }

  /**
   * Results are collected in arrival order, not in urls order. Only successful results are
   * collected, but every result, failed or not, removes its url from pendingUrls.
   */
  public void loadImages(TinyImageBatchLoadParams params, final ImageBatchLoadCallback callback) {
    final List<TinyImageLoadResult> results = new ArrayList<TinyImageLoadResult>();
    final String groupId = params.groupId;
    final List<String> urls = params.urls;
    final List<String> pendingUrls = new ArrayList<String>();
    pendingUrls.addAll(urls);
    final Runnable notifyRunnable = new Runnable() {
      @Override
      public void run() {
        // Successful results are stored under the batch's groupId before the callback receives
        // them.
        if (cacheEnabled) {
          TinyImageCache.getInstance().cacheLoadResults(groupId, results);
        }
        callback.onBatchLoaded(results);
      }
    };
    TinyImagePlugin.ImageLoadCallback singleCallback = new TinyImagePlugin.ImageLoadCallback() {
      @Override
      public void onLoaded(TinyImageLoadResult result) {
        if (result.success) {
          results.add(result);
        }
        removeAndNotify(result.url, pendingUrls, notifyRunnable);
      }
    };
    // One params object serves every url; its url field is overwritten before each loadSingleImage
    // call.
    TinyImageLoadParams singleParams = new TinyImageLoadParams();
    singleParams.groupId = params.groupId;
    singleParams.options = params.options;
    // If every url is a cache hit, the batch callback fires inside this loop, before loadImages
    // returns; with an empty urls list it never fires. For urls [a, b, a], pendingUrls starts as
    // [a, b, a] and empties only after the third result.
    for (int i = 0; i < urls.size(); i++) {
      String url = urls.get(i);
      singleParams.url = url;
      loadSingleImage(singleParams, singleCallback);
    }
  }

  public TinyImageCacheData getCachedImage(String groupId, Object url) {
    return TinyImageCache.getInstance().getCache(groupId, url);
  }

  /**
   * Delivers a plugin load result on the loader's handler thread, tracing failed loads first.
   */
  private class MainThreadCallback implements TinyImagePlugin.ImageLoadCallback {
    final String url;
    final TinyImagePlugin.ImageLoadCallback callback;

    MainThreadCallback(String url, TinyImagePlugin.ImageLoadCallback callback) {
      this.url = url;
      this.callback = callback;
    }

    @Override
    public void onLoaded(final TinyImageLoadResult result) {
      runOnMainThread(new Runnable() {
        @Override
        public void run() {
          if (!result.success) {
            traceLoad(url);
          }
          callback.onLoaded(result);
        }
      });
    }
  }

  public interface ImageBatchLoadCallback {
    void onBatchLoaded(List<TinyImageLoadResult> result);
  }
}
