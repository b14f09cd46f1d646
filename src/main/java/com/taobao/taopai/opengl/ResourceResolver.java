/*
 * Loads shader source text from the app assets under taopai/stage/shader/. A read failure surfaces
 * as an IOException, which PipelineBuilder catches and logs.
 */
package com.taobao.taopai.opengl;

import android.content.res.AssetManager;

import com.taobao.taopai.business.util.AssetUtil;

import java.io.IOException;

public class ResourceResolver
{
  private final AssetManager assets;

  public ResourceResolver(AssetManager assets) {
    this.assets = assets;
  }

  public String getShaderSource(String name) throws IOException {
    return AssetUtil.getString(this.assets, "taopai/stage/shader/" + name);
  }
}
