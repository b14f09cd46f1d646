/*
 * Shows a camera preview and scans its frames for product codes and QR codes. init builds a
 * CameraManager on the inflated preview container, attaches a frame callback, then opens the
 * camera and starts the preview. Frames are throttled to one every SCAN_INTERVAL milliseconds and
 * to one decode in flight, guarded by runable; each accepted frame is decoded on a Coordinator
 * task within an area mapped from view to image coordinates. Results and failures return as
 * messages to mHandler, which turns them into scan-success or stop calls on the registered
 * ICameraCallback. destroy clears the handler, after which init does nothing and decode tasks send
 * no messages.
 */
package com.taobao.android.minicamera;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.alipay.ma.analyze.api.MaAnalyzeAPI;
import com.alipay.ma.decode.DecodeResult;
import com.alipay.ma.decode.DecodeType;
import com.taobao.android.camera.CameraManager;
import com.taobao.android.camera.CameraThread;
import com.taobao.android.camera.PreviewFrameCallback;
import com.taobao.android.minivideo.R;
import com.taobao.android.minivideo.utils.LogUtils;
import com.taobao.android.task.Coordinator;

import java.util.concurrent.atomic.AtomicBoolean;

public class TBMiniAppCamera extends FrameLayout {

    private FrameLayout cameraView;
    private Rect mViewFinderRect;
    private Rect mCameraPreviewRect;
    private Context mContext;
    /**
     * Minimum gap in milliseconds between two frames handed to the decoder.
     */
    public final int SCAN_INTERVAL = 500;
    /**
     * Time of the last frame that passed the interval check; at 0 the first frame always passes.
     */
    private long scanTime = 0;
    private Camera mCamera;
    private Camera.Size cameraSize;
    private CameraManager cameraManager;
    public static final int OPEN_CAMERA_FAILURE = 1;
    public static final int DECODE_SUCCESS = 17;

    /**
     * Bound to the constructing thread's Looper; decode tasks post here from a pool thread, so the
     * callback runs on the Looper's thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                // The payload is the decoded text of the first result.
                case DECODE_SUCCESS:
                    if (iCameraCallback != null) {
                        iCameraCallback.onScanSuccess(message.obj);
                    }
                    break;
                // Also sent when decoding a frame throws, so a bad frame ends in the same stop
                // event as a failed open.
                case OPEN_CAMERA_FAILURE:
                    if (iCameraCallback != null) {
                        iCameraCallback.onStop("OPEN_CAMERA_FAILURE");
                    }
                    break;
                default:
            }
        }
    };

    /**
     * True while no decode is running. The frame callback sets it false before handing off, and
     * the decode task's finally, or the hand-off's catch, sets it back, so frames arriving
     * meanwhile are dropped.
     */
    private AtomicBoolean runable = new AtomicBoolean(true);


    public TBMiniAppCamera(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public TBMiniAppCamera(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public TBMiniAppCamera(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        LogUtils.log("TBMiniAppCamera", "initView");
        inflate(mContext, R.layout.layout_mini_camera_embed, this);
        cameraView = findViewById(R.id.mini_app_camera);
    }

    public void destroy() {
        LogUtils.log("TBMiniAppCamera", "destroy");
        if (cameraManager != null) {
            cameraManager.onDestroy();
            cameraManager = null;
        }

        if (mHandler != null) {
            // Dropping queued messages keeps results decoded before destroy from reaching the
            // callback; the null handler also makes a later init return early and makes decode
            // tasks skip sending.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * 初始化相机相关
     */
    public void init() {
        LogUtils.log("TBMiniAppCamera", "init");
        // A destroyed view cannot be initialized again.
        if (mHandler == null) {
            return;
        }
        cameraManager = new CameraManager(mContext);
        cameraManager.setPreviewLayout(cameraView);

        try {
            //保持Camera实例
            mCamera = cameraManager.getCamera();

            cameraManager.addPreviewCallback(new PreviewFrameCallback() {
                @Override
                public void onFrame(final byte[] data, final Camera camera, boolean front) {

                    LogUtils.log("TBMiniAppCamera", "onFrame");
                    final long nowTs = System.currentTimeMillis();
                    // Example: after a pass at 1000 ms, a frame at 1200 is dropped (200 < 500) and
                    // one at 1600 passes. scanTime is updated even when a decode is still busy, so
                    // a busy frame also restarts the 500 ms wait.
                    if (nowTs - scanTime < SCAN_INTERVAL) {
                        return;
                    }
                    scanTime = nowTs;
                    if (runable.get()) {
                        try {
                            // Cleared before the hand-off so the next accepted frame cannot start
                            // a second decode.
                            runable.set(false);
                            if (mCamera == null) {
                                mCamera = cameraManager.getCamera();
                            }

                            if (cameraSize == null) {
                                // The preview size is read once from the first accepted frame and
                                // reused for every later frame.
                                cameraSize = camera.getParameters().getPreviewSize();
                            }

                            // Both rects are measured once, on the first accepted frame, and both
                            // from cameraView, so the viewfinder rect equals the preview rect.
                            if (mCameraPreviewRect == null) {
                                updatePreviewRect(cameraView);
                                updateViewFinderRect(cameraView);
                            }

                            //解码线程
                            Coordinator.execute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // The frame bytes are wrapped with the camera's current
                                        // preview format and the cached size; decoding runs on
                                        // this pool thread, off the preview callback.
                                        YuvImage yuv = new YuvImage(data, camera.getParameters().getPreviewFormat(), cameraSize.width, cameraSize.height, null);

                                        Rect findArea = buildFindArea(yuv);

                                        DecodeResult[] decodeResults = MaAnalyzeAPI.decode(yuv, findArea, DecodeType.PRODUCT, DecodeType.QRCODE);

                                        Log.d("CAMERA", "Scan code run");

                                        // Only the first result is passed on; a null or empty
                                        // array sends nothing.
                                        if (decodeResults != null && decodeResults.length > 0 && decodeResults[0] != null) {
                                            Log.d("CAMERA", "Scan code result : " + decodeResults[0].strCode);
                                            Message message = new Message();
                                            message.what = DECODE_SUCCESS;
                                            message.obj = decodeResults[0].strCode;
                                            // mHandler is read once into a local because destroy
                                            // may clear it on another thread between the check and
                                            // the send.
                                            Handler handler = mHandler;
                                            if (handler != null) {
                                                handler.sendMessage(message);
                                            }
                                        }


                                    } catch (Exception e) {
                                        Message message = new Message();
                                        message.what = OPEN_CAMERA_FAILURE;
                                        Handler handler = mHandler;
                                        if (handler != null) {
                                            handler.sendMessage(message);
                                        }
                                        e.printStackTrace();
                                    } finally {
                                        // Frees the single decode slot whether decoding found a
                                        // code, found nothing or threw.
                                        runable.set(true);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            // Reached if the hand-off fails before the task runs; the slot is
                            // freed here because no task finally will run.
                            LogUtils.log("TBMiniAppCamera", "onFrame error");
                            Message message = new Message();
                            message.what = OPEN_CAMERA_FAILURE;
                            mHandler.sendMessage(message);
                            e.printStackTrace();
                            runable.set(true);
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.log("TBMiniAppCamera", "init error");
            Message message = new Message();
            message.what = OPEN_CAMERA_FAILURE;
            mHandler.sendMessage(message);
        }


        //拍照回调
        cameraManager.takePicture(new CameraThread.PictureCallback() {
            @Override
            public void onPictureTaken(final byte[] data, Camera camera, boolean front) {
                Log.d("CAMERA", "onPicture");
            }
        });

        try {
            // Open and preview failures each post OPEN_CAMERA_FAILURE, but a failure in one step
            // does not skip the next.
            cameraManager.openCamera();
            LogUtils.log("TBMiniAppCamera", "openCamera");
        } catch (Exception e) {
            LogUtils.log("TBMiniAppCamera", "openCamera failure");
            Message message = new Message();
            message.what = OPEN_CAMERA_FAILURE;
            mHandler.sendMessage(message);
        }

        try {
            cameraManager.startPreview();
            LogUtils.log("TBMiniAppCamera", "startPreview");
        } catch (Exception e) {
            LogUtils.log("TBMiniAppCamera", "startPreview failure");
            Message message = new Message();
            message.what = OPEN_CAMERA_FAILURE;
            mHandler.sendMessage(message);
        }
    }

    /**
     * 计算扫码区域
     */
    private Rect buildFindArea(YuvImage yuv) {
        // Returns null until both rects have been measured.
        if (mViewFinderRect == null
                || mCameraPreviewRect == null) {
            return null;
        }
        //拿原图的宽度和高度，所有操作都是基于原图大小
        int previewImageWidth = yuv.getWidth() > yuv.getHeight() ? yuv.getWidth() : yuv.getHeight();
        int previewImageHeight = yuv.getWidth() > yuv.getHeight() ? yuv.getHeight() : yuv.getWidth();

        //View 和 实际大小比
        final int previewWidth = mCameraPreviewRect.right > mCameraPreviewRect.bottom ? mCameraPreviewRect.right : mCameraPreviewRect.bottom;
        final int previewHeight = mCameraPreviewRect.right > mCameraPreviewRect.bottom ? mCameraPreviewRect.bottom : mCameraPreviewRect.right;

        final float widthRatio = (float) previewImageWidth / previewWidth;
        final float heightRatio = (float) previewImageHeight / previewHeight;


        Rect scanFrame = mViewFinderRect;
        // View axes are swapped onto the image: the view's vertical span becomes image x, and its
        // horizontal span, measured back from previewHeight, becomes image y. Rect takes left,
        // top, right, bottom, so width and height here are right and bottom edges. Example: a
        // 1280x720 image and view rect (0,0,1080,1920) give ratios 1280/1920 and 720/1080, both
        // 2/3, and Rect(0, 0, 1280, 720), the full frame.
        int left = Math.round(scanFrame.top * widthRatio);
        int top = Math.round((previewHeight - scanFrame.right) * heightRatio);
        int width = Math.round(scanFrame.bottom * widthRatio);
        int height = Math.round((previewHeight - scanFrame.left) * heightRatio);
        return new Rect(left, top, width, height);
    }

    public void updatePreviewRect(View previewArea) {
        if (previewArea != null) {
            if (mCameraPreviewRect == null) {
                mCameraPreviewRect = new Rect();
            }
            // Edges are relative to the view's parent.
            mCameraPreviewRect.left = previewArea.getLeft();
            mCameraPreviewRect.top = previewArea.getTop();
            mCameraPreviewRect.right = previewArea.getRight();
            mCameraPreviewRect.bottom = previewArea.getBottom();
        }
    }

    public void updateViewFinderRect(View viewFinderView) {
        if (viewFinderView != null) {
            if (mViewFinderRect == null) {
                mViewFinderRect = new Rect();
            }

            int[]locations = new int[2];
            viewFinderView.getLocationOnScreen(locations);

            // Parent-relative edges, as in updatePreviewRect, so for the same view both rects
            // match.
            mViewFinderRect.left = viewFinderView.getLeft();
            mViewFinderRect.top = viewFinderView.getTop();
            mViewFinderRect.right = viewFinderView.getRight();
            mViewFinderRect.bottom = viewFinderView.getBottom();
        }
    }

    public void resume() {
        LogUtils.log("TBMiniAppCamera", "resume");
        // Does nothing until init has created the manager, or after destroy.
        if (cameraManager != null) {
            cameraManager.onResume();
        }
    }

    public void pause() {
        LogUtils.log("TBMiniAppCamera", "pause");
        if (cameraManager != null) {
            cameraManager.onPause();
        }
    }

    public void changeFrontOrback() {
        if (cameraManager != null) {
            // Flips between front and back camera; does nothing before init.
            cameraManager.setFrontCamera(!cameraManager.isFrontCamera());
        }
    }


    //扫码回调
    private ICameraCallback iCameraCallback;

    /**
     * Callbacks that arrive while no callback is set are dropped.
     */
    public void setCameraCallback(ICameraCallback callback) {
        iCameraCallback = callback;
    }
}
