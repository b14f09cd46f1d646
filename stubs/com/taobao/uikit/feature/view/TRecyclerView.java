/** Stand-in for the uikit widget library's TRecyclerView: a RecyclerView that holds uikit features (AbsFeature) called around its drawing and layout. */
package com.taobao.uikit.feature.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import com.taobao.uikit.feature.features.AbsFeature;
import com.taobao.uikit.feature.features.FeatureList;

public class TRecyclerView extends androidx.recyclerview.widget.RecyclerView {
    private final FeatureList<TRecyclerView> mFeatures = new FeatureList<>(this);

    public TRecyclerView(Context context) {
        super(context);
    }

    public TRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean addFeature(AbsFeature<? super TRecyclerView> feature) {
        return mFeatures.add(feature);
    }

    public <F extends AbsFeature<?>> F findFeature(Class<F> cls) {
        return mFeatures.find(cls);
    }

    public boolean removeFeature(Class<? extends AbsFeature<?>> cls) {
        return mFeatures.remove(cls);
    }

    public void clearFeatures() {
        mFeatures.clear();
    }

    @Override
    public void draw(Canvas canvas) {
        mFeatures.beforeDraw(canvas);
        super.draw(canvas);
        mFeatures.afterDraw(canvas);
    }

    @Override
    public void onDraw(Canvas canvas) {
        mFeatures.beforeOnDraw(canvas);
        super.onDraw(canvas);
        mFeatures.afterOnDraw(canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        mFeatures.beforeDispatchDraw(canvas);
        super.dispatchDraw(canvas);
        mFeatures.afterDispatchDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mFeatures.beforeOnLayout(changed, l, t, r, b);
        super.onLayout(changed, l, t, r, b);
        mFeatures.afterOnLayout(changed, l, t, r, b);
    }

    /** Told of a click on an item view. */
    public interface OnItemClickListener {
        void onItemClick(TRecyclerView parent, View view, int position, long id);
    }

    /** Told of a long click on an item view. */
    public interface OnItemLongClickListener {
        boolean onItemLongClick(TRecyclerView parent, View view, int position, long id);
    }

    private OnItemClickListener mItemClick;
    private OnItemLongClickListener mItemLongClick;

    public void setOnItemClickListener(OnItemClickListener l) {
        mItemClick = l;
        for (int i = 0; i < getChildCount(); i++) {
            listen(getChildAt(i));
        }
    }

    public void setOnItemLongClickListener(OnItemLongClickListener l) {
        mItemLongClick = l;
        for (int i = 0; i < getChildCount(); i++) {
            listen(getChildAt(i));
        }
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        listen(child);
    }

    /** A row keeps its own listeners unless an item listener is set. */
    private void listen(View child) {
        if (mItemClick != null) {
            child.setOnClickListener(v -> {
                int pos = getChildAdapterPosition(v);
                if (mItemClick != null && pos != NO_POSITION) {
                    mItemClick.onItemClick(this, v, pos, getAdapter() == null ? pos : getAdapter().getItemId(pos));
                }
            });
        }
        if (mItemLongClick != null) {
            child.setOnLongClickListener(v -> {
                int pos = getChildAdapterPosition(v);
                return mItemLongClick != null && pos != NO_POSITION
                        && mItemLongClick.onItemLongClick(this, v, pos, getAdapter() == null ? pos : getAdapter().getItemId(pos));
            });
        }
    }
}
