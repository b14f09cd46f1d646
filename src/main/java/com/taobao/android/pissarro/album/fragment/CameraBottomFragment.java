/*
 * Draws the camera screen's bottom bar with album, shutter and posture buttons, and turns each tap
 * into one of three type codes for a single listener set by the host. Each tap is reported to the
 * Pissarro statistics service before the listener is called. After the view is created, the
 * fragment starts an image query through ImageCursorHelper under its own loader id. When results
 * arrive, the first image is drawn as a thumbnail on the album button.
 */
package com.taobao.android.pissarro.album.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.taobao.android.pissarro.Pissarro;
import com.taobao.android.pissarro.R;
import com.taobao.android.pissarro.adaptive.image.ImageOptions;
import com.taobao.android.pissarro.album.entities.MediaImage;
import com.taobao.android.pissarro.album.loader.ImageCursorHelper;
import com.taobao.taopai.business.image.external.Config;
import com.taobao.android.pissarro.util.Collections;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 相机底部区域
 */
public class CameraBottomFragment extends BaseFragment implements ImageCursorHelper.LoaderCallback,
        View.OnClickListener {

    /**
     * Type codes passed to OnCameraBottomClickListener.onTypeClick; the host switches on these
     * values, so they must stay distinct.
     */
    public static final int TYPE_ALBUM = 1;
    public static final int TYPE_TAKE_PICTURE = 2;
    public static final int TYPE_POSE = 3;

    /**
     * Loader id used both to start the image query and to destroy it in onDestroy, so the two
     * calls must share it.
     */
    private static final int CAMERA_LOADER_ID = 111;
    private ImageView mImageViewAblum;
    private ImageCursorHelper mImageCursorHelper;
    private OnCameraBottomClickListener mOnCameraBottomClickListener;
    private Config mConfig;

    public CameraBottomFragment() {
        // The config read here decides in setupView whether the posture button is made visible.
        mConfig = Pissarro.getInstance().getConfig();
    }

    /**
     * 初始化View
     */
    private void setupView(View view) {
        mImageViewAblum = view.findViewById(R.id.album);
        mImageViewAblum.setOnClickListener(this);
        view.findViewById(R.id.take_picture).setOnClickListener(this);
        View posture = view.findViewById(R.id.posture_container);
        posture.setOnClickListener(this);
        // The posture button is only ever made visible here; when posture is disabled, the
        // layout's own visibility is kept.
        if (mConfig.isPostureEnabled()) {
            posture.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.pissarro_camera_bottom_fragment;
    }

    @Override
    public void onClick(View v) {
        // Without a listener the tap is dropped entirely, including the statistics event.
        if (mOnCameraBottomClickListener == null) {
            return;
        }

        // Extra statistics argument; for a biz code "abc" this yields "bizid=abc", sent with
        // whichever control was tapped.
        String args = "bizid=" + Pissarro.getInstance().getConfig().getBizCode();
        int i = v.getId();
        if (i == R.id.take_picture) {
            Pissarro.getInstance().getStatistic().ctrlClicked("Page_TaoAlbum", "Photo", args);
            mOnCameraBottomClickListener.onTypeClick(TYPE_TAKE_PICTURE);

        } else if (i == R.id.posture_container) {
            Pissarro.getInstance().getStatistic().ctrlClicked("Page_TaoAlbum", "Posture", args);
            mOnCameraBottomClickListener.onTypeClick(TYPE_POSE);

        } else if (i == R.id.album) {
            Pissarro.getInstance().getStatistic().ctrlClicked("Page_TaoAlbum", "Album", args);
            mOnCameraBottomClickListener.onTypeClick(TYPE_ALBUM);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper exists only once onViewCreated has run, so a fragment destroyed before its
        // view was built skips the loader cleanup.
        if (mImageCursorHelper != null) {
            mImageCursorHelper.destroyLoader(CAMERA_LOADER_ID);
        }
    }

    @Override
    public void onLoadFinished(List<MediaImage> list) {
        // A null or empty result leaves the album button with its layout image; otherwise only the
        // first entry is shown, loaded as a preview at an override size of 300 by 300.
        if (!Collections.isNullOrEmpty(list)) {
            MediaImage a = list.get(0);
            ImageOptions.Builder builder = new ImageOptions.Builder();
            builder.setPreview();
            builder.setOverrideSize(300, 300);
            ImageOptions temp = builder.build();
            Pissarro.getImageLoader().display(a.getPath(), temp, mImageViewAblum);
        }
    }

    @Override
    public void onLoaderReset() {

    }

    /**
     * 初始化View
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupView(view);
        //设置数据
        mImageCursorHelper = new ImageCursorHelper(getActivity(), this);
        Bundle bundle = getArguments();
        mImageCursorHelper.loadImages(bundle, CAMERA_LOADER_ID);
    }

    /**
     * 外部监听器
     */
    public void setOnCameraBottomClickListener(OnCameraBottomClickListener listener) {
        mOnCameraBottomClickListener = listener;
    }

    /**
     * 底部区域点击类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ClickType {
    }

    /**
     * 底部菜单监听器
     */
    public interface OnCameraBottomClickListener {
        void onTypeClick(@ClickType int type);
    }

}
