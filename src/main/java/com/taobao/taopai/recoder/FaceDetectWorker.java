/*
 * Runs face detection on camera preview frames on a dedicated HandlerThread. Frame delivery, close
 * and every setter except onPreviewConfigure post a message, and handleMessage applies them in
 * order on that thread, so net, detector, listener and device orientation are changed only there.
 * Each frame goes through doDetectFace, which uses the SenseME detector when one was created and
 * otherwise the AliNN net. It then hands the result and the frame to the listener and releases the
 * frame. Registered StatisticsCallbacks receive begin and end calls with the frame timestamp
 * around each detection.
 */
package com.taobao.taopai.recoder;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.taobao.android.alinnkit.core.AliNNFlipType;
import com.taobao.android.alinnkit.entity.FaceDetectionReport;
import com.taobao.android.alinnkit.net.FaceDetectionNet;
import com.taobao.android.face3d.Face3d;
import com.taobao.taopai.camera.PreviewReceiver;
import com.taobao.taopai.logging.Log;
import com.taobao.taopai.media.ImageDescriptor;
import com.taobao.taopai.ref.AtomicRefCounted;
import com.taobao.taopai.ref.PassRef;
import com.taobao.taopai.stage.OnFaceDetectedListener;
import com.taobao.taopai.stage.content.ResourceLayout;
import com.taobao.taopai.stage.content.ResourceView;
import com.taobao.taopai.util.NumberUtil;
import com.taobao.taopai.vision.STMobile;
import com.taobao.taopai.vision.STMobileHumanAction;

import java.io.Closeable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FaceDetectWorker implements Handler.Callback, PreviewReceiver, Closeable {
    /**
     * A copy-on-write list lets the worker thread iterate while other threads add or clear
     * callbacks.
     */
    private List<StatisticsCallback> mCallbacks = new CopyOnWriteArrayList<>();

    public FaceDetectWorker(Context context) {
        this.context = context;
        this.mVideoRecorderThread = new HandlerThread("FaceWorker", 1);
        this.mVideoRecorderThread.start();
        this.handler = new Handler(this.mVideoRecorderThread.getLooper(), this);
        // Initialization is queued first, so it runs before any message posted after construction.
        this.handler.sendEmptyMessage(MSG_ON_INITIALIZE);
        Face3d.initialize();
    }

    public void addStaticsCallback(StatisticsCallback callback) {
        mCallbacks.add(callback);
    }

    public void clearStaticsCallback() {
        mCallbacks.clear();
    }

    public void setOnFaceDetectedListener(OnFaceDetectedListener listener) {
        // The listener is stored on the worker thread, so frames already queued ahead of this
        // message still see the previous listener.
        this.handler.obtainMessage(MSG_ON_SET_DETECTED_LISTENER, listener).sendToTarget();
    }

    public void setDeviceOrientation(int deviceOrientation) {
        this.handler.obtainMessage(MSG_ON_SET_ORIENTATION, deviceOrientation, 0).sendToTarget();
    }

    public void setFaceDetectionNet(FaceDetectionNet net) {
        this.handler.obtainMessage(MSG_ON_ATTACH_FACE_NET, net).sendToTarget();
    }

    /**
     * Runs on the worker thread. A failure to set the smoothing threshold is only logged, and the
     * net stays attached.
     */
    private void onReceiveFaceNet(FaceDetectionNet netFacedetect) {
        try {
            this.net = netFacedetect;
        } catch (Throwable t) {
            Log.e("FaceWorker", "unable to load FaceDetectNet", t);
        }

        if (net != null) {
            try {
                net.setSmoothThreshold(0.2F);
            } catch (Throwable t) {
                Log.e("FaceWorker", "unable to set smooth threshold", t);
            }
        }
    }

    @Override
    public void close() {
        this.handler.sendEmptyMessage(MSG_ON_RELEASE);
        // quitSafely still lets messages already queued run, so the release message posted just
        // above runs before the looper stops.
        this.mVideoRecorderThread.quitSafely();
    }

    @Override
    public void onPreviewConfigure(ImageDescriptor descriptor) {
        this.previewWidth = descriptor.width;
        this.previewHeight = descriptor.height;
        this.previewRotation = descriptor.sensorOrientation;
        // A lensFacing of 0 is treated as a mirrored preview, which changes how doDetectFace
        // combines the orientations.
        this.previewMirrored = descriptor.lensFacing == 0;
    }

    @Override
    public void onPreviewFrame(@PassRef AtomicRefCounted<ByteBuffer> buffer, long timestamp) {
        // A Message carries only two int arguments, so the 64-bit timestamp is split into high and
        // low halves, and handleMessage rejoins them with NumberUtil.combine.
        int timeHigh = NumberUtil.getHigh(timestamp);
        int timeLow = NumberUtil.getLow(timestamp);
        // The caller's reference to the buffer travels with the message, and doDetectFace releases
        // it after the listener has seen the frame.
        this.handler.obtainMessage(MSG_ON_RECEIVE_INPUT, timeHigh, timeLow, buffer).sendToTarget();
    }

    private void doInitialize() {
        int cfg;
        // If STMobile initialization throws, detector stays null and every frame uses the net path
        // instead.
        try {
            STMobile.initialize(context);
            cfg = 131136;
        } catch (Throwable t) {
            Log.e("FaceWorker", "SenseME initialization failed", t);
            return;
        }
        try {
            // If the constructor throws, detector stays null. If only setParameter throws, the
            // detector is already assigned and is still used.
            detector = new STMobileHumanAction(context, cfg);

            detector.setParameter(3, 1);

        } catch (Exception e) {
            Log.e("FaceWorker", "failed to initialize SenseME detector", e);
        }
    }

    private void doSetOrientation(int deviceOrientation) {
        this.deviceOrientation = deviceOrientation;
    }

    private void doDetectFace(@PassRef AtomicRefCounted<ByteBuffer> buffer, long timestamp) {
        // A skipped frame is not dropped silently: it still reaches the listener with an empty
        // result and is then released.
        boolean skipDetect = false;

        // drop this frame if a newer one is already waiting
        if (this.handler.hasMessages(MSG_ON_RECEIVE_INPUT)) {
            skipDetect = true;
        }

        if (null == this.onFaceDetectedListener) {
            skipDetect = true;
        }

        ResourceView data = null;

        if (!skipDetect) {
            // A mirrored preview (lensFacing 0) turns the other way, so device orientation is
            // negated before the sensor rotation is added, and the sum is wrapped into 0..359.
            // Example: mirrored, device 90, sensor 270 gives 180; mirrored, device 180, sensor 90
            // gives 270.
            int orientation = this.previewMirrored ? -this.deviceOrientation : this.deviceOrientation;
            orientation = ((orientation + previewRotation) % 360 + 360) % 360;

            // The SenseME detector takes priority. The net is used only when no detector was
            // created.
            if (null != detector)
                data = doDetect2(buffer, timestamp, orientation);
            else
                data = doDetect1(buffer, timestamp, orientation);
        }

        // A null result, from a missing net or a failed inference, becomes EMPTY so the listener
        // always receives a non-null view.
        if (null == data)
            data = ResourceView.EMPTY;

        // The listener runs before release, while this worker still holds its reference to the
        // frame.
        onFinishDetect(data, buffer);
        buffer.release();
    }

    /**
     * Returns null when no net is attached or inference throws. In the throwing case onDetectEnd
     * is not called for that timestamp.
     */
    private ResourceView doDetect1(AtomicRefCounted<ByteBuffer> buffer, long timestamp, int orientation) {
        if (null == this.net)
            return null;

        try {
            for (StatisticsCallback clallback : mCallbacks) {
                clallback.onDetectBegin(timestamp);
            }

            FaceDetectionReport[] faces;
            // Direct buffers go to inferenceByteBuffer as a Y-plane format; heap buffers pass
            // their backing array to inference.
            if (buffer.get().isDirect()) {
                faces = this.net.inferenceByteBuffer(
                        buffer.get(),
                        FaceDetectionNet.FacePixelFormat.FACE_PIXEL_FORMAT_Y,
                        this.previewWidth,
                        this.previewHeight,
                        orientation, 0, orientation,
                        AliNNFlipType.FLIP_NONE,
                        true, null);
            } else {
                faces = this.net.inference(buffer.get().array(),
                        this.previewWidth,
                        this.previewHeight, orientation);
            }

            for (StatisticsCallback clallback : mCallbacks) {
                clallback.onDetectEnd(timestamp);
            }

            // The reports are converted using the sensor rotation alone, not the combined
            // orientation used for inference.
            return toResourceView(faces, this.previewRotation);
        } catch (Exception e) {
            Log.e("FaceWorker", "failed to detect", e);
        }

        return null;
    }

    /**
     * Packs net reports into a direct, native-order buffer with one STMobileHumanAction.LAYOUT
     * record per face, so both detection paths hand listeners the same view format. Null or empty
     * input gives EMPTY.
     */
    static ResourceView toResourceView(FaceDetectionReport[] faces, int orientation) {
        ResourceView data = ResourceView.EMPTY;
        if (faces != null && faces.length != 0) {
            ResourceLayout layout = STMobileHumanAction.LAYOUT;
            ByteBuffer buffer = ByteBuffer.allocateDirect(faces.length * layout.getStride());
            buffer.order(ByteOrder.nativeOrder());
            data = new ResourceView(buffer, faces.length, layout);
            int faceIdAcc = data.findAccessor(256);
            int faceScoreAcc = data.findAccessor(259);
            int facePositionAcc = data.findAccessor(272);
            int faceEulerAcc = data.findAccessor(258);
            int faceRectAcc = data.findAccessor(257);
            float[] rotations = new float[3];

            for (int i = 0; i < faces.length; i += 1) {
                FaceDetectionReport face = faces[i];
                data.write1i(faceIdAcc, i, face.faceID);
                data.writefv(facePositionAcc, i, face.keyPoints);
                data.write1f(faceScoreAcc, i, face.score);
                Rect rect = face.rect;
                data.write4i(faceRectAcc, i, rect.left, rect.top, rect.right, rect.bottom);
                // Head pose is estimated from the key points just written into the shared storage
                // at this face's offset, so the key-point write must come first.
                ByteBuffer aligned = data.getStorage();
                int offset = data.getOffset(facePositionAcc, i);
                Face3d.estimateHeadPose(aligned, offset, orientation, rotations);
                // Shifts the first angle by π and wraps it into roughly -π..π. Example: 0.5 gives
                // 3.64, which is above π, so it becomes -2.64. Likewise -1.0 gives 2.14, which
                // stays as it is.
                double angle = rotations[0] + Math.PI;
                double period = Math.PI * 2;
                rotations[0] = (float) (angle % period);
                if (rotations[0] > Math.PI) {
                    rotations[0] -= period;
                }
                data.writefv(faceEulerAcc, i, rotations);
            }
        }
        return data;
    }

    /**
     * Unlike doDetect1, this path has no try block, and it fills a fixed five-record buffer
     * whatever the face count.
     */
    private ResourceView doDetect2(AtomicRefCounted<ByteBuffer> buffer, long timestamp, int orientation) {
        int rotation;

        // Only exactly 90, 180 and 270 map to quarter turns 1 to 3. Every other value maps to 0;
        // doDetectFace passes the orientation wrapped into 0..359.
        switch (orientation) {
            case 90:
                rotation = 1;
                break;
            case 180:
                rotation = 2;
                break;
            case 270:
                rotation = 3;
                break;
            case 0:
            default:
                rotation = 0;
                break;
        }

        long config = 131073L;
        for (StatisticsCallback clallback : mCallbacks) {
            clallback.onDetectBegin(timestamp);
        }

        // room for up to 5 faces
        ByteBuffer dataBuffer = ByteBuffer.allocateDirect(STMobileHumanAction.LAYOUT.getStride() * 5);
        dataBuffer.order(ByteOrder.nativeOrder());

        int count;
        if (buffer.get().isDirect()) {
            count = this.detector.detectFace(buffer.get(),
                    config,
                    0,
                    this.previewWidth, this.previewWidth, this.previewHeight,
                    rotation,
                    dataBuffer);
        } else {
            count = this.detector.detectFace(buffer.get().array(),
                    config, 3,
                    this.previewWidth,
                    this.previewWidth, this.previewHeight, rotation, dataBuffer);
        }

        for (StatisticsCallback clallback : mCallbacks) {
            clallback.onDetectEnd(timestamp);
        }

        // count is the number of records the detector wrote; the view wraps the whole five-record
        // buffer but exposes only that many.
        return new ResourceView(dataBuffer, count, STMobileHumanAction.LAYOUT);
    }

    private void onFinishDetect(ResourceView data, AtomicRefCounted<ByteBuffer> buffer) {
        if (null != this.onFaceDetectedListener) {
            this.onFaceDetectedListener.updateFaceInfo(data, buffer);
        }
    }

    /**
     * Runs on the worker thread from the release message. It frees the native net and detector and
     * drops the listener.
     */
    private void doClose() {
        if (null != this.net) {
            this.net.release();
            this.net = null;
        }

        if (null != detector) {
            detector.close();
            detector = null;
        }

        this.onFaceDetectedListener = null;
    }

    @Override
    public boolean handleMessage(Message message) {
        // Every message is reported as handled; an unknown what value is ignored.
        switch (message.what) {
            case MSG_ON_INITIALIZE: {
                doInitialize();
                break;
            }
            case MSG_ON_RECEIVE_INPUT: {
                int timestampHigh = message.arg1;
                int timestampLow = message.arg2;
                long timestamp = NumberUtil.combine(timestampHigh, timestampLow);
                // The buffer's reference passes on to doDetectFace, which releases it.
                @PassRef AtomicRefCounted<ByteBuffer> buffer = (AtomicRefCounted<ByteBuffer>) message.obj;
                doDetectFace(buffer, timestamp);
                break;
            }
            case MSG_ON_ATTACH_FACE_NET: {
                FaceDetectionNet net = (FaceDetectionNet) message.obj;
                onReceiveFaceNet(net);
                break;
            }
            case MSG_ON_SET_DETECTED_LISTENER: {
                this.onFaceDetectedListener = (OnFaceDetectedListener) message.obj;
                break;
            }
            case MSG_ON_SET_ORIENTATION: {
                int deviceOrientation = message.arg1;
                doSetOrientation(deviceOrientation);
                break;
            }
            case MSG_ON_RELEASE: {
                doClose();
                break;
            }
        }

        return true;
    }

    public interface StatisticsCallback {
        void onDetectBegin(long timestamp);

        void onDetectEnd(long timestamp);
    }

    /**
     * Message codes handled by handleMessage; each is applied on the worker thread.
     */
    static final int MSG_ON_INITIALIZE = 0;
    static final int MSG_ON_RECEIVE_INPUT = 1;
    static final int MSG_ON_ATTACH_FACE_NET = 2;
    static final int MSG_ON_SET_DETECTED_LISTENER = 3;
    static final int MSG_ON_SET_ORIENTATION = 4;
    static final int MSG_ON_RELEASE = 5;

    /**
     * Started in the constructor and told to quit in close.
     */
    private final HandlerThread mVideoRecorderThread;
    private final Handler handler;
    private final Context context;
    private FaceDetectionNet net;
    private STMobileHumanAction detector;
    private OnFaceDetectedListener onFaceDetectedListener;

    /**
     * Set by onPreviewConfigure and used as the frame size and sensor rotation given to both
     * detectors.
     */
    private int previewWidth;
    private int previewHeight;
    private int previewRotation;
    private boolean previewMirrored;

    /**
     * Degrees, written only on the worker thread through MSG_ON_SET_ORIENTATION.
     */
    private int deviceOrientation;
}
