/*
 * Holds one PickEventListener and one PickInterceptor for the whole process, created once through
 * the holder class behind a private constructor. PhotoPicker.Builder fills them and other code
 * reads them back through the getters. Each setter overwrites the previous value, so only the last
 * picker that was configured keeps its callbacks, and either getter returns null until something
 * is set.
 */
package com.talvario.android.gallery.pick;

import android.app.Activity;

import com.talvario.android.gallery.base.ImageModel;

import java.util.ArrayList;

/**
 * description：图片选择结束后事件传递的中心
 */
public class PhotoPickerEventCenter {

    private static class PhotoPickerEventCenterHolder {
        final static PhotoPickerEventCenter instance = new PhotoPickerEventCenter();
    }

    public static PhotoPickerEventCenter getInstance() {
        return PhotoPickerEventCenterHolder.instance;
    }

    private PhotoPickerEventCenter() {

    }

    /**
     * 图片选择的 监听
     */
    public interface PickEventListener {
        void onPickStart(Activity pickActivity);
        void onPickFinish(Activity pickActivity, ArrayList<ImageModel> pickedList);
    }

    /** Sees each image before the picker hands it over; true keeps it out. */
    public interface PickInterceptor {
        boolean intercept(ImageModel imageModel);
    }

    private PickInterceptor pickInterceptor;

    public void setPickInterceptor(PickInterceptor pickInterceptor) {
        this.pickInterceptor = pickInterceptor;
    }

    public PickInterceptor getPickInterceptor() {
        return pickInterceptor;
    }

    private PickEventListener listener;

    public  void setListener(PickEventListener listener) {
        this.listener = listener;
    }


    public PickEventListener getListener() {
        return listener;
    }
}
