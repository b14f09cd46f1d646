/*
 * Contract for the host's image plugin: it loads images from TinyImageLoadParams and saves images
 * from a parameter map, and each operation reports through a one-method callback.
 */
package com.alibaba.mobile.tinycanvas.plugin;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public interface TinyImagePlugin {
  void loadImage(TinyImageLoadParams params, ImageLoadCallback callback);
  void saveImage(Map<String, Object> params, ImageSaveCallback callback);

  public interface ImageSaveCallback {
    void onSaved(JSONObject result);
  }

  public interface ImageLoadCallback {
    void onLoaded(TinyImageLoadResult result);
  }
}
