/**
 * Stand-in for the picture-collage library's collage view (alipuzzle; a plain stand-in): shows a
 * layout's photo areas, each filled with its piece (a file, decoded by the loader, or a drawable),
 * and saves the collage through its saver.
 */
package com.taobao.ugcvision.alipuzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.taobao.ugcvision.alipuzzle.layout.ILayout;
import com.taobao.ugcvision.alipuzzle.loader.DefaultImageLoader;
import com.taobao.ugcvision.alipuzzle.save.ISaver;

import java.util.ArrayList;
import java.util.List;

public class PuzzleView extends View {

    /** Told of a tap on the collage. */
    public interface OnClickListener {
        void onClick();
    }

    /** How the collage is drawn (passed to the template parser). */
    public static class Config {
    }

    private final Config config = new Config();
    private final List<Drawable> pieces = new ArrayList<>();
    private ILayout layout;
    private DefaultImageLoader imageLoader;
    private ISaver saver;
    private OnClickListener clickListener;

    public PuzzleView(Context context) {
        super(context);
    }

    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Config getConfig() {
        return config;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }

    public void setImageLoader(DefaultImageLoader loader) {
        this.imageLoader = loader;
    }

    public void setSaver(ISaver saver) {
        this.saver = saver;
    }

    /** A new layout drops the pieces of the old one. */
    public void setLayout(ILayout layout, boolean animate) {
        this.layout = layout;
        pieces.clear();
        invalidate();
    }

    public void addPiece(String path) {
        Bitmap bitmap = imageLoader == null ? null : imageLoader.load(path);
        pieces.add(bitmap == null ? null : new BitmapDrawable(getResources(), bitmap));
        invalidate();
    }

    public void addPiece(Drawable drawable) {
        pieces.add(drawable);
        invalidate();
    }

    /** The area of a piece at the shown size; null when the layout has no such area. */
    public RectF getRectFOfPiece(int index) {
        return layout == null ? null : layout.getAreaRect(index);
    }

    /** Draws the collage at its shown size and hands it to the saver. */
    public void save(ISaver.OnSaveCallback callback) {
        if (layout == null || saver == null || layout.getRealWidth() <= 0 || layout.getRealHeight() <= 0) {
            callback.onFailed("no layout");
            return;
        }
        Bitmap collage = Bitmap.createBitmap(layout.getRealWidth(), layout.getRealHeight(), Bitmap.Config.ARGB_8888);
        drawPieces(new Canvas(collage));
        saver.save(collage, callback);
    }

    private void drawPieces(Canvas canvas) {
        for (int i = 0; layout != null && i < pieces.size(); i++) {
            RectF area = layout.getAreaRect(i);
            Drawable piece = pieces.get(i);
            if (area != null && piece != null) {
                Rect bounds = new Rect();
                area.round(bounds);
                piece.setBounds(bounds);
                piece.draw(canvas);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawPieces(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && clickListener != null) {
            clickListener.onClick();
        }
        return true;
    }
}
