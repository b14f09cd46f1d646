package com.talvario.designermine.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * A filter picker that lays its options out in a row. Folded, it shows the selected option only;
 * a tap unfolds all options, and picking one selects it, folds the row and reports the position.
 */
public class HorizontalSpinner extends LinearLayout {

    public interface OnStateChangeListener {
        void onStateChanged(boolean isShowing);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private ArrayAdapter<?> adapter;
    private int selected = 0;
    private boolean showing = false;
    private OnStateChangeListener stateChangeListener;
    private OnItemClickListener itemClickListener;

    public HorizontalSpinner(Context context) {
        this(context, null);
    }

    public HorizontalSpinner(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setAdapter(ArrayAdapter<?> adapter) {
        this.adapter = adapter;
        selected = 0;
        showing = false;
        render();
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public int getSelectedPosition() {
        return selected;
    }

    public boolean isShowing() {
        return showing;
    }

    private void render() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View child = adapter.getView(i, null, this);
            child.setSelected(i == selected);
            child.setVisibility(showing || i == selected ? VISIBLE : GONE);
            child.setOnClickListener(v -> onOptionClick(position));
            addView(child);
        }
    }

    private void onOptionClick(int position) {
        if (!showing) {
            setShowing(true);
            return;
        }
        selected = position;
        setShowing(false);
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
        }
    }

    private void setShowing(boolean showing) {
        this.showing = showing;
        render();
        if (stateChangeListener != null) {
            stateChangeListener.onStateChanged(showing);
        }
    }
}
