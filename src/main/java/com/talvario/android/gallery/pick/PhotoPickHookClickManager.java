/*
 * Holds one process-wide hook that ImageCellView calls on each ACTION_DOWN on a cell's select
 * area, where a true result consumes the touch. The holder class creates the instance on the first
 * getInstance call, and setting null turns the hook off.
 */
package com.talvario.android.gallery.pick;

import com.taobao.android.mediapick.media.ImageMedia;

/**
 * description：图片资源点击的拦截
 */
public class PhotoPickHookClickManager {


    private static final class PhotoPickHookClickManagerHolder {
        public static PhotoPickHookClickManager instance = new PhotoPickHookClickManager();
    }

    public static PhotoPickHookClickManager getInstance() {
        return PhotoPickHookClickManagerHolder.instance;
    }

    public interface IHookClickListener {
        boolean onHookClick(ImageMedia imageMedia);
    }

    private IHookClickListener hookClickListener;

    public IHookClickListener getHookClickListener() {
        return hookClickListener;
    }

    public void setHookClickListener(IHookClickListener hookClickListener) {
        this.hookClickListener = hookClickListener;
    }
}
