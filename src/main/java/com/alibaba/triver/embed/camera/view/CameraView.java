package com.alibaba.triver.embed.camera.view;

import android.content.Context;
import android.hardware.Camera;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.os.ParcelableCompat;
import androidx.core.os.ParcelableCompatCreatorCallbacks;
import androidx.core.view.ViewCompat;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.embed.camera.base.AspectRatio;
import com.alibaba.triver.embed.camera.base.CameraViewImpl;
import com.alibaba.triver.embed.camera.base.PreviewImpl;
import com.alibaba.triver.embed.camera.base.Size;
import com.alibaba.triver.embed.camera.camera1.Camera1;
import com.alibaba.triver.kit.api.proxy.IConfigProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Provide preview of Camera, or capture image from Camera.
 */
public class CameraView extends FrameLayout {

    /** The camera device faces the same direction as the device's screen. */
    public static final int FACING_FRONT = 1;

    /** The camera device faces the opposite direction as the device's screen. */
    public static final int FACING_BACK = 0;

    /** Flash will not be fired. */
    public static final int FLASH_OFF = 0;

    /** Flash will always be fired during snapshot. */
    public static final int FLASH_ON = 1;

    /** Constant emission of light during preview, auto-focus and snapshot. */
    public static final int FLASH_TORCH = 2;

    /** Flash will be fired automatically when required. */
    public static final int FLASH_AUTO = 3;

    /** Flash will be fired in red-eye reduction mode. */
    public static final int FLASH_RED_EYE = 4;

    private static final String TAG = "CameraView";

    private final OrientationTracker mDisplayOrientationDetector;

    private final CallbackDispatcher mCallbacks;

    private boolean mAdjustViewBounds;

    CameraViewImpl mImpl;

    public CameraView(Context context) {
        this(context, null);
    }

    @NonNull
    private PreviewImpl createPreviewImpl(Context context) {
        // Only the exact config value "false" selects TextureViewPreview; any other value,
        // including the default used when nothing is configured, selects GLSurfaceTextureRender.
        String enableSurfaceConfig = RVProxy.get(IConfigProxy.class).getConfigsByGroupAndName(
                "triver_common_config", "isSurfacePreview", "");
        PreviewImpl preview;
        if ("false".equals(enableSurfaceConfig)) {
            preview = new TextureViewPreview(context, this);
        } else {
            preview = new GLSurfaceTextureRender(context, this);
        }
        return preview;
    }

    public CameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     *
     * @param context The context.
     * @param attrs The xml attributes.
     * @param defStyleAttr The default style attributes.
     */
    @SuppressWarnings("WrongConstant")
    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In the layout editor no camera is set up and the final fields stay null, so every
        // override below checks isInEditMode() before touching them.
        if (isInEditMode()) {
            mCallbacks = null;
            mDisplayOrientationDetector = null;
            return;
        }
        // Internal setup
        final PreviewImpl preview = createPreviewImpl(context);
        // The dispatcher must exist before Camera1, which receives it, and the setters below
        // delegate to mImpl, so they must run after it is created.
        mCallbacks = new CallbackDispatcher();
        mImpl = new Camera1(mCallbacks, preview);
        mAdjustViewBounds = false;
        setFacing(FACING_BACK);
        setAspectRatio(AspectRatio.parse("4:3"));
        setAutoFocus(true);
        setFlash(FLASH_AUTO);

        // Display orientation detector
        mDisplayOrientationDetector = new OrientationTracker(context) {
            @Override
            public void onDegreesChanged(int degrees) {
                mImpl.setDisplayOrientation(degrees);
            }
        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            // Orientation is tracked only while attached; onDetachedFromWindow stops it before
            // calling super.
            mDisplayOrientationDetector.start(ViewCompat.getDisplay(this));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (!isInEditMode()) {
            mDisplayOrientationDetector.stop();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Only facing, ratio, auto-focus and flash are saved; adjustViewBounds is not restored
        // after recreation.
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.facing = getFacing();
        state.ratio = getAspectRatio();
        state.autoFocus = getAutoFocus();
        state.flash = getFlash();
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // States from other classes go to super unchanged.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        setFacing(ss.facing);
        setAspectRatio(ss.ratio);
        setAutoFocus(ss.autoFocus);
        setFlash(ss.flash);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isInEditMode()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Adjust the view bounds to the camera's aspect ratio when requested
        if (mAdjustViewBounds) {
            // Before the camera opens, the aspect ratio cannot be used for bounds, so measure
            // normally and mark a layout as pending; onCameraOpened then requests it again.
            if (!isCameraOpened()) {
                mCallbacks.setPendingLayout();
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            }
            final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            // Only when exactly one side is fixed is the other derived from the ratio, capped by
            // an AT_MOST limit. For example, a width of 1080 and a toFloat() of 0.75 give a height
            // of 810.
            if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
                final AspectRatio ratio = getAspectRatio();
                int height = (int) (MeasureSpec.getSize(widthMeasureSpec) * ratio.toFloat());
                if (heightMode == MeasureSpec.AT_MOST) {
                    height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
                }
                super.onMeasure(widthMeasureSpec,
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            } else if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
                final AspectRatio ratio = getAspectRatio();
                int width = (int) (MeasureSpec.getSize(heightMeasureSpec) * ratio.toFloat());
                if (widthMode == MeasureSpec.AT_MOST) {
                    width = Math.min(width, MeasureSpec.getSize(widthMeasureSpec));
                }
                super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        heightMeasureSpec);
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        final int w = getMeasuredWidth();
        final int h = getMeasuredHeight();
        AspectRatio ratio = getAspectRatio();
        // At 0 or 180 degrees the inverted ratio is used for the preview child.
        if (mDisplayOrientationDetector.getCurrentDegrees() % 180 == 0) {
            ratio = ratio.inverse();
        }
        // The preview child keeps the ratio and covers the whole view, matching one side and
        // overflowing the other. With ratio 3:4, w=1080 and h=1200: 1080*4/3 = 1440 > 1200, so the
        // child is 1080x1440. Multiplying before dividing keeps integer truncation to a single
        // step.
        if (h < w * ratio.getY() / ratio.getX()) {
            mImpl.getView().measure(
                    MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(w * ratio.getY() / ratio.getX(),
                            MeasureSpec.EXACTLY));
        } else {
            mImpl.getView().measure(
                    MeasureSpec.makeMeasureSpec(h * ratio.getX() / ratio.getY(),
                            MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
    }

    /**
     * Get the real camera you're using.
     *
     * @return The real camera you're using.
     */
    public Camera getRealCamera() {
        return mImpl.getCamera();
    }

    /**
     * Add callback for you to observe the camera states.
     *
     * @param callback You can listen to the camera open status using Callback.onCameraOpened2()
     * and the camera closed status using Callback.onCameraClosed().
     */
    public void addCallback(@NonNull Callback callback) {
        // Callbacks live in an ArrayList: adding one twice makes it fire twice, and removal drops
        // one occurrence.
        mCallbacks.addCallback2(callback);
    }

    /**
     * Remove the camera status callback.
     *
     * @param callback The callback object you passed in addCallback().
     */
    public void removeCallback(@NonNull Callback callback) {
        mCallbacks.removeCallback2(callback);
    }

    /**
     * @param adjustViewBounds {@code true} if you want the CameraView to adjust its bounds to
     *                         preserve the aspect ratio of camera.
     * @see #getAdjustViewBounds()
     */
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        // A layout is requested only when the value actually changes.
        if (mAdjustViewBounds != adjustViewBounds) {
            mAdjustViewBounds = adjustViewBounds;
            requestLayout();
        }
    }

    /**
     * @return True when this CameraView is adjusting its bounds to preserve the aspect ratio of
     * camera.
     * @see #setAdjustViewBounds(boolean)
     */
    public boolean getAdjustViewBounds() {
        return mAdjustViewBounds;
    }

    /**
     * Start the camera. If starting fails, the camera implementation is recreated with the
     * current state and started once more.
     */
    public void start() {
        // Open camera failed, maybe already closed.
        if (!mImpl.start()) {
            // If start fails, the current settings are captured from the old implementation, a
            // fresh Camera1 with a new preview replaces it, and the settings are replayed onto it.
            // The second start is tried once and its result is ignored.
            Parcelable state = onSaveInstanceState();
            // Store the state and restore this state after Open camera failed.
            mImpl = new Camera1(mCallbacks, createPreviewImpl(getContext()));
            onRestoreInstanceState(state);
            mImpl.start();
        }
    }

    /**
     * Stop the camera.
     */
    public void stop() {
        mImpl.stop();
    }

    /**
     * Whether camera is opened.
     *
     * @return Whether camera is opened.
     */
    public boolean isCameraOpened() {
        return mImpl.isCameraOpened();
    }

    /**
     * Whether the camera parameters have been initialized.
     *
     * @return Whether the camera parameters have been initialized.
     */
    public boolean isCameraParamInit() {
        return mImpl.isCameraParamInit();
    }

    /**
     * Stop camera preview.
     */
    public void stopPreview() {
        mImpl.stopPreview();
    }

    /**
     * Start camera preview.
     */
    public void startPreview() {
        mImpl.startPreview();
    }

    /**
     * Choose the camera by the direction it faces.
     *
     * @param facing {@link CameraView#FACING_FRONT} or {@link CameraView#FACING_BACK}.
     */
    public void setFacing(int facing) {
        mImpl.setFacing(facing);
    }

    /**
     * Get the direction the current camera faces.
     *
     * @return {@link CameraView#FACING_FRONT} or {@link CameraView#FACING_BACK}.
     */
    public int getFacing() {
        return mImpl.getFacing();
    }

    /**
     * Get the aspect ratio of current camera preview size.
     *
     * @return The aspect ratio of current camera preview size. May be null if camera has not
     * been opened.
     */
    @Nullable
    public AspectRatio getAspectRatio() {
        return mImpl.getAspectRatio();
    }

    /**
     * Set the aspect ratio of the camera.
     * Use {@link CameraView#getSupportedAspectRatios()} to get supported aspect ratios.
     *
     * @param ratio The aspect ratio you want to set.
     */
    public void setAspectRatio(@NonNull AspectRatio ratio) {
        // A layout is requested only when the implementation reports that the ratio changed.
        if (mImpl.setAspectRatio(ratio)) {
            requestLayout();
        }
    }

    /**
     * Get the current camera preview supported aspect ratios.
     *
     * @return The supported aspect ratios you can set.
     */
    public Set<AspectRatio> getSupportedAspectRatios() {
        return mImpl.getSupportedAspectRatios();
    }

    /**
     * Enable or disable auto-focus.
     *
     * @param autoFocus {@code true} if you want enable auto-focus.
     */
    public void setAutoFocus(boolean autoFocus) {
        mImpl.setAutoFocus(autoFocus);
    }

    /**
     * Whether auto-focus is enabled.
     *
     * @return {@code true} if auto-focus is enabled.
     */
    public boolean getAutoFocus() { return mImpl.getAutoFocus(); }

    /**
     * Set camera flash mode.
     *
     * @param flash {@link CameraView#FLASH_OFF}, {@link CameraView#FLASH_ON},
     *              {@link CameraView#FLASH_TORCH}, {@link CameraView#FLASH_AUTO},
     *              {@link CameraView#FLASH_RED_EYE}
     * @see #getFlash()
     */
    public void setFlash(@Flash int flash) {
        mImpl.setFlash(flash);
    }

    /**
     * Get the current flash mode.
     *
     * @return The current flash mode.
     * @see #setFlash(int)
     */
    @Flash
    public int getFlash() {
        return mImpl.getFlash();
    }

    /**
     * Take a picture. The result will be delivered to the given callback.
     */
    public void takePicture(CameraViewImpl.TakePictureCallback callback) {
        mImpl.takePicture(callback);
    }

    /**
     * Update camera param.
     * You can set preview size and picture size of camera here.
     * @param cameraParam new parameter.
     */
    public void updateCameraParam(Camera.Parameters cameraParam) {
        mImpl.updateCameraParam(cameraParam);
    }

    /**
     * Refresh preview size using current parameter of camera.
     * @param targetSize preview size settings of camera view.
     *
     * @return the chosen preview size, or null if none fits or updating fails.
     */
    public Camera.Size updatePreviewSizeUsingCurrentParams(Size targetSize) {
        // Any failure while reading or applying parameters is logged and turns into a null return.
        try {
            Camera.Size bestSize = findBestPreviewSize(targetSize);
            if (bestSize != null) {
                RVLogger.d(TAG, "best size:" + bestSize.width + "," + bestSize.height);
                Camera.Parameters cameraParam = getRealCamera().getParameters();
                cameraParam.setPreviewSize(bestSize.width, bestSize.height);
                // The implementation is told the new size before the parameters carrying it are
                // applied.
                mImpl.setPreviewSize(new Size(bestSize.width,bestSize.height));
                updateCameraParam(cameraParam);
                return bestSize;
            }
        } catch (Throwable t) {
            RVLogger.e(TAG, "updatePreviewSizeUsingCurrentParams error", t);
        }

        return null;
    }

    public void restorePreviewSize(){
        mImpl.restorePreviewSize();
    }

    /**
     * Returns the supported preview size equal to the target, or else the smallest one
     * that is larger than the target in both dimensions.
     */
    private Camera.Size findBestPreviewSize(Size targetSize) {
        // An entry that targetSize.equals accepts ends the search at once. Otherwise a size must
        // exceed the target in both dimensions, and a later one replaces the best only if it is no
        // larger in either dimension, so the result depends on list order. For target 640x480 and
        // the list [1920x1080, 800x600, 1280x720], 1920x1080 is taken, 800x600 replaces it, and
        // 1280x720 does not (1280 > 800). The method returns null if no size qualifies.
        List<Camera.Size> sizes = mImpl.getCamera()
            .getParameters().getSupportedPreviewSizes();
        Camera.Size bestSize = null;
        for (Camera.Size size : sizes) {
            if (targetSize.equals(size)) {
                bestSize = size;
                RVLogger.d(TAG, "find suitable preview size : " + size.width + "\t" + size.height);
                break;
            }

            if (bestSize == null) {
                if (size.width > targetSize.getWidth() && size.height >
                    targetSize.getHeight()) {
                    bestSize = size;
                }
            } else {
                if (size.width > targetSize.getWidth() && size.height >
                    targetSize.getHeight() && size.width <= bestSize.width && size.height <= bestSize.height) {
                    bestSize = size;
                }
            }
        }
        return bestSize;
    }

    public void setOnFrameCallback(CameraViewImpl.PreviewCallback previewUpdateCallback){
        mImpl.setPreviewCallback(previewUpdateCallback);
    }

    public void setOnPreviewTextureCallback(CameraViewImpl.PreviewTextureCallback previewUpdateCallback){
        // This setter tolerates a missing implementation.
        if (mImpl != null) {
            mImpl.setPreviewTextureCallback(previewUpdateCallback);
        }
    }

    private class CallbackDispatcher implements CameraViewImpl.OpenCallback {

        /**
         * Callbacks must not add or remove themselves during dispatch, because the for-each loops
         * below would then throw ConcurrentModificationException.
         */
        private final ArrayList<Callback> callbacks = new ArrayList<>();

        private boolean requestLayoutPending;

        CallbackDispatcher() {
        }

        public void addCallback2(Callback callback) {
            callbacks.add(callback);
        }

        public void removeCallback2(Callback callback) {
            callbacks.remove(callback);
        }

        public void setPendingLayout() {
            requestLayoutPending = true;
        }

        @Override
        public void onCameraOpened() {
            // The pending flag is cleared before the layout request, so one open triggers at most
            // one extra layout.
            if (requestLayoutPending) {
                requestLayoutPending = false;
                requestLayout();
            }
            for (Callback callback : callbacks) {
                callback.onCameraOpened2(CameraView.this);
            }
        }

        @Override
        public void onCameraClosed() {
            for (Callback callback : callbacks) {
                callback.onCameraClosed(CameraView.this);
            }
        }

    }

    /**
     * Callbacks for CameraView.
     */
    public static abstract class Callback {

        /**
         * Called when the camera is opened.
         *
         * @param cameraView The associated {@link CameraView}.
         */
        public void onCameraOpened2(CameraView cameraView) {
        }

        /**
         * Called when the camera is closed.
         *
         * @param cameraView The associated {@link CameraView}.
         */
        public void onCameraClosed(CameraView cameraView) {
        }

    }

    /**
     * Camera flash mode.
     */
    @IntDef({FLASH_OFF, FLASH_ON, FLASH_TORCH, FLASH_AUTO, FLASH_RED_EYE})
    public @interface Flash {
    }

    /**
     * Which direction the camera is facing.
     */
    @IntDef({FACING_BACK, FACING_FRONT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Facing {
    }

    /**
     * @see android.view.View.BaseSavedState
     */
    protected static class SavedState extends BaseSavedState {

        /**
         * writeToParcel and the Parcel constructor must read and write the fields in the same
         * order: facing, ratio, autoFocus, flash.
         */
        @Facing
        int facing;

        AspectRatio ratio;

        boolean autoFocus;

        @Flash
        int flash;

        @SuppressWarnings("WrongConstant")
        public SavedState(Parcel source, ClassLoader loader) {
            super(source);
            facing = source.readInt();
            // The class loader passed in by the creator is needed to rebuild the AspectRatio.
            ratio = source.readParcelable(loader);
            // The boolean travels as a byte; any non-zero value reads back as true.
            autoFocus = source.readByte() != 0;
            flash = source.readInt();
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(facing);
            out.writeParcelable(ratio, 0);
            out.writeByte((byte) (autoFocus ? 1 : 0));
            out.writeInt(flash);
        }

        /**
         * The creator passes the class loader through, which the Parcel constructor needs for the
         * ratio.
         */
        public static final Creator<SavedState> CREATOR
            = ParcelableCompat.newCreator(new ParcelableCompatCreatorCallbacks<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel in, ClassLoader loader) {
                return new SavedState(in, loader);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        });

    }

}
