/*
 * Adapts a TinyImagePlugin to CanvasNativeImagePlugin. A native load request becomes
 * TinyImageLoadParams, and the plugin's success flag and image go back through
 * triggerLoadImageCallback under the same callbackId.
 */
package com.alibaba.mobile.tinycanvas.plugin;

import com.alibaba.mobile.canvas.plugin.CanvasNativeImagePlugin;

public class TinyNativeImagePluginImpl extends CanvasNativeImagePlugin {
  private TinyImagePlugin imagePlugin;

  public TinyNativeImagePluginImpl(TinyImagePlugin imagePlugin) {
    this.imagePlugin = imagePlugin;
  }

  @Override
  public void loadImage(String imageUrl, final long callbackId, String groupIdd) {
    // When no plugin was supplied, the request is dropped and no callback is triggered.
    if (this.imagePlugin != null) {
      TinyImageLoadParams params = new TinyImageLoadParams();
      params.groupId = groupIdd;
      params.url = imageUrl;
      this.imagePlugin.loadImage(params, new TinyImagePlugin.ImageLoadCallback() {
        @Override
        public void onLoaded(TinyImageLoadResult imageLoadResult) {
          // The error message is always passed as an empty string.
          TinyNativeImagePluginImpl.this.triggerLoadImageCallback(callbackId, imageLoadResult.success, imageLoadResult.image, "");
        }
      });
    }
  }
}
