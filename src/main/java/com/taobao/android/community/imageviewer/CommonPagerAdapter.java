/*
 * Feeds a ViewPager with one PageViewItemLayout per MediaModel, plus up to two optional trailing
 * pages: a custom last view and a loading view. setPrimaryItem records the page that is showing,
 * and isZoomUp and getCurrentView read it. getItemPosition returns POSITION_NONE, so each
 * notifyDataSetChanged from setData, setLastView or setLastLoadingView makes the pager drop and
 * rebuild every live page. The sizeInPos and needPlay maps, the listeners and the current position
 * are handed to each layout when it is built.
 */
package com.taobao.android.community.imageviewer;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.android.community.imageviewer.data.MediaModel;
import com.taobao.android.community.imageviewer.view.PageViewItemLayout;

import java.util.HashMap;
import java.util.List;

public class CommonPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<MediaModel> dataList;
    private View mLastLoadingView;
    private View mLastView;
    private View mCurrentView;
    /**
     * Stays -1 until the first setPrimaryItem call, so pages built before then receive -1 as the
     * current position.
     */
    private int currentPositon = -1;
    private View.OnClickListener onClickListener;
    private PageViewItemLayout.TranslationListener translationListener;
    private boolean isFirstLoad = true;
    private ScaleGestureDetector.OnScaleGestureListener scaleGestureListener;
    private GestureDetector.SimpleOnGestureListener simpleOnGestureListener;
    private boolean isAutoPlay = true;
    private String pageName;
    /**
     * The same map instances are passed to every page layout, so per-position state written by one
     * page is visible to the others.
     */
    private HashMap<Integer, String> sizeInPos = new HashMap();
    private HashMap<Integer, Boolean> needPlay = new HashMap();

    public void setTranslationListener(PageViewItemLayout.TranslationListener translationListener) {
        this.translationListener = translationListener;
    }

    public void setScaleGestureListener(ScaleGestureDetector.OnScaleGestureListener scaleGestureListener) {
        this.scaleGestureListener = scaleGestureListener;
    }

    public void setSimpleOnGestureListener(GestureDetector.SimpleOnGestureListener simpleOnGestureListener) {
        this.simpleOnGestureListener = simpleOnGestureListener;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.isAutoPlay = autoPlay;
    }

    /**
     * The list is kept by reference, and the notify call rebuilds every page because
     * getItemPosition returns POSITION_NONE.
     */
    public void setData(List<MediaModel> array) {
        dataList = array;
        notifyDataSetChanged();
    }

    public void setData(List<MediaModel> array, String pageName) {
        dataList = array;
        this.pageName = pageName;
        notifyDataSetChanged();
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
    }

    /**
     * Does not notify the pager; a null list makes getCount return 0, so no page is requested.
     */
    public CommonPagerAdapter(Context context, List<MediaModel> array) {
        super();
        mContext = context;
        dataList = array;
    }

    public void onDestroy() {

    }

    /**
     * 根据数据决定页面数量（dataList、mLastView 和 mLastLoadingView）
     */
    public int getPageCount() {
        // Example: 5 items with both trailing views give 7 pages, with the last view at index 5
        // and the loading view at index 6.
        int pageCount = 0;
        if (dataList != null) {
            if (mLastView == null && mLastLoadingView == null) {
                pageCount = dataList.size();
            } else if (mLastView == null || mLastLoadingView == null) {
                pageCount = dataList.size() + 1;
            } else {
                pageCount = dataList.size() + 2;
            }
        }

        return pageCount;
    }

    @Override
    public int getCount() {

        return getPageCount();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Only a change of position or of the page object updates mCurrentView. Trailing views are
        // recorded too, but get no setCurrentItem call.
        if (currentPositon != position || mCurrentView != object) {
            currentPositon = position;
            mCurrentView = (View) object;
            if (mCurrentView instanceof PageViewItemLayout) {
                ((PageViewItemLayout) mCurrentView).setCurrentItem(currentPositon);
            }
            isFirstLoad = false;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public boolean isShowLastLoadingView() {
        return mLastLoadingView != null;
    }

    public boolean isShowCustomLastView() {
        return mLastView != null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // dataList is non-null here, because with a null list getCount is 0 and the pager asks for
        // no position.
        if (position == dataList.size()) {
            // At index size the custom last view wins; the loading view moves to size + 1 only
            // when both exist.
            if (mLastView != null) {
                mLastView.setTag("LAST_VIEW");
                container.addView(mLastView);
                return mLastView;
            } else if (mLastLoadingView != null) {
                mLastLoadingView.setTag("LOADING_VIEW");
                container.addView(mLastLoadingView);
                return mLastLoadingView;
            }
        } else if (position == dataList.size() + 1) {
            if (mLastLoadingView != null && mLastView != null) {
                mLastLoadingView.setTag("LOADING_VIEW");
                container.addView(mLastLoadingView);
                return mLastLoadingView;
            }
        }

        // Every other position is a data index, such as 0 to 4 for a list of 5.
        return getView(container, position);
    }

    @NonNull
    private Object getView(ViewGroup container, int position) {
        // A null entry adds nothing to the container and yields null as the page object.
        MediaModel item = dataList.get(position);
        View view = null;
        if (item != null) {
            String type = item.getType();
            // The match ignores case, so "VIDEO" counts as video, while any other or null type
            // takes the else branch; both branches make the same setup calls, and the type string
            // is also passed on to setData.
            if (PageType.VIDEO.type.equalsIgnoreCase(type)) {
                PageViewItemLayout pageViewItemLayout = new PageViewItemLayout(mContext);
                // getCount() includes the trailing pages, so the layout is told the full page
                // total rather than the size of the list.
                pageViewItemLayout.setData(item, currentPositon, position, getCount(), type, sizeInPos, needPlay);
                pageViewItemLayout.initView();
                pageViewItemLayout.setTranslationListener(translationListener);
                pageViewItemLayout.setOnItemClickListener(onClickListener);
                pageViewItemLayout.setScaleGestureListener(scaleGestureListener);
                pageViewItemLayout.setSimpleOnGestureListener(simpleOnGestureListener);
                // The view from getView is both added to the container and returned, so
                // isViewFromObject and setPrimaryItem compare against it.
                view = pageViewItemLayout.getView();
                container.addView(view);
            } else {
                PageViewItemLayout pageViewItemLayout = new PageViewItemLayout(mContext);
                pageViewItemLayout.setData(item, currentPositon, position, getCount(), type, sizeInPos, needPlay);
                pageViewItemLayout.initView();
                pageViewItemLayout.setOnItemClickListener(onClickListener);
                pageViewItemLayout.setTranslationListener(translationListener);
                pageViewItemLayout.setScaleGestureListener(scaleGestureListener);
                pageViewItemLayout.setSimpleOnGestureListener(simpleOnGestureListener);
                view = pageViewItemLayout.getView();
                container.addView(view);
            }
        }

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Trailing pages are single instances held in fields, so removing them here lets
        // instantiateItem add the same view again after a rebuild.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {

        // Makes the pager treat every existing page as removed on each data change, so pages are
        // always rebuilt instead of reused.
        return POSITION_NONE;
    }

    /**
     * Passing null removes the loading page from the count on the next rebuild.
     */
    public void setLastLoadingView(View lastLoadingView) {
        this.mLastLoadingView = lastLoadingView;
        notifyDataSetChanged();
    }

    public void setLastView(View view) {
        this.mLastView = view;
        notifyDataSetChanged();
    }

    /**
     * 是否处拉起状态
     */
    public boolean isZoomUp() {
        // Returns false before any page is primary and while a trailing page is showing.
        if (mCurrentView instanceof PageViewItemLayout) {
            return ((PageViewItemLayout) mCurrentView).isZoomUp();
        }

        return false;
    }

    public PageViewItemLayout getCurrentView() {
        // Returns null in the same cases where isZoomUp returns false.
        if (mCurrentView instanceof PageViewItemLayout) {
            return (PageViewItemLayout) mCurrentView;
        }

        return null;
    }

    /**
     * The type strings are compared case-insensitively against MediaModel.getType() in getView,
     * where only VIDEO is tested.
     */
    public enum PageType {
        PIC("pic"), VIDEO("video");
        private String type;

        PageType(String type) {
            this.type = type;
        }
    }
}
