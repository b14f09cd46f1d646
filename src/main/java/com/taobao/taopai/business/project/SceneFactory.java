/*
 * Turns a project's animation parameter sets into a Scene: one root GroupNode with one child per
 * set. Each child is a DrawingNode built from the template named by the set's id, sized to the
 * whole scene and timed by the set's in and out. Templates come from AssetProvider.
 */
package com.taobao.taopai.business.project;

import android.support.annotation.Nullable;

import com.taobao.taopai.business.template.AnimationTemplateModel;
import com.taobao.taopai.scene.DrawingNode;
import com.taobao.taopai.scene.GroupNode;
import com.taobao.taopai.scene.Node;
import com.taobao.taopai.scene.NullNode;
import com.taobao.taopai.scene.Scene;
import com.taobao.taopai.scene.drawing.impl.DrawingDocument;

public class SceneFactory {
  private final AssetProvider assets;

  public SceneFactory(AssetProvider assets) {
    this.assets = assets;
  }

  @Nullable
  public Scene newAnimationLayer(Project project) {
    AnimationParameterSet[] list = project.getAnimationParameterSetList();
    // No list gives no scene; an empty list gives a scene whose root has no children.
    return null == list ? null : newAnimationLayer(list, project.getWidth(), project.getHeight());
  }

  public Scene newAnimationLayer(AnimationParameterSet[] list, int width, int height) {
    Scene scene = new Scene();
    scene.width = width;
    scene.height = height;

    GroupNode root = new GroupNode();
    for (int i = 0; i < list.length; i++) {
      AnimationParameterSet ps = list[i];
      // Children keep list order, and a failed template still takes its slot, so child positions
      // line up with the list.
      root.addChild(createDrawingNodeNoThrow(scene, ps));
    }
    scene.root = root;
    return scene;
  }

  private Node createDrawingNodeNoThrow(Scene scene, AnimationParameterSet ps) {
    try {
      return createDrawingNode(scene, ps);
    } catch (Exception e) {
      // a template that fails to load is replaced by an empty node
    }
    return NullNode.INSTANCE;
  }

  private DrawingNode createDrawingNode(Scene scene, AnimationParameterSet ps) throws Exception {
    AnimationTemplateModel model = this.assets.loadAnimationTemplateByID(ps.id);
    DrawingDocument doc = model.newInstance(ps.parameterList);
    DrawingNode d = new DrawingNode();
    // Each drawing covers the full scene size.
    d.setSize(scene.width, scene.height);
    d.setDrawing(doc);
    d.in = ps.in;
    d.out = ps.out;
    return d;
  }
}
