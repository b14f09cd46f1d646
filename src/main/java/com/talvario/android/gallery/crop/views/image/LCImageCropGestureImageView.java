/*
 * Keeps a picture under a crop rectangle that comes from the overlay through setCropRect. Gestures
 * change the inherited matrix, and on the last finger lift the matrix is corrected so the crop
 * rectangle lies fully inside the picture. The target proportion goes out through the crop bounds
 * listener, and the overlay answers with a new rectangle. The first placement happens once both a
 * bitmap and a non-empty crop rectangle exist, in whichever of onImageLoaded or setCropRect comes
 * second, unless mLastCropMatrix is set. cropAndSaveImage draws the crop region into a new bitmap
 * and hands it, with its size, to the callback.
 */
package com.talvario.android.gallery.crop.views.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.android.gallery.base.ImageModel;
import com.talvario.android.gallery.crop.interfaces.BitmapCropCallback;
import com.talvario.android.gallery.crop.interfaces.CropBoundsChangeListener;
import com.talvario.android.gallery.crop.model.throwable.CropSizeInvalidException;
import com.talvario.android.gallery.utils.RotationGestureDetector;

/**
 * The picture of the crop screen: the user moves, zooms (and, where enabled, turns) it under the
 * crop area; it is kept covering the crop area, and cropAndSaveImage cuts out what lies under it.
 */
public class LCImageCropGestureImageView extends LCImageTransformImageView {

    /**
     * In this view's coordinates; empty until the first setCropRect.
     */
    private final RectF mCropRect = new RectF();
    /**
     * Width over height; 0 means not yet known.
     */
    private float mTargetAspectRatio;
    /**
     * Smallest result size in result pixels; 0 means only a positive size is required.
     */
    private int mMinResultImageSizeX;
    private int mMinResultImageSizeY;
    private boolean mScaleEnabled = true;
    private boolean mRotateEnabled = true;
    private CropBoundsChangeListener mCropBoundsChangeListener;
    /**
     * Once true, setCropRect no longer refits the picture, so later changes to the crop area only
     * nudge it.
     */
    private boolean mPlaced;

    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;
    private final RotationGestureDetector mRotateDetector;
    /**
     * Midpoint of the first two pointers. It is updated before the detectors run and serves as the
     * pivot for pinch zoom and rotation.
     */
    private float mMidPntX;
    private float mMidPntY;

    public LCImageCropGestureImageView(Context context) {
        this(context, null);
    }

    public LCImageCropGestureImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LCImageCropGestureImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The pivot is the stored two-finger midpoint, not the detector's focus.
                postScale(detector.getScaleFactor(), mMidPntX, mMidPntY);
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
                // onScroll distances are the previous position minus the current one, so negating
                // them moves the picture with the finger.
                postTranslate(-distanceX, -distanceY);
                return true;
            }
        });
        mRotateDetector = new RotationGestureDetector(new RotationGestureDetector.SimpleOnRotationGestureListener() {
            @Override
            public boolean onRotation(RotationGestureDetector rotationDetector) {
                postRotate(rotationDetector.getRotation(), mMidPntX, mMidPntY);
                return true;
            }
        });
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        mScaleEnabled = scaleEnabled;
    }

    public void setRotateEnabled(boolean rotateEnabled) {
        mRotateEnabled = rotateEnabled;
    }

    public void setMinResultImageSizeX(int minResultImageSizeX) {
        mMinResultImageSizeX = minResultImageSizeX;
    }

    public void setMinResultImageSizeY(int minResultImageSizeY) {
        mMinResultImageSizeY = minResultImageSizeY;
    }

    public void setCropBoundsChangeListener(CropBoundsChangeListener listener) {
        mCropBoundsChangeListener = listener;
    }

    /** Width over height of the crop area; 0 takes the picture's own proportion. */
    public void setTargetAspectRatio(float targetAspectRatio) {
        // With a 4000x3000 bitmap, 0 becomes 1.333. Without a bitmap it stays 0, and onImageLoaded
        // tries again.
        if (targetAspectRatio == 0 && mBitmap != null && mBitmap.getHeight() > 0) {
            targetAspectRatio = mBitmap.getWidth() / (float) mBitmap.getHeight();
        }
        mTargetAspectRatio = targetAspectRatio;
        // Only a positive ratio is sent on, and the overlay then recomputes its rectangle and
        // calls setCropRect back.
        if (mCropBoundsChangeListener != null && targetAspectRatio > 0) {
            mCropBoundsChangeListener.onCropBoundsChanged(targetAspectRatio);
        }
    }

    public float getTargetAspectRatio() {
        return mTargetAspectRatio;
    }

    /** The crop area in this view's coordinates, as the overlay draws it. */
    public void setCropRect(RectF cropRect) {
        // Copied by value, so later changes the overlay makes to its own rectangle do not reach
        // this one.
        mCropRect.set(cropRect);
        if (mBitmap != null) {
            // First placement when the bitmap came before the crop area. When mLastCropMatrix is
            // set, the current matrix is left as it is.
            if (!mPlaced && mLastCropMatrix == null) {
                placeImage();
            }
            setImageToWrapCropBounds();
        }
    }

    @Override
    protected void onImageLoaded() {
        // The bitmap now exists, so a proportion of 0 can be derived from it.
        if (mTargetAspectRatio == 0) {
            setTargetAspectRatio(0);
        }
        // Placement here covers the case where the crop area came first.
        if (mLastCropMatrix == null && !mCropRect.isEmpty()) {
            placeImage();
        }
        super.onImageLoaded();
        // Set even when placement was skipped, so a crop area arriving later only gets the wrap
        // correction.
        mPlaced = true;
    }

    /** Scales the picture to just cover the crop area, centred on it. */
    private void placeImage() {
        if (mBitmap == null || mCropRect.isEmpty()) {
            return;
        }
        // The larger factor makes the picture cover both sides. For a 1000x1000 crop and a
        // 4000x3000 bitmap, max(0.25, 0.333) gives 1333x1000, which overflows by about 167 px on
        // each side after centring.
        float scale = Math.max(mCropRect.width() / mBitmap.getWidth(), mCropRect.height() / mBitmap.getHeight());
        mCurrentImageMatrix.reset();
        mCurrentImageMatrix.postScale(scale, scale);
        mCurrentImageMatrix.postTranslate(mCropRect.centerX() - mBitmap.getWidth() * scale / 2f,
                mCropRect.centerY() - mBitmap.getHeight() * scale / 2f);
        applyMatrix();
        mPlaced = true;
    }

    public void setImageToWrapCropBounds() {
        setImageToWrapCropBounds(true);
    }

    /**
     * Zooms and moves the picture until it covers the whole crop area again. The change is made at
     * once (there are no animations to run).
     */
    public void setImageToWrapCropBounds(boolean animate) {
        if (mBitmap == null || mCropRect.isEmpty()) {
            return;
        }
        // The crop area mapped back into bitmap pixels.
        RectF inImage = cropRectInImage(mCurrentImageMatrix);
        float width = mBitmap.getWidth();
        float height = mBitmap.getHeight();
        // A value above 1 means the crop area spans more than the picture on some axis. For
        // example, a 5000-px-wide span over a 4000-px picture gives 1.25, and zooming by 1.25
        // about the crop centre shrinks the span to 4000. The 1.0001 margin keeps float rounding
        // from leaving it slightly too large.
        float grow = Math.max(inImage.width() / width, inImage.height() / height);
        if (grow > 1f) {
            // Zoom in about the crop centre until the crop area fits the picture.
            float scale = grow * 1.0001f;
            mCurrentImageMatrix.postScale(scale, scale, mCropRect.centerX(), mCropRect.centerY());
            inImage = cropRectInImage(mCurrentImageMatrix);
        }
        float dx = 0;
        float dy = 0;
        // After any zoom the span fits the picture, so on each axis at most one side can stick
        // out.
        if (inImage.left < 0) {
            dx = -inImage.left;
        } else if (inImage.right > width) {
            dx = width - inImage.right;
        }
        if (inImage.top < 0) {
            dy = -inImage.top;
        } else if (inImage.bottom > height) {
            dy = height - inImage.bottom;
        }
        if (dx != 0 || dy != 0) {
            // The crop area has to move by (dx, dy) over the picture: the picture moves the other way.
            float[] vector = {-dx, -dy};
            // dx and dy are in bitmap pixels; mapVectors turns them into a view-space shift,
            // applying scale and rotation but not translation. For example, a left overshoot of 50
            // at scale 0.5 moves the picture 25 px left.
            mCurrentImageMatrix.mapVectors(vector);
            mCurrentImageMatrix.postTranslate(vector[0], vector[1]);
        }
        applyMatrix();
    }

    /** Nothing runs in the background to stop. */
    public void cancelAllAnimations() {
    }

    /** The bounds, in picture pixels, of the crop area under the matrix. */
    private RectF cropRectInImage(Matrix matrix) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] corners = {mCropRect.left, mCropRect.top, mCropRect.right, mCropRect.top,
                mCropRect.right, mCropRect.bottom, mCropRect.left, mCropRect.bottom};
        inverse.mapPoints(corners);
        // Bounding box of all four corners, since rotation can tilt the rectangle within the
        // picture.
        RectF bounds = new RectF(corners[0], corners[1], corners[0], corners[1]);
        for (int i = 2; i < corners.length; i += 2) {
            bounds.union(corners[i], corners[i + 1]);
        }
        return bounds;
    }

    /**
     * Cuts out what lies under the crop area, at the picture's resolution, turned as shown. Fails
     * with CropSizeInvalidException when the result is smaller than the minimum size.
     */
    public void cropAndSaveImage(@NonNull Bitmap.CompressFormat compressFormat, int compressQuality,
                                 @Nullable BitmapCropCallback cropCallback) {
        if (cropCallback == null) {
            return;
        }
        if (mBitmap == null || mCropRect.isEmpty()) {
            cropCallback.onCropFailed(new IllegalStateException("no picture or crop area yet"));
            return;
        }
        // Corrected first, so the result contains no area outside the picture.
        setImageToWrapCropBounds(false);
        float scale = getCurrentScale();
        // View size over the current scale gives picture pixels; for example, a 1000 px crop at
        // scale 0.25 yields 4000.
        int width = Math.round(mCropRect.width() / scale);
        int height = Math.round(mCropRect.height() / scale);
        // Results that are too small or not positive are reported through the callback rather than
        // thrown.
        if (width < mMinResultImageSizeX || height < mMinResultImageSizeY || width <= 0 || height <= 0) {
            cropCallback.onCropFailed(new CropSizeInvalidException(mMinResultImageSizeX, mMinResultImageSizeY));
            return;
        }
        try {
            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            // Canvas steps apply to the drawing in reverse order: the matrix places the picture in
            // view space, the translate puts the crop's top-left at the origin, and the scale
            // enlarges it back to picture resolution.
            canvas.scale(1f / scale, 1f / scale);
            canvas.translate(-mCropRect.left, -mCropRect.top);
            canvas.concat(mCurrentImageMatrix);
            // Filtering smooths the resampling when scale or rotation is applied.
            canvas.drawBitmap(mBitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
            // Only the size is filled in; path stays null here.
            ImageModel model = new ImageModel();
            model.width = width;
            model.height = height;
            cropCallback.onCropped(model, result);
        } catch (RuntimeException | OutOfMemoryError e) {
            cropCallback.onCropFailed(e);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return super.onTouchEvent(event);
        }
        // Set before the detectors run, so their callbacks use the pivot for this event.
        if (event.getPointerCount() > 1) {
            mMidPntX = (event.getX(0) + event.getX(1)) / 2f;
            mMidPntY = (event.getY(0) + event.getY(1)) / 2f;
        }
        // Dragging is always on; zoom and rotation follow their flags.
        mGestureDetector.onTouchEvent(event);
        if (mScaleEnabled) {
            mScaleDetector.onTouchEvent(event);
        }
        if (mRotateEnabled) {
            mRotateDetector.onTouchEvent(event);
        }
        // The mask strips the pointer index. Since ACTION_POINTER_UP is a different action,
        // lifting one of two fingers does not snap the picture; only the last lift does.
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            setImageToWrapCropBounds();
        }
        // Every event is consumed once a bitmap exists, so the rest of the gesture keeps arriving.
        return true;
    }
}
