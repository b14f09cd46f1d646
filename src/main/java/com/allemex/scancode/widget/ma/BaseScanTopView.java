/*
 * Base for a layout shown over the scan camera preview. Subclasses supply the scan rectangle and
 * handle the back key, scan start, region brightness and the size of the detected code. The base
 * class decodes a picture chosen from the album and passes any results to the stored callback.
 * onPictureSelected does nothing until mActivity is set.
 */
package com.allemex.scancode.widget.ma;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.alipay.mobile.mascanengine.MaScanResult;
import com.alipay.mobile.mascanengine.MultiMaScanResult;
import com.alipay.mobile.mascanengine.impl.MaPictureEngineServiceImpl;
import com.allemex.scancode.ScancodeActivity;
import com.allemex.scancode.executor.ScanExecutor;
import com.allemex.scancode.utils.ImageUtils;

public abstract class BaseScanTopView extends RelativeLayout {
    protected ScancodeActivity mActivity;

    public BaseScanTopView(Context context) {
        super(context);
    }

    public BaseScanTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseScanTopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract void attachActivity(ScancodeActivity activity);
    public abstract void detachActivity();

    /**
     * 点击手机物理返回键的回调
     * @return true：处理该事件
     * false：ZoloZ对该事件不处理
     */
    public abstract boolean onBackPressed();

    /**
     * ZoloZ通知Top View可以开始识别，可实现该回调做一些操作，如开始动画，开始播放语音提示等
     */
    public abstract void onStartScan();


    /**
     * 获得真实的识别区域(相对预览坐标系)
     * 包括摄像头镜像情况下的处理
     */
    public abstract Rect getScanRect(Camera mCamera, int previewWidth, int previewHeight);

    /**
     * Overload that works from a camera id, its orientation and the display size instead of a
     * Camera object.
     */
    public abstract Rect getScanRect(int cameraId, int cameraOri, int previewWidth, int previewHeight, int displayWidth, int displayHeight);


    /**
     * 获得识别区域(相对预览controller的区域)
     */
    public abstract Rect getScanRegion();

    /**
     * 获得扫描区域的灰度值
     */
    public abstract void onGetAvgGray(int avgGray);

    /**
     * 获得二维码在图像上面的占比
     */
    public abstract void onGetMaProportion(float maProportion);

    public abstract void setTopViewCallback(ToolScanTopView.TopViewCallback topViewCallback);

    /**
     * Read on the executor thread in onPictureSelected, so it may change while a decode is
     * running.
     */
    protected ToolScanTopView.TopViewCallback mTopViewCallback;

    /**
     * 系统相册选中照片后的回调，对选中照片执行识别
     */
    public void onPictureSelected(final Uri imageUri) {
        // With no activity, the picture is not loaded and the callback is never called.
        if (mActivity != null) {
            ScanExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // Loading and decoding run inside the task passed to ScanExecutor, not on the
                    // caller's thread.
                    Bitmap bitmap = ImageUtils.loadBitmap(mActivity, imageUri);
                    MaPictureEngineServiceImpl service = new MaPictureEngineServiceImpl();
                    final MultiMaScanResult mr = service.processMultiMa(bitmap, 4, false);
                    // Copied to a local so that a change made after the null check cannot reach
                    // the call.
                    ToolScanTopView.TopViewCallback callback = mTopViewCallback;
                    if (callback != null && mr != null) {
                        MaScanResult[] maScanResults = mr.maScanResults;
                        if (maScanResults != null) {
                            // Called only when a non-null result array exists, on the thread that
                            // runs the task.
                            callback.onScanResult(maScanResults);
                        }
                    }

                }
            });
        }
    }

    protected int autoZoomState;

}
