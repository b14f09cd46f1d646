/*
 * Widgets, listeners and decorations pass through to AndroidX; the AndroidX callbacks are final
 * and cast the view to this class before calling the support-typed overloads that subclasses
 * override.
 */
package android.support.v7.widget;

/** Stand-in for the Android support library's RecyclerView: the AndroidX one it became (androidx.recyclerview.widget.RecyclerView). */
public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerView(android.content.Context context) {
        super(context);
        setItemAnimator(new DefaultItemAnimator());
    }

    public RecyclerView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
        setItemAnimator(new DefaultItemAnimator());
    }

    public RecyclerView(android.content.Context context, android.util.AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setItemAnimator(new DefaultItemAnimator());
    }

    /** The support library's scroll listener, whose callbacks take this RecyclerView: AndroidX calls are passed on to them. */
    public abstract static class OnScrollListener extends androidx.recyclerview.widget.RecyclerView.OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }

        @Override
        public final void onScrollStateChanged(androidx.recyclerview.widget.RecyclerView recyclerView, int newState) {
            onScrollStateChanged((RecyclerView) recyclerView, newState);
        }

        @Override
        public final void onScrolled(androidx.recyclerview.widget.RecyclerView recyclerView, int dx, int dy) {
            onScrolled((RecyclerView) recyclerView, dx, dy);
        }
    }
    /** The support library's item decoration, whose callbacks take this RecyclerView: AndroidX calls are passed on to them. */
    public abstract static class ItemDecoration extends androidx.recyclerview.widget.RecyclerView.ItemDecoration {
        public void onDraw(android.graphics.Canvas c, RecyclerView parent, State state) {
        }

        public void onDrawOver(android.graphics.Canvas c, RecyclerView parent, State state) {
        }

        public void getItemOffsets(android.graphics.Rect outRect, android.view.View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }

        @Override
        public final void onDraw(android.graphics.Canvas c, androidx.recyclerview.widget.RecyclerView parent, State state) {
            onDraw(c, (RecyclerView) parent, state);
        }

        @Override
        public final void onDrawOver(android.graphics.Canvas c, androidx.recyclerview.widget.RecyclerView parent, State state) {
            onDrawOver(c, (RecyclerView) parent, state);
        }

        @Override
        public final void getItemOffsets(android.graphics.Rect outRect, android.view.View view,
                androidx.recyclerview.widget.RecyclerView parent, State state) {
            getItemOffsets(outRect, view, (RecyclerView) parent, state);
        }
    }
}
