/*
 * Acts as the nested-scrolling parent of a root RecyclerView that contains a child RecyclerView,
 * rerouting the root's vertical scroll deltas once the child list sits exactly at the header
 * offset given by setTopHeight. setRoot and setCurrentChild supply the two lists, and nested
 * scrolling is accepted only once a child list is set. Each rerouted step reports a settling state
 * to the OnScrollListener and runs an exposure pass; the end of a nested scroll reports an idle
 * state. Layout passes also run exposure.
 */
package com.talvario.designerdxc.core.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.android.dxcontainer.DXContainerExposeManager;
import com.taobao.android.dxcontainer.IDXContainerWrapper;
import com.taobao.android.dxcontainer.adapter.DXContainerBaseLayoutManager;
import com.taobao.android.dxcontainer.vlayout.layout.MarginLayoutHelper;
import com.taobao.uikit.extend.feature.features.ImageLoadFeature;
import com.taobao.uikit.feature.view.TImageView;
import com.ut.mini.exposure.TrackerFrameLayout;

public class TalvarioRootContainer extends TrackerFrameLayout implements IDXContainerWrapper,
    NestedScrollingParent2 {
    private static final String TAG = "HomePageRootLayout";

    private DXContainerExposeManager mExposeManager;

    /**
     * Offset at which the child list counts as pinned; compared for exact equality with the
     * child's top inside the root, and stored as given with no unit conversion.
     */
    private int mListHeadY = 0;

    private RecyclerView mRootList, mChildList;

    private OnScrollListener mOnScrollListener;

    /**
     * Axes of the nested scroll in progress; reset to none when it stops.
     */
    private int mAxes;

    private final boolean needImageSmoothStrategy = false;

    private ImageLoadFeature getImageLoadFeature(TImageView imageView) {
        return imageView.findFeature(ImageLoadFeature.class);
    }

    /**
     * Walks up from child to the ancestor that is a direct child of parent and returns that
     * ancestor's top; e.g. a child list inside a root item whose top is 120 gives 120. A null
     * child, including a chain that runs out of parents, gives Integer.MAX_VALUE.
     */
    private int getViewTop(View parent, View child) {
        if (child == null) {
            return Integer.MAX_VALUE;
        }
        if (child.getParent() == parent) {
            return child.getTop();
        }
        return getViewTop(parent, (View)child.getParent());

    }

    /**
     * Prefers the child list when set; any Throwable from the expose manager is swallowed so
     * scroll and layout handling continue.
     */
    private void handlerExposure() {
        if (mExposeManager != null) {
            try {
                if (mChildList != null) {
                    mExposeManager.c(mChildList);
                } else if (mRootList != null) {
                    mExposeManager.c(mRootList);
                }
            } catch (Throwable e) {

            }
        }
    }

    private void handlerScrolled() {

        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(mRootList, mChildList, RecyclerView.SCROLL_STATE_IDLE);
        }
        resumeImages();

    }

    private void handlerScrolling() {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(mRootList, mChildList, RecyclerView.SCROLL_STATE_SETTLING);
        }
        pauseImages();
    }

    /**
     * True only when item 0 of the child list is laid out and its top lies above marginTop, the
     * sum of two values read from the first helper entry (0 if that entry is null); e.g. 8 and 12
     * give 20, so a top of 15 returns true. A null child, another layout manager type, an empty
     * helper list or a recycled item 0 all give false.
     */
    private boolean isFirstViewReachTop() {
        if (mChildList == null) {
            return false;
        }
        boolean flag = false;
        if (mChildList.getLayoutManager() instanceof DXContainerBaseLayoutManager) {
            DXContainerBaseLayoutManager dxBaseLayoutManager
                = (DXContainerBaseLayoutManager)mChildList.getLayoutManager();
            if (dxBaseLayoutManager != null) {
                if (dxBaseLayoutManager.h0() != null && dxBaseLayoutManager.h0().isEmpty() == false) {
                    MarginLayoutHelper marginLayoutHelper = (MarginLayoutHelper)dxBaseLayoutManager.h0().get(0);
                    int marginTop = marginLayoutHelper != null ? marginLayoutHelper.x() + marginLayoutHelper.z() : 0;
                    View view = dxBaseLayoutManager.findViewByPosition(0);
                    if (view != null && view.getTop() < marginTop) {
                        flag = true;
                    }
                }
            }

        }

        return flag;
    }

    // 子列表吸顶后，由子列表或根列表消费滚动距离
    private void onParentScrolling(int distance, int dy, int[] consumed) {
        // Acts only when the child's top equals mListHeadY exactly; otherwise consumed is left
        // alone and the root scrolls itself.
        if (distance == mListHeadY) {
            // For dy > 0 the child scrolls first, then the root; setting consumed[1] keeps the
            // root from applying the same delta again, and when neither can scroll the root's
            // non-touch scroll is stopped.
            if (dy > 0) {
                if (mChildList != null) {
                    if (mChildList.canScrollVertically(dy)) {
                        scrollBy(mChildList, dy);
                        consumed[1] = dy;
                    } else {
                        if (mRootList.canScrollVertically(dy)) {
                            scrollBy(mRootList, dy);
                            consumed[1] = dy;
                        } else {
                            ViewCompat.stopNestedScroll(mRootList, ViewCompat.TYPE_NON_TOUCH);

                        }

                    }

                    // Without this return the final else would stop the nested scroll right after
                    // a handled dy > 0.
                    return;
                }
            }

            // For dy < 0 the child takes the delta while it can scroll up or its first item is
            // still above the margin line; otherwise the non-touch scroll is stopped and the root
            // keeps this delta.
            if (dy < 0) {
                if (mChildList != null && (mChildList.canScrollVertically(dy) || isFirstViewReachTop())) {
                    consumed[1] = dy;
                    scrollBy(mChildList, dy);
                } else {
                    ViewCompat.stopNestedScroll(mRootList, ViewCompat.TYPE_NON_TOUCH);
                }
            } else {
                // Reached for dy == 0 and for dy > 0 when no child list is set.
                ViewCompat.stopNestedScroll(mRootList, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }

    private void pause(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup)view;
            int size = viewGroup.getChildCount();
            for (int i = 0; i < size; i++) {
                pause(viewGroup.getChildAt(i));
            }
        } else if (view instanceof TImageView) {
            ImageLoadFeature imageLoadFeature = getImageLoadFeature((TImageView)view);
            if (imageLoadFeature != null) {
                imageLoadFeature.pause();
            }
        }
    }

    private void resume(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup)view;
            int size = viewGroup.getChildCount();
            for (int i = 0; i < size; i++) {
                resume(viewGroup.getChildAt(i));
            }
        } else if (view instanceof TImageView) {
            ImageLoadFeature imageLoadFeature = getImageLoadFeature((TImageView)view);
            if (imageLoadFeature != null) {
                imageLoadFeature.resume();
            }
        }
    }

    /**
     * Each rerouted delta reports SCROLL_STATE_SETTLING and reruns exposure, so exposure runs once
     * per consumed step.
     */
    private void scrollBy(ViewGroup parent, int dy) {
        parent.scrollBy(0, dy);
        handlerScrolling();
        handlerExposure();
    }

    public TalvarioRootContainer(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getNestedScrollAxes() {
        return mAxes;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        handlerExposure();
    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        return super.onNestedFling(target, velocityX, velocityY, consumed);
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        return super.onNestedPreFling(target, velocityX, velocityY);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        if (mChildList == null) {
            return;
        }
        // A MAX_VALUE distance means the child is not inside the root's tree, so nothing is
        // rerouted.
        int distance = getViewTop(mRootList, mChildList);
        if (distance == Integer.MAX_VALUE) {
            return;
        }
        // Only pre-scrolls from the root are rerouted; scrolls started by other targets pass
        // through with consumed unchanged.
        if (target == mRootList) {
            onParentScrolling(distance, dy, consumed);
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
        int dyUnconsumed, int type) {
        // A step that moved nothing yet left distance unconsumed has reached an edge, so the
        // non-touch scroll stops there.
        if (dyConsumed == 0 && dyUnconsumed != 0) {
            ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
        }
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {

        mAxes = axes;

    }

    @Override
    public boolean onStartNestedScroll(@Nullable View child, @NonNull View target, int axes, int type) {

        // Refuses horizontal or mixed axes and any scroll before setCurrentChild, so no other
        // nested callback runs in those cases.
        return mChildList != null && axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        // Touch and non-touch stops both report SCROLL_STATE_IDLE, so a drag followed by a fling
        // reports idle twice.
        mAxes = ViewCompat.SCROLL_AXIS_NONE;
        if (ViewCompat.TYPE_TOUCH == type) {
            handlerScrolled();
        }
        if (ViewCompat.TYPE_NON_TOUCH == type) {
            handlerScrolled();
        }
    }

    @Override
    public void setCurrentChild(ViewGroup child) {
        // Both setters cast to RecyclerView, so any other ViewGroup throws ClassCastException.
        mChildList = (RecyclerView)child;

    }

    @Override
    public void setDXContainerExposeManager(DXContainerExposeManager manager) {
        mExposeManager = manager;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    @Override
    public void setRoot(ViewGroup root) {
        mRootList = (RecyclerView)root;
    }

    @Override
    public void setTopHeight(int heightDP) {
        mListHeadY = heightDP;

    }

    public void pauseImages() {
    }

    public void resumeImages() {
    }

    /**
     * scrollStateType is SCROLL_STATE_SETTLING for each rerouted step and SCROLL_STATE_IDLE when a
     * nested scroll stops.
     */
    public interface OnScrollListener {
        public void onScroll(ViewGroup root, ViewGroup child, int scrollStateType);
    }
}
