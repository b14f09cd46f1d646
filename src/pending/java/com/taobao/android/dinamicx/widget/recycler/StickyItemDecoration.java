/*
 * Draws copies of sticky adapter items over a RecyclerView and pins each one at its offset until
 * the next group's header pushes it upward. For each child, getItemOffsets first rebuilds the set
 * of visible sticky groups, pools and detaches header views outside that set, and reserves space
 * above each sticky item for its header. onDrawOver then draws a header for each sticky child, and
 * for the first child when it lies inside a sticky group. Headers come from the in-use map keyed
 * by group id, then from the per-view-type pool, then from the adapter. Each draw also reports
 * stuck and unstuck transitions back to the adapter.
 */
package com.taobao.android.dinamicx.widget.recycler;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.taobao.android.dinamic.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class StickyItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * While this is null, onDrawOver and getItemOffsets return without drawing or offsetting.
     */
    private IStickyAdapter stickyAdapter;

    /**
     * Optional container that receives header views; obtainStickyHolder adds them only when it is
     * non-null.
     */
    private StickyLayout stickyLayout;

    // 复用池
    private SparseArray<List<RecyclerView.ViewHolder>> recycledHolders = new SparseArray<List<RecyclerView.ViewHolder>>();
    // 使用池
    private SparseArray<RecyclerView.ViewHolder> attachedHolders = new SparseArray<RecyclerView.ViewHolder>();

    /**
     * Group ids of sticky items in the current layout, cleared and rebuilt by updateActiveGroups
     * on every getItemOffsets call.
     */
    private Set<Integer> activeGroupIds = new HashSet<Integer>();

    /**
     * Positions stored as strings that were last reported stuck, so onStickyStateChanged fires
     * only when the state changes.
     */
    private List<String> stuckPositions = new ArrayList<String>();

    public StickyItemDecoration() {
    }

    /**
     * Sets the sticky adapter.
     *
     * @param adapter The sticky adapter.
     */
    public void setStickyAdapter(RecyclerView.Adapter adapter) {
        // An adapter that is not an IStickyAdapter leaves any previously set adapter in place.
        if (adapter instanceof IStickyAdapter) {
            this.stickyAdapter = (IStickyAdapter) adapter;
        }
    }

    /**
     * 设置悬浮 view 的容器
     */
    public void setStickyLayout(StickyLayout layout) {
        this.stickyLayout = layout;
    }

    /**
     * 绘制悬浮头部
     */
    @Override
    public void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        super.onDrawOver(canvas, recyclerView, state);

        if (stickyAdapter == null) {
            return;
        }

        int childCount = recyclerView.getChildCount();
        // 仅处理 BaseStickyAdapter 类型的适配器
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Drawing also requires the RecyclerView's own adapter to be a BaseStickyAdapter, not just
        // a sticky adapter set here.
        if (!(adapter instanceof BaseStickyAdapter)) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);
            int adapterPosition = recyclerView.getChildAdapterPosition(child);
            // The first visible child counts when it sits inside a sticky group, so the group's
            // header stays pinned after its sticky item scrolls away.
            if (isStickyPosition(adapterPosition) || (i == 0 && stickyAdapter.isInStickyGroup(adapterPosition))) {
                drawStickyHeader(canvas, recyclerView, child, adapter, adapterPosition, i);
            }
        }
    }

    private void drawStickyHeader(Canvas canvas, RecyclerView recyclerView, View child, RecyclerView.Adapter adapter, int adapterPosition, int currentChild) {
        RecyclerView.ViewHolder headerHolder = obtainStickyHolder(recyclerView, adapterPosition, true);
        View header = headerHolder.itemView;
        canvas.save();

        Rect decorsRect = new Rect();
        // The combined insets of all decorations for this child, so the header starts at the same
        // left edge as the child's content.
        if (null != recyclerView && null != recyclerView.getLayoutManager()) {
            recyclerView.getLayoutManager().calculateItemDecorationsForChild(child, decorsRect);
        }
        int left = recyclerView.getPaddingLeft() + decorsRect.left;
        int top = getStickyOffsetY(recyclerView, adapter.getItemCount(), child, header, adapterPosition, currentChild);
        int bottom = top + header.getMeasuredHeight();

        // Headers fully above or below the list are skipped before any stuck-state callback.
        if (bottom <= 0 || top >= recyclerView.getMeasuredHeight()) {
            canvas.restore();
            return;
        }

        if (isStickyPosition(adapterPosition)) {
            String key = String.valueOf(adapterPosition);
            // Stuck means drawn at exactly y 0; a negative top, from being pushed up by the next
            // group, changes nothing.
            if (top == 0) {
                if (!stuckPositions.contains(key)) {
                    stuckPositions.add(key);
                    stickyAdapter.onStickyStateChanged(adapterPosition, true);
                }
            } else if (top > 0) {
                if (stuckPositions.contains(key)) {
                    stuckPositions.remove(key);
                    stickyAdapter.onStickyStateChanged(adapterPosition, false);
                }
            }
        }

        // The view is laid out at the bounds it was just drawn at, so its real position matches
        // the drawn one.
        canvas.translate(left, top);
        header.draw(canvas);
        canvas.restore();
        header.layout(left, top, header.getMeasuredWidth() + left, bottom);
    }

    private RecyclerView.ViewHolder getAttachedHolder(int groupId) {
        return attachedHolders.get(groupId);
    }

    /**
     * Places the header directly above its child, but never higher than the adapter's pinned
     * offset. Example: child y 30 and header height 50 give top -20, and a pinned offset of 0
     * makes it 0. For the first child it also finds the first later sticky child of another group.
     * If that child's y is less than both header heights combined, the negative difference is
     * returned. Example: heights 50 and 50 with the next child at y 80 give -20, so the current
     * header slides up.
     */
    private int getStickyOffsetY(RecyclerView recyclerView, int itemCount, View child, View header, int adapterPosition, int currentChild) {
        int top = (int) child.getY() - header.getHeight();
        int pinnedOffset = getStickyHeaderPadding(adapterPosition);
        if (currentChild == 0) {
            int childCount = recyclerView.getChildCount();
            // Find next header.
            int groupId = stickyAdapter.getGroupId(adapterPosition);
            for (int i = 1; i < childCount; i++) {
                int nextAdapterPosition = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(i));
                // Children without an adapter position, such as ones being removed, are skipped.
                if (nextAdapterPosition == -1) {
                    continue;
                }
                boolean isStickyPosition = stickyAdapter.isInStickyGroup(nextAdapterPosition);
                if (isStickyPosition && groupId != stickyAdapter.getGroupId(nextAdapterPosition)) {
                    View next = recyclerView.getChildAt(i);
                    RecyclerView.ViewHolder nextHolder = obtainStickyHolder(recyclerView, nextAdapterPosition, false);
                    View nextView = nextHolder.itemView;
                    int sOffset = (int) next.getY() - (header.getHeight() + nextView.getHeight());
                    if (sOffset < 0) {
                        return sOffset;
                    }
                    break;
                }
            }
            return Math.max(pinnedOffset, top);
        }
        return Math.max(pinnedOffset, top);
    }

    /**
     * Falls back to 0 when no sticky adapter is set.
     */
    private int getStickyHeaderPadding(int adapterPositon) {
        if (stickyAdapter == null) {
            return 0;
        }
        return stickyAdapter.getStickyOffset(adapterPositon);
    }

    private boolean isStickyPosition(int position) {
        return (stickyAdapter != null && stickyAdapter.isStickyItem(position));
    }

    private void attachHolder(int groupId, RecyclerView.ViewHolder holder) {
        attachedHolders.put(groupId, holder);
    }

    /**
     * The pool key is getItemViewType called with the group id, the same lookup obtainStickyHolder
     * uses, so pooled holders are found again.
     */
    private void recycleHolder(int groupId, RecyclerView.ViewHolder holder) {
        attachedHolders.remove(groupId);
        if (holder == null) {
            return;
        }

        int type = stickyAdapter.getItemViewType(groupId);
        List<RecyclerView.ViewHolder> holders = recycledHolders.get(type);
        if (holders == null) {
            holders = new LinkedList<RecyclerView.ViewHolder>();
            recycledHolders.put(type, holders);
        }
        holders.add(holder);
    }

    /**
     * 获取可复用 view
     */
    public RecyclerView.ViewHolder obtainStickyHolder(RecyclerView recyclerView, int adapterPosition, boolean attachStickyLayout) {
        // Lookup order is the in-use map by group id, then the pool for the group's view type,
        // then a new holder from the adapter.
        int groupId = stickyAdapter.getGroupId(adapterPosition);
        // 使用池取
        RecyclerView.ViewHolder holder = getAttachedHolder(groupId);
        // Groups listed here have their in-use holder recycled and rebound, and the id is then
        // removed from the list so the rebind happens once per request.
        List<Integer> stickyIds = stickyAdapter.getStickyIdsToRefresh();
        int indexOfSticky = -1;
        if (stickyIds != null) {
            indexOfSticky = stickyIds.indexOf(groupId);
        }

        // 如果当前悬浮 view 对应的 groupId 在数据源 stickyIds 中，则将其回收再重新获取一个
        if (holder != null && indexOfSticky >= 0) {
            recycleHolder(groupId, holder);
            holder = null;
        }

        if (holder == null) {
            // 复用池取
            List<RecyclerView.ViewHolder> holders = recycledHolders.get(stickyAdapter.getItemViewType(groupId));
            // The pool is consumed from the front.
            if (holders != null && holders.size() > 0) {
                holder = holders.remove(0);
            }

            // 均获取不到重新创建
            if (holder == null) {
                holder = stickyAdapter.onCreateViewHolder(recyclerView, stickyAdapter.getItemViewType(groupId));
            }

            View header = holder.itemView;
            // recycleInactiveViews reads these tags back to find the holder and its group.
            header.setTag(R.id.dx_recycler_sticky_holder, holder);
            header.setTag(R.id.dx_recycler_sticky_key, groupId);
            // 绑定数据
            stickyAdapter.bindStickyViewHolder(holder, groupId);

            if (indexOfSticky >= 0) {
                stickyIds.remove(indexOfSticky);
            }

            ViewGroup.LayoutParams layoutParams = header.getLayoutParams();
            int left = 0;
            int top = 0;
            int right = 0;
            int bottom = 0;

            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                left = marginLayoutParams.leftMargin;
                top = marginLayoutParams.topMargin;
                right = marginLayoutParams.rightMargin;
                bottom = marginLayoutParams.bottomMargin;
            }

            // Width is exact: the RecyclerView width minus its padding and the header's side
            // margins. Height is unspecified, so the header takes its natural height.
            int widthSpec = View.MeasureSpec.makeMeasureSpec((recyclerView.getMeasuredWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight() - left - right), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            header.measure(widthSpec, heightSpec);

            // 用实际尺寸布局
            header.layout(left, top, header.getMeasuredWidth() + left, header.getMeasuredHeight() + top);
            attachHolder(groupId, holder);
        }


        // The view is added only once, since a parented view is skipped, and only when requested;
        // getStickyOffsetY passes false when it only peeks at the next header.
        if (attachStickyLayout && holder.itemView.getParent() == null && stickyLayout != null) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            stickyLayout.addView(holder.itemView, layoutParams);
        }

        return holder;
    }

    /**
     * 重置每个 viewHolder 的 offset ，为粘性 header 预留空间
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reset first so non-sticky children and early returns leave zero offsets.
        outRect.set(0, 0, 0, 0);
        if (parent.getAdapter() == null || stickyAdapter == null) {
            return;
        }
        int adapterPosition = parent.getChildAdapterPosition(view);

        // Runs on every child's call, so active groups and inactive-view recycling track the
        // latest layout.
        updateActiveGroups(parent);

        if (!isStickyPosition(adapterPosition)) {
            return;
        }

        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        RecyclerView.ViewHolder holder = obtainStickyHolder(parent, adapterPosition, true);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();

        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) lp;
            left = p.leftMargin;
            top = p.topMargin;
            right = p.rightMargin;
            bottom = p.bottomMargin;
        }
        // Reserves the header's measured height minus its top margin. Example: a header 120 tall
        // with a top margin of 20 reserves 100.
        final int height = holder.itemView.getMeasuredHeight() - top;
        outRect.set(left, height, right, bottom);
    }

    /**
     * Matching views are collected first and removed afterwards, so removal does not shift the
     * indices being iterated.
     */
    private void recycleInactiveViews() {
        List<View> toRemove = new ArrayList<View>(0);
        int count = stickyLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = stickyLayout.getChildAt(i);
            int adapterPosition = (Integer) view.getTag(R.id.dx_recycler_sticky_key);
            int groupId = stickyAdapter.getGroupId(adapterPosition);
            if (!activeGroupIds.contains(groupId)) {
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) view.getTag(R.id.dx_recycler_sticky_holder);
                recycleHolder(groupId, holder);
                toRemove.add(view);
            }
        }
        for (View view : toRemove) {
            stickyLayout.removeView(view);
        }
    }

    private void updateActiveGroups(RecyclerView recyclerView) {
        activeGroupIds.clear();
        int count = recyclerView.getChildCount();
        for (int i = 0; i < count; i++) {
            int adapterPosition = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(i));
            // Uses the same selection rule as onDrawOver, so only groups that will be drawn stay
            // active.
            if (isStickyPosition(adapterPosition) || (i == 0 && stickyAdapter.isInStickyGroup(adapterPosition))) {
                activeGroupIds.add(stickyAdapter.getGroupId(adapterPosition));
            }
        }
        recycleInactiveViews();
    }

    /**
     * No unstick callbacks are sent, so positions already drawn at top 0 are reported stuck again
     * on the next draw.
     */
    public void clearStuckPositions() {
        stuckPositions.clear();
    }


}
