package com.elnenor.glfilter.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

/**
 * A GL filter: a program built by the subclass (createProgram), made on first use (checkProgram),
 * and the locations of its standard attributes (getGLSLValues).
 */
public abstract class AbstractFilter {
    protected Context mContext;

    /** 0 until checkProgram has created the program. */
    protected int mProgramHandle;

    protected int mPositionLocation = -1;

    protected int mTextureCoordLocation = -1;

    public AbstractFilter(Context context) {
        mContext = context;
    }

    protected abstract int createProgram(Context context);

    /** Creates the program once and reads its locations. */
    protected void checkProgram() {
        if (mProgramHandle == 0) {
            mProgramHandle = createProgram(mContext);
            if (mProgramHandle > 0) {
                getGLSLValues();
            }
        }
    }

    protected void getGLSLValues() {
        mPositionLocation = GLES20.glGetAttribLocation(mProgramHandle, "aPosition");
        mTextureCoordLocation = GLES20.glGetAttribLocation(mProgramHandle, "aTextureCoord");
    }

    /**
     * The bitmap for a texture source: a Bitmap as it is, a file path decoded with option as the
     * sample size (1 or less: full size), a resource id decoded from the context's resources;
     * null for anything else or a source that can't be decoded.
     */
    public Bitmap getBitmap(Object source, int option) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = Math.max(1, option);
        if (source instanceof Bitmap) {
            return (Bitmap) source;
        }
        if (source instanceof String) {
            return BitmapFactory.decodeFile((String) source, opts);
        }
        if (source instanceof Integer && mContext != null) {
            return BitmapFactory.decodeResource(mContext.getResources(), (Integer) source, opts);
        }
        return null;
    }

}
