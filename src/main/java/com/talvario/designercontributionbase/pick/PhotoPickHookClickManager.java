/*
 * Keeps one shared instance that stores a single hook click listener. Setting a listener replaces
 * the previous one, and the getter returns null until a listener has been set.
 */
package com.talvario.designercontributionbase.pick;

import com.taobao.android.mediapick.media.ImageMedia;

public class PhotoPickHookClickManager {

  public static PhotoPickHookClickManager getInstance(){
    return SingletonHolder.instance;
  }

  /**
   * The holder class is initialized on the first getInstance call, so the instance is created
   * lazily and only once.
   */
  private static final class SingletonHolder{
    public static PhotoPickHookClickManager instance = new PhotoPickHookClickManager();
  }

  public interface IHookClickListener{

    boolean onHookClick(ImageMedia media);
  }

  private IHookClickListener hookClickListener;

  public IHookClickListener getHookClickListener() {
    return hookClickListener;
  }

  public void setHookClickListener(
      IHookClickListener hookClickListener) {
    this.hookClickListener = hookClickListener;
  }
}
