/*
 * A seek bar that installs a fixed drawable as its thumb when inflated from XML. It also keeps its
 * own reference to the thumb, so getThumb can answer on platforms where the base class has no
 * getter.
 */
package com.taobao.taopai.business.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;

import com.taobao.ihomed.R;

public class PlayerSeekBar extends AppCompatSeekBar {

    private Drawable drawable_2;

    private int degree = 0;
    private Matrix matrix = new Matrix();

    public PlayerSeekBar(Context context) {
        super(context);
    }

    public PlayerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the XML constructor installs this thumb; a view built from a Context alone keeps
        // the default thumb.
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.tp_music_sound_seek_bar);
        setThumb(drawable);

    }

    /**
     * super receives the new thumb. The new thumb is also kept in
     * drawable_2 and takes over the old one's bounds.
     */
    @Override
    public void setThumb(Drawable thumb) {
        // save bounds
        Rect localRect = null;
        // drawable_2 is null on the first call, so the first thumb keeps its own bounds.
        if (drawable_2 != null)
            localRect = drawable_2.getBounds();

        // call super
        super.setThumb(thumb);

        // save drawable
        drawable_2 = thumb;

        // restore bounds
        if (localRect != null && drawable_2 != null)
            drawable_2.setBounds(localRect);
    }

    @Override
    public Drawable getThumb() {
        // From API 16 the base class exposes getThumb; below that, the reference saved in setThumb
        // is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            return super.getThumb();
        else
            return drawable_2;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

}
