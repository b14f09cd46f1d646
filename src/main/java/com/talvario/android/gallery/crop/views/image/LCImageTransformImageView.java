package com.talvario.android.gallery.crop.views.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.talvario.android.gallery.preview.BitMapPreviewLoadTask;

/**
 * An image view whose picture is placed by a matrix (scale, rotation, translation) that the crop
 * screen changes; it loads its picture from a URI and reports each change to its listener.
 */
public class LCImageTransformImageView extends AppCompatImageView {

    public interface TransformImageListener {
        void onLoadComplete();

        void onLoadFailure(@NonNull Exception e);

        void onRotate(float currentAngle);

        void onScale(float currentScale);

        void onTranslate(float centerDiffX, float centerDiffY);

        /** A matrix given through setTransformMatrix has been put on the loaded picture. */
        void onTransformApplied();
    }

    private static final int MAX_BITMAP_SIZE = 2048;

    protected final Matrix mCurrentImageMatrix = new Matrix();
    /** The matrix of an earlier crop of the same picture, put back once it is loaded; null if none. */
    public Matrix mLastCropMatrix;
    protected TransformImageListener mTransformImageListener;
    protected Bitmap mBitmap;
    private final float[] mMatrixValues = new float[9];

    public LCImageTransformImageView(Context context) {
        this(context, null);
    }

    public LCImageTransformImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LCImageTransformImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        mTransformImageListener = listener;
    }

    public void setTransformMatrix(Matrix matrix) {
        mLastCropMatrix = matrix == null ? null : new Matrix(matrix);
    }

    /** Whether an earlier crop's matrix is to be (or has been) put back. */
    public boolean isTransformBefore() {
        return mLastCropMatrix != null;
    }

    /**
     * Loads the picture (scaled down to at most 2048 px a side) off the main thread. outputUri is
     * not kept: the crop screen saves the cut picture itself.
     */
    public void setImageUri(@NonNull Uri imageUri, @Nullable Uri outputUri) throws Exception {
        new BitMapPreviewLoadTask(imageUri, MAX_BITMAP_SIZE, MAX_BITMAP_SIZE,
                new BitMapPreviewLoadTask.BitmapPreviewLoadCallback() {
                    @Override
                    public void onBitmapLoaded(@NonNull Bitmap bitmap) {
                        mBitmap = bitmap;
                        setImageBitmap(bitmap);
                        onImageLoaded();
                        if (mTransformImageListener != null) {
                            mTransformImageListener.onLoadComplete();
                        }
                    }

                    @Override
                    public void onBitmapLoadFailed(@NonNull Exception e) {
                        if (mTransformImageListener != null) {
                            mTransformImageListener.onLoadFailure(e);
                        }
                    }
                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getContext());
    }

    /** Places the freshly loaded picture. */
    protected void onImageLoaded() {
        if (mLastCropMatrix != null) {
            mCurrentImageMatrix.set(mLastCropMatrix);
            applyMatrix();
            if (mTransformImageListener != null) {
                mTransformImageListener.onTransformApplied();
            }
        } else {
            applyMatrix();
        }
    }

    public Bitmap getViewBitmap() {
        return mBitmap;
    }

    public Matrix getCurrentMatrix() {
        return new Matrix(mCurrentImageMatrix);
    }

    public float getCurrentScale() {
        mCurrentImageMatrix.getValues(mMatrixValues);
        return (float) Math.hypot(mMatrixValues[Matrix.MSCALE_X], mMatrixValues[Matrix.MSKEW_Y]);
    }

    public float getCurrentAngle() {
        return getMatrixAngle(mCurrentImageMatrix);
    }

    /** The rotation of the matrix in degrees (clockwise positive), 0 for a null matrix. */
    public float getMatrixAngle(@Nullable Matrix matrix) {
        if (matrix == null) {
            return 0f;
        }
        matrix.getValues(mMatrixValues);
        return (float) -(Math.atan2(mMatrixValues[Matrix.MSKEW_X], mMatrixValues[Matrix.MSCALE_X]) * (180 / Math.PI));
    }

    public void postTranslate(float deltaX, float deltaY) {
        if (deltaX != 0 || deltaY != 0) {
            mCurrentImageMatrix.postTranslate(deltaX, deltaY);
            applyMatrix();
            if (mTransformImageListener != null) {
                mTransformImageListener.onTranslate(deltaX, deltaY);
            }
        }
    }

    public void postScale(float deltaScale, float px, float py) {
        if (deltaScale != 0 && deltaScale != 1) {
            mCurrentImageMatrix.postScale(deltaScale, deltaScale, px, py);
            applyMatrix();
            if (mTransformImageListener != null) {
                mTransformImageListener.onScale(getCurrentScale());
            }
        }
    }

    public void postRotate(float deltaAngle, float px, float py) {
        if (deltaAngle != 0) {
            mCurrentImageMatrix.postRotate(deltaAngle, px, py);
            applyMatrix();
            if (mTransformImageListener != null) {
                mTransformImageListener.onRotate(getCurrentAngle());
            }
        }
    }

    /** Rotates about the centre of the view. */
    public void postRotate(float deltaAngle) {
        postRotate(deltaAngle, getWidth() / 2f, getHeight() / 2f);
    }

    protected void applyMatrix() {
        setImageMatrix(new Matrix(mCurrentImageMatrix));
    }
}
