/*
 * Shows a live camera preview with flash, lens and close controls and hosts two child panels, a
 * bottom panel and a posture panel, swapped inside one container. The bottom panel's shutter calls
 * CameraView.takePicture, and the resulting bitmap arrives in mCallback, which parks it in the
 * shared Runtime holder and opens either the multi-edit screen or the preview screen for a result;
 * an OK result finishes the host activity. The camera starts in onResume and stops in onPause.
 * Toolbar and close-button visibility can be requested before or after the view exists, because
 * the requests are stored in flags and replayed in setupView.
 */
package com.taobao.android.pissarro.album.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.taobao.android.pissarro.Pissarro;
import com.taobao.android.pissarro.R;
import com.taobao.android.pissarro.album.ImageMultipleEditActivity;
import com.taobao.android.pissarro.album.entities.Posture;
import com.taobao.android.pissarro.camera.CameraActivity;
import com.taobao.android.pissarro.camera.CameraPreviewActivity;
import com.taobao.android.pissarro.camera.base.CameraViewImpl;
import com.taobao.android.pissarro.camera.widget.CameraView;
import com.taobao.taopai.business.image.external.Config;
import com.taobao.android.pissarro.util.ToastUtils;
import com.taobao.taopai.business.image.util.Utils;
import com.taobao.android.pissarro.view.IconFontTextView;

import java.util.HashMap;
import java.util.Map;

/**
 * 相机页面
 */
public class CameraFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Message codes for mHandler; showToolbar, hideToolbar, showCloseButton and setupView post
     * them so the view changes always run on the main thread.
     */
    public static final int SHOW_TOOLBAR_WHAT = 1001;
    public static final int SHOW_CLOSE_WHAT = 1002;
    public static final int HIDE_TOOLBAR_WHAT = 1003;
    /**
     * Parallel to FLASH_ICONS: index mCurrentFlash selects both the value passed to setFlash and
     * the icon text shown on the flash button.
     */
    private static final int[] FLASH_OPTIONS = {
            0,
            1,
            3,
    };
    private static final int[] FLASH_ICONS = {
            R.string.pissarro_icon_light_forbid,
            R.string.pissarro_icon_light,
            R.string.pissarro_icon_light_auto,
    };
    private CameraView mCameraView;
    private View mToolbar;
    private View mCloseButton;
    /**
     * Set by showToolbar/hideToolbar even before the view exists, so setupView can apply the last
     * requested state once the toolbar is found.
     */
    private boolean mIsShowToolbar;
    private boolean mIsShowClose;
    private Config mConfig;
    private CameraBottomFragment mCameraBottomFragment;
    private CameraPostureFragment mCameraPoseFragment;
    /**
     * Index into FLASH_OPTIONS; it starts at 0, so the first flash tap moves to index 1.
     */
    private int mCurrentFlash;
    private OnAlbumClicklistener mOnAlbumClicklistener;
    /**
     * Bound to the main looper, so messages sent from any thread update the views on the UI
     * thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case SHOW_TOOLBAR_WHAT:
                    mToolbar.setVisibility(View.VISIBLE);
                    mToolbar.animate().translationY(0f).start();
                    break;

                // The toolbar stays visible and slides up by its own height, moving it off the top
                // rather than removing it from layout.
                case HIDE_TOOLBAR_WHAT:
                    mToolbar.setVisibility(View.VISIBLE);
                    mToolbar.animate().translationY(-mToolbar.getHeight()).start();

                    break;

                case SHOW_CLOSE_WHAT:
                    mCloseButton.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Both child panels are created once here and reused; the config is read at construction, so
     * later changes to Pissarro's config do not reach mConfig.
     */
    public CameraFragment() {
        mCameraBottomFragment = new CameraBottomFragment();
        mCameraPoseFragment = new CameraPostureFragment();
        mConfig = Pissarro.getInstance().getConfig();
    }

    /**
     * 初始化fragment
     */
    private void setupFragment() {
        //默认显示下面的面板
        showBottomFragment();

        // Routes the bottom panel's taps: album defers to the outside listener if one is set, the
        // shutter captures through mCameraView, and pose swaps in the posture panel.
        mCameraBottomFragment.setOnCameraBottomClickListener(new CameraBottomFragment.OnCameraBottomClickListener() {
            @Override
            public void onTypeClick(int type) {
                switch (type) {
                    case CameraBottomFragment.TYPE_ALBUM:
                        if (mOnAlbumClicklistener != null) {
                            mOnAlbumClicklistener.onAlbumClick();
                        }
                        break;
                    case CameraBottomFragment.TYPE_TAKE_PICTURE:
                        mCameraView.takePicture();
                        break;
                    case CameraBottomFragment.TYPE_POSE:
                        showPostureFragment();
                        break;
                    default:
                        break;
                }
            }
        });

        // Cancelling the posture panel swaps back to the bottom panel; posture changes are ignored
        // here.
        mCameraPoseFragment.setOnPostureCallback(new CameraPostureFragment.OnPostureCallback() {
            @Override
            public void onPostureChanged(Posture posture) {

            }

            @Override
            public void onCancel() {
                showBottomFragment();
            }
        });
    }

    /**
     * 初始化View
     */
    private void setupView(View view) {
        mCameraView = (CameraView) view.findViewById(R.id.camera);
        if (mCameraView != null) {
            mCameraView.addCallback(mCallback);
            // Only facings 0 and 1 are applied; any other configured value leaves the CameraView's
            // own default.
            switch (mConfig.getFacing()) {
                case 0:
                    mCameraView.setFacing(0);
                    break;
                case 1:
                    mCameraView.setFacing(1);
                    break;
                default:
                    break;
            }
            // A camera error closes the whole host activity.
            mCameraView.setExceptionHandler(new CameraViewImpl.OnExceptionHandler() {
                @Override
                public void onException() {
                    getActivity().finish();
                }
            });
        }

        view.findViewById(R.id.switch_camera).setOnClickListener(this);
        view.findViewById(R.id.switch_flash).setOnClickListener(this);
        mToolbar = view.findViewById(R.id.camera_toolbar);
        mCloseButton = view.findViewById(R.id.close);
        mCloseButton.setOnClickListener(this);
        // Replays the visibility requested before the view existed; with no earlier call,
        // mIsShowToolbar is false and the toolbar slides out.
        mHandler.obtainMessage(mIsShowToolbar ? SHOW_TOOLBAR_WHAT : HIDE_TOOLBAR_WHAT).sendToTarget();
        if (mIsShowClose) {
            mHandler.obtainMessage(SHOW_CLOSE_WHAT).sendToTarget();
        }
    }

    /**
     * 显示底部面板
     */
    private void showBottomFragment() {
        // The child is added only on its first showing and afterwards just hidden or shown, so its
        // state survives switching; commitAllowingStateLoss lets the swap happen even after state
        // is saved, at the cost of losing it on restore.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // No enter animation; the exit animation plays on the posture panel as it hides.
        transaction.setCustomAnimations(0, R.anim.pissarro_fragment_out_bottom);
        if (!mCameraBottomFragment.isAdded()) {
            transaction.add(R.id.fragment_container, mCameraBottomFragment);
        }
        transaction.hide(mCameraPoseFragment).show(mCameraBottomFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 显示姿势面板
     */
    private void showPostureFragment() {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // Only the posture panel's entry is animated; the bottom panel hides without animation.
        transaction.setCustomAnimations(R.anim.pissarro_fragment_in_bottom, 0);
        if (!mCameraPoseFragment.isAdded()) {
            transaction.add(R.id.fragment_container, mCameraPoseFragment);
        }
        transaction.hide(mCameraBottomFragment).show(mCameraPoseFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.pissarro_camera_fragment;
    }

    /**
     * Records the request first so a later setupView honours it; the message is sent only if the
     * toolbar view already exists.
     */
    public void hideToolbar() {
        mIsShowToolbar = false;
        if (mToolbar != null) {
            mHandler.obtainMessage(HIDE_TOOLBAR_WHAT).sendToTarget();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // 137 and 138 are the request codes used in mCallback for the preview and multi-edit
            // screens. A result of RESULT_OK passes up to the host activity and
            // closes it.
            case 137:
            case 138: {
                if (resultCode == Activity.RESULT_OK) {
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
                break;
            }
            // Request 134 gets the same handling: on OK, report success to the host activity and
            // close it.
            case 134: {
                if (resultCode == Activity.RESULT_OK) {
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.switch_camera) {
            if (mCameraView != null) {
                int facing = mCameraView.getFacing();
                // Toggles between 1 and 0; any facing other than 1 switches to 1.
                mCameraView.setFacing(facing == 1 ? 0 : 1);
            }
        } else if (i == R.id.switch_flash) {
            if (mCameraView != null) {
                // Cycles 0→1→2→0 over the three options, e.g. from 2 the result is (2+1)%3 = 0,
                // and the icon and camera setting are updated from the same index.
                mCurrentFlash = (mCurrentFlash + 1) % FLASH_OPTIONS.length;
                ((IconFontTextView) v).setText(FLASH_ICONS[mCurrentFlash]);
                mCameraView.setFlash(FLASH_OPTIONS[mCurrentFlash]);
            }
        } else if (i == R.id.close) {
            // The exit transition is applied right after finish so the activity leaves with the
            // library's exit animation.
            getActivity().finish();
            Utils.applyExitTransition(getActivity());

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCameraView != null) {
            mCameraView.removeCallback(mCallback);
        }

        // Frees the bitmap that the preview branch of mCallback stored in Runtime.
        com.taobao.android.pissarro.album.Runtime.releaseSecondBitmap();
    }

    /**
     * 释放资源
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            // A failure to stop the camera is reported to the user as a permission problem instead
            // of crashing.
            mCameraView.stop();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(getActivity(), getString(R.string.pissarro_camera_permission_denied));
        }
        Pissarro.getInstance().getStatistic().pageDisAppear(getActivity());
    }

    /**
     * 加载资源
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            // If the camera cannot start, only a CameraActivity host is closed; other hosts stay
            // open with no preview.
            mCameraView.start();
        } catch (Exception e) {
            e.printStackTrace();
            if (getActivity() instanceof CameraActivity) {
                getActivity().finish();
            }
        }
        Pissarro.getInstance().getStatistic().pageAppear(getActivity());
    }

    /**
     * 初始化View
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupView must run first: it assigns mCameraView, which the shutter listener installed
        // by setupFragment uses.
        setupView(view);
        setupFragment();
        Map<String, String> args = new HashMap<>();
        args.put("spm-cnt", "a2116i.11566223");
        args.put("bizid", Pissarro.getInstance().getConfig().getBizCode());
        Pissarro.getInstance().getStatistic().updatePageProperties(getActivity(), args);
        Pissarro.getInstance().getStatistic().updatePageName(getActivity(), "Page_TaoAlbum");
    }

    /**
     * 外部监听器
     */
    public void setOnAlbumClicklistener(OnAlbumClicklistener onAlbumClicklistener) {
        mOnAlbumClicklistener = onAlbumClicklistener;
    }

    public void showCloseButton() {
        mIsShowClose = true;
        if (mCloseButton != null) {
            mHandler.obtainMessage(SHOW_CLOSE_WHAT).sendToTarget();
        }
    }

    /**
     * Mirrors hideToolbar: the flag is stored for setupView, and the message is sent only once the
     * toolbar view is found.
     */
    public void showToolbar() {
        mIsShowToolbar = true;
        if (mToolbar != null) {
            mHandler.obtainMessage(SHOW_TOOLBAR_WHAT).sendToTarget();
        }
    }

    /**
     * 相机回调
     */
    private CameraView.Callback mCallback
            = new CameraView.Callback() {

        // With the editor enabled and multiple editing configured, the photo goes to the
        // multi-edit screen as the first Runtime bitmap, flagged by RUNTIME_BITMAP; otherwise it
        // goes to the preview screen as the second bitmap. The request codes pick the branch in
        // onActivityResult.
        @Override
        public void onBitmapTaken(CameraView cameraView, Bitmap picture) {
            if (Pissarro.getInstance().isEditorEnabled() && Pissarro.getInstance().getConfig().isMultipleEdit()) {
                com.taobao.android.pissarro.album.Runtime.setFirstBitmap(picture);
                Intent intent = new Intent(getActivity(), ImageMultipleEditActivity.class);
                intent.putExtra("RUNTIME_BITMAP", true);
                startActivityForResult(intent, 138);
            } else {
                com.taobao.android.pissarro.album.Runtime.setSecondBitmap(picture);
                Intent intent = new Intent(getActivity(), CameraPreviewActivity.class);
                startActivityForResult(intent, 137);
            }
        }

        // Raw JPEG data is not used here; only the bitmap callback drives navigation.
        @Override
        public void onPictureTaken(CameraView cameraView, byte[] data) {
            super.onPictureTaken(cameraView, data);
        }
    };

    /**
     * 相册点击监听器
     */
    public interface OnAlbumClicklistener {
        void onAlbumClick();
    }

}
