/*
 * Scales a bitmap to fill one dimension of the view's padded area and pins it to one edge, so the
 * overflow on the opposite side is cut off. The crop side comes from the cropType XML attribute or
 * setCropType. The bitmap comes from setImageBitmap, or from onDraw for drawables set in other
 * ways. The padded size comes from onSizeChanged. Each of these inputs calls updateCropMatrix,
 * which rebuilds the image matrix from whatever state is current.
 */
package com.allemex.businessimpl.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.allemex.businessimpl.R;

/**
 * 用以按指定方向裁切图片
 */
public class HSCropImageView extends AppCompatImageView {
    /**
     * With no crop type set, updateCropMatrix keeps scale 1 and no offset, so the bitmap draws at
     * natural size from the top-left.
     */
    public CropType mCropType;
    public Bitmap mBitmap;
    /**
     * Both are 0 until the first onSizeChanged, so a matrix built before then scales to 0 and is
     * rebuilt once sizes arrive.
     */
    public int vH;
    public int vW;

    public enum CropType {
        LEFT_CROP,
        RIGHT_CROP,
        TOP_CROP,
        BOTTOM_CROP
    }

    public HSCropImageView(Context context) {
        this(context, null);
    }

    public HSCropImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HSCropImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initTypeArray(context, attrs);
        initView();
    }

    public void setCropType(CropType cropType) {
        mCropType = cropType;
        updateCropMatrix();
    }


    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Storing the bitmap here lets the next onDraw see it as unchanged and skip a second
        // rebuild.
        mBitmap = bm;
        updateCropMatrix();

    }

    @Override
    public void onDraw(Canvas canvas) {
        // Keeps mBitmap in step with a drawable set by other setters, and recomputes the matrix
        // when the bitmap changes.
        if (this.getDrawable() instanceof BitmapDrawable) {
            Bitmap bm = ((BitmapDrawable) this.getDrawable()).getBitmap();
            if (bm != mBitmap) {
                mBitmap = bm;
                updateCropMatrix();
            }
        }
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        vH = this.getHeight() - this.getPaddingTop() - this.getPaddingBottom();
        vW = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
        updateCropMatrix();

    }

    public final void initTypeArray(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HSCropImageView);
        // An absent attribute gives -1, and it or any value outside 0 to 3 leaves mCropType null.
        int cropTypeInt = typedArray.getInt(R.styleable.HSCropImageView_cropType, -1);
        if (cropTypeInt == 0) {
            mCropType = CropType.LEFT_CROP;
        } else if (cropTypeInt == 1) {
            mCropType = CropType.RIGHT_CROP;
        } else if (cropTypeInt == 2) {
            mCropType = CropType.TOP_CROP;
        } else if (cropTypeInt == 3) {
            mCropType = CropType.BOTTOM_CROP;
        }
        typedArray.recycle();
    }

    public final void initView() {
        // No bitmap is set during construction, so this call can only swap a MATRIX scale type for
        // CENTER_CROP.
        if (mCropType != null) {
            updateCropMatrix();
        }

    }

    public final void updateCropMatrix() {
        if (mBitmap == null) {
            if (this.getScaleType() == ScaleType.MATRIX) {
                this.setScaleType(ScaleType.CENTER_CROP);
            }
            return;
        }
        this.setScaleType(ImageView.ScaleType.MATRIX);
        Matrix matrix = new Matrix();

        int bitmapHeight = mBitmap.getHeight();
        int bitmapWidth = mBitmap.getWidth();
        float scale = 1.0f;
        float translateX = 0;
        float translateY = 0;
        // Left and top crops keep the image at the origin. For example, an 800x400 bitmap in a
        // 300x200 area gets scale 200/400 = 0.5 and a drawn width of 400, and the right 100 pixels
        // are hidden.
        if (mCropType == CropType.LEFT_CROP) {
            scale = (float) vH / bitmapHeight;
        } else if (mCropType == CropType.RIGHT_CROP) {
            scale = (float) vH / bitmapHeight;
            // Aligns the right edges: in the same example translateX is 300 - 400 = -100, which
            // hides the left 100 pixels instead.
            translateX = vW - (bitmapWidth * scale);
        } else if (mCropType == CropType.TOP_CROP) {
            scale = (float) vW / bitmapWidth;
        } else if (mCropType == CropType.BOTTOM_CROP) {
            scale = (float) vW / bitmapWidth;
            // For example, a 300x600 bitmap in a 300x200 area has scale 1 and translateY 200 - 600
            // = -400, so only the bottom 200 rows show.
            translateY = vH - (bitmapHeight * scale);
        }

        matrix.setScale(scale, scale);
        // The offsets are rounded to whole pixels and applied after scaling, so they are in view
        // units rather than bitmap units.
        matrix.postTranslate(Math.round(translateX), Math.round(translateY));
        setImageMatrix(matrix);
    }

}
