package com.talvario.designeritemize.ext;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pins the section header of the rows at the top of the list in a {@link StickyHeadContainer}.
 * Header rows are the adapter's rows of one view type. On each draw it finds the last header at or
 * above the first visible row: with none, the container is hidden; when it differs from the last
 * draw, the container is told; and the next header, once it reaches the container's bottom, pushes
 * the pinned one up.
 */
public class StickyItemDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeadContainer container;
    private final int stickyViewType;
    private OnStickyChangeListener onStickyChangeListener;
    private int stickyPosition = RecyclerView.NO_POSITION;

    public StickyItemDecoration(StickyHeadContainer container, int stickyViewType) {
        this.container = container;
        this.stickyViewType = stickyViewType;
    }

    public void setOnStickyChangeListener(OnStickyChangeListener onStickyChangeListener) {
        this.onStickyChangeListener = onStickyChangeListener;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) {
            return;
        }
        int firstVisible = parent.getChildAdapterPosition(parent.getChildAt(0));
        int header = RecyclerView.NO_POSITION;
        for (int i = Math.min(firstVisible, adapter.getItemCount() - 1); i >= 0; i--) {
            if (adapter.getItemViewType(i) == stickyViewType) {
                header = i;
                break;
            }
        }
        if (header == RecyclerView.NO_POSITION) {
            stickyPosition = RecyclerView.NO_POSITION;
            container.setVisibility(View.INVISIBLE);
            if (onStickyChangeListener != null) {
                onStickyChangeListener.onInvisible();
            }
            return;
        }
        if (header != stickyPosition) {
            stickyPosition = header;
            container.onDataChange(header);
        }
        // The next header row on screen pushes the pinned one up once its top passes the
        // container's bottom.
        int offset = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position > header && position != RecyclerView.NO_POSITION
                    && adapter.getItemViewType(position) == stickyViewType) {
                offset = Math.min(0, child.getTop() - container.getHeight());
                break;
            }
        }
        if (onStickyChangeListener != null) {
            onStickyChangeListener.onScrollChanged(offset);
        }
    }
}
