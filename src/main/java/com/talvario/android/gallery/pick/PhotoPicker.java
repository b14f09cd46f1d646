/*
 * Builds pick settings and opens ImagePickActivity with them. Builder gathers counts, mode, camera
 * flag and size limits through public fields or chained setters, build() copies them into a
 * PickParams, and start() or show() sends that as a Serializable Intent extra. The listener and
 * interceptor setters bypass PickParams and write straight into the PhotoPickerEventCenter
 * singleton, so they take effect when called, apply to whichever picker opens next, and are
 * replaced by the next builder that sets them.
 */
package com.talvario.android.gallery.pick;

import android.content.Context;
import android.content.Intent;

import com.talvario.android.gallery.base.ImageModel;
import com.talvario.android.gallery.pick.image.ImagePickActivity;

import java.util.ArrayList;

public class PhotoPicker {

    /**
     * Key under which start() stores the PickParams extra.
     */
    public static final String TAG_PICKPARAMS = "pick_params";
    private final PickParams pickParams;

    private PhotoPicker(PickParams pickParams) {
        this.pickParams = pickParams;
    }

    public void start(Context context) {
        Intent intent = new Intent(context, ImagePickActivity.class);
        intent.putExtra(PhotoPicker.TAG_PICKPARAMS, pickParams);
        context.startActivity(intent);
    }

    /**
     * Same as start(); each call starts a new activity.
     */
    public void show(Context context) {
        start(context);
    }

    public static class Builder {

        /**
         * These defaults differ from a fresh PickParams in the counts (9 and 1 here, not 0) and in
         * showCamera (true here); the size limits stay 0 in both.
         */
        public int maxPickCount = PickParams.DEFAULT_MAX_PICK_COUNT;
        public int minPickCount = PickParams.DEFAULT_MIN_PICK_COUNT;
        public int bizType = PickParams.BIZ_NORMAL_PUBLISH;
        public boolean showCamera = true;
        public int pickMode = PickParams.MODE_MUTI;
        //能选择的图片的最小宽度
        public int minWidth;
        //默认不限高
        public int minHeight;
        // 能选择的图片的最大宽度
        public int maxWidth;
        // 默认不限高
        public int maxHeight;

        /**
         * @param pickEventListener 使能与资源选择完成组件 关联起来
         */
        public Builder setPickEventListener(PhotoPickerEventCenter.PickEventListener pickEventListener) {
            PhotoPickerEventCenter.getInstance().setListener(pickEventListener);
            return this;
        }

        /**
         * Creates a new PickParams on each call, so later changes to this builder don't reach a
         * PhotoPicker that was already built.
         */
        public PhotoPicker build() {
            PickParams pickParams = new PickParams();
            pickParams.mBizType = bizType;
            pickParams.mMaxPickCount = maxPickCount;
            pickParams.mMinPickCount = minPickCount;
            pickParams.mPickMode = pickMode;
            pickParams.mShowCamera = showCamera;
            pickParams.minHeight = minHeight;
            pickParams.minWidth = minWidth;
            pickParams.maxHeight = maxHeight;
            pickParams.maxWidth = maxWidth;
            return new PhotoPicker(pickParams);
        }


        /** Kept for the callers that give them; this picker lists the device's images alone. */
        public boolean appSpecific;
        public int sourceType;
        public ArrayList<ImageModel> selectList;

        public Builder setMaxPickCount(int maxPickCount) {
            this.maxPickCount = maxPickCount;
            return this;
        }

        public Builder setAppSpecific(boolean appSpecific) {
            this.appSpecific = appSpecific;
            return this;
        }

        public Builder setSourceType(int sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        public Builder setSelectList(ArrayList<ImageModel> selectList) {
            this.selectList = selectList;
            return this;
        }

        public Builder setPickInterceptor(PhotoPickerEventCenter.PickInterceptor pickInterceptor) {
            PhotoPickerEventCenter.getInstance().setPickInterceptor(pickInterceptor);
            return this;
        }

        /**
         * Replaces rather than adds, because the event center keeps only one listener.
         */
        public Builder addPickEventListener(PhotoPickerEventCenter.PickEventListener pickEventListener) {
            return setPickEventListener(pickEventListener);
        }

        public Builder setPickMode(int pickMode) {
            this.pickMode = pickMode;
            return this;
        }


        public Builder setShowCamera(boolean showCamera) {
            this.showCamera = showCamera;
            return this;
        }

    }

}
