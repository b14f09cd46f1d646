/*
 * Loads animation templates stored as JSON in the app assets and wraps each one in a model keyed
 * by its id.
 */
package com.taobao.taopai.business.project;

import android.content.res.AssetManager;

import com.alibaba.fastjson.JSON;
import com.taobao.taopai.business.template.AnimationTemplateModel;
import com.taobao.taopai.business.template.animation.AnimationTemplate;
import com.taobao.taopai.business.util.AssetUtil;

public class AssetProvider {
  private final AssetManager assets;

  public AssetProvider(AssetManager assets) {
    this.assets = assets;
  }

  public AnimationTemplateModel loadAnimationTemplateByID(String id) throws Exception {
    // An id of "intro" reads taopai/template/intro.json; the id goes into the path unchecked, so
    // it must name a file in that asset folder.
    String path = "taopai/template/" + id + ".json";
    String json = AssetUtil.getString(assets, path);
    AnimationTemplate template = JSON.parseObject(json, AnimationTemplate.class);
    return new AnimationTemplateModel(id, template);
  }
}
