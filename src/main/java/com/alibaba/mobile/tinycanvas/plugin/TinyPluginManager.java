/*
 * Process-wide singleton holding the image plugin. Registering a plugin also wraps it in
 * TinyNativeImagePluginImpl and registers that wrapper with CanvasPluginManager under
 * "ImageLoader", so TinyImageLoader and native canvas loads use the same plugin.
 */
package com.alibaba.mobile.tinycanvas.plugin;

import com.alibaba.mobile.canvas.plugin.CanvasPluginManager;
import com.alibaba.mobile.tinycanvas.util.TinyLogUtils;

public class TinyPluginManager {
  private static TinyPluginManager instance;
  private TinyImagePlugin imagePlugin;

  private TinyPluginManager() {
  }

  public static synchronized TinyPluginManager getInstance() {
    if (TinyPluginManager.instance == null) {
      TinyPluginManager.instance = new TinyPluginManager();
    }
    return TinyPluginManager.instance;
  }

  /**
   * Null until registerImagePlugin runs. TinyImageLoader calls loadImage on it directly.
   */
  public TinyImagePlugin getImagePlugin() {
    return this.imagePlugin;
  }

  public void registerImagePlugin(TinyImagePlugin imagePlugin) {
    TinyLogUtils.logTinyInfo("TinyPluginManager registerImagePlugin: " + imagePlugin);
    // A later registration replaces both the stored plugin and the native "ImageLoader" entry.
    this.imagePlugin = imagePlugin;
    TinyNativeImagePluginImpl innerPlugin = new TinyNativeImagePluginImpl(imagePlugin);
    CanvasPluginManager.getInstance().registerNativePlugin("ImageLoader", innerPlugin);
  }
}
