/*
 * A full-screen media preview view that inflates a layout holding a ViewPager, swaps the pager's
 * scroller for a FixedSpeedScroller and hands page content to a CommonPagerAdapter. Most listener
 * and option setters just pass through to the adapter. Page events flow through
 * onPageChangeListener, which records mCurrentIndex, forwards to IViewPagerCallback and, when the
 * adapter appends an extra trailing page, keeps that page from being selected and turns overscroll
 * past the last real item into callbacks. Data is supplied later through setData, and the static
 * immersion flag is shared by every instance.
 */
package com.taobao.android.community.imageviewer;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.taobao.android.community.common.util.ContextUtils;
import com.taobao.android.community.imageviewer.data.MediaModel;
import com.taobao.android.community.imageviewer.util.ImmersionUtil;
import com.taobao.android.community.imageviewer.view.PageViewItemLayout;
import com.taobao.ihomed.R;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 图片浏览容器，主要实现了划动的逻辑，不能公用在其他地方
 */
public class PreviewPagerViewContainer extends RelativeLayout {
    private Context mContext;
    private boolean isFirst = true;
    /**
     * Computed once when the class loads; overscroll thresholds are 0.5, 1 and 1.5 times this
     * value, e.g. 150, 300 and 450 px when 100dp is 300 px.
     */
    private static final int OFFSET_SCROLL = ContextUtils.dipToPx(100);
    /**
     * Static, so one value is shared by all containers; each init resets it to false.
     */
    private static boolean immersionViewMode;
    private ViewPager mViewPager;
    private CommonPagerAdapter commonPagerAdapter;
    List<MediaModel> mediaModels;
    /**
     * Start index asked for by the last setData call, reset to 0 when it is 0 or beyond the list.
     */
    private int mIndex = 0;

    /**
     * Installed into the ViewPager by setViewPagerScrollSpeed during init.
     */
    private FixedSpeedScroller fixedSpeedScroller;

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Runs only on the first scroll callback, because isFirst is cleared below; from then
            // on the scroller keeps duration 500.
            if (isFirst) {
                fixedSpeedScroller.setmDuration(500);
            }

            if (viewPagerCallback != null) {
                viewPagerCallback.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            isFirst = false;
            if (viewPagerCallback == null) {
                return;
            }
            // 在最后一项上继续右滑时，按滑出距离依次触发回调
            if (isShowLastLoadingView() && isLastPosition(position) && positionOffsetPixels > 1.5 * OFFSET_SCROLL) {
                if (!viewPagerCallback.onPageScrollJump()) {
                    mViewPager.setCurrentItem(commonPagerAdapter.getCount() - 1);
                }
            } else if (isShowLastLoadingView() && isLastPosition(position) && positionOffsetPixels > OFFSET_SCROLL) {
                if (!viewPagerCallback.onPageScrollOneOffset()) {
                    mViewPager.setCurrentItem(commonPagerAdapter.getCount() - 1);
                }
            } else if (isShowLastLoadingView() && isLastPosition(position) && positionOffsetPixels > 0.5 * OFFSET_SCROLL) {
                // The result of onPageScrollEnd is ignored; nothing else happens at this
                // threshold.
                if (!viewPagerCallback.onPageScrollEnd()) {
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            // The final page is the loading or custom view, not a media item: selecting it goes
            // back one page, which calls this method again with position-1. Only real items update
            // mCurrentIndex and reach the callback.
            if ((commonPagerAdapter.isShowLastLoadingView() || commonPagerAdapter.isShowCustomLastView()) && position >= commonPagerAdapter.getCount() - 1) {
                mViewPager.setCurrentItem(position - 1);
            } else {
                mCurrentIndex = position;
                if (viewPagerCallback != null) {
                    viewPagerCallback.onPageSelected(position);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Last real page passed to onPageSelected; read by isCustomViewDisplay.
     */
    private int mCurrentIndex = 0;

    public PreviewPagerViewContainer(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public PreviewPagerViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public PreviewPagerViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();

    }

    @TargetApi(21)
    public PreviewPagerViewContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        mContext = context;
        init();

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * Steps run in order: the pager must be found before its margin and scroller are set. The
     * adapter is built while mediaModels is still null, since data only arrives through setData.
     */
    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.preview_pager_layout, this);

        mViewPager = (ViewPager) findViewById(R.id.rate_pic_pager_inner);
        mViewPager.setPageMargin(ImmersionUtil.dpToPx(getContext(), 15));

        setViewPagerScrollSpeed();

        commonPagerAdapter = new CommonPagerAdapter(mContext, mediaModels);

        mViewPager.setAdapter(commonPagerAdapter);
        mViewPager.setOnPageChangeListener(onPageChangeListener);

        //初始化同时，要重置退出状态
        setImmersionViewMode(false);
    }

    /**
     * 判断是否显示加载更多的提示
     *
     * @return
     */
    public boolean isShowLastLoadingView() {
        return commonPagerAdapter.isShowLastLoadingView();
    }

    /**
     * 判断是否是倒数第二个
     *
     * @param pos
     * @return
     */
    public boolean isLastPosition(int pos) {
        // True for count-2, the last media item when a trailing extra page exists; e.g. count 5
        // gives position 3.
        return pos == commonPagerAdapter.getCount() - 2;
    }

    /**
     * 动画闪烁
     *
     * @param animation
     * @param listener
     */
    public void startEnterAnimation(final Animation animation, final Animation.AnimationListener listener) {
        if (mViewPager != null) {
            // Replaces any listener already on the animation with one that forwards each event to
            // the given listener, skipping a null one.
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (listener != null) {
                        listener.onAnimationStart(animation);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (listener != null) {
                        listener.onAnimationEnd(animation);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    if (listener != null) {
                        listener.onAnimationRepeat(animation);
                    }
                }
            });
            mViewPager.startAnimation(animation);
        }
    }


    /**
     * 动画闪烁
     *
     * @param animation
     * @param listener
     */
    public void stopAnimation(final Animation animation, final Animation.AnimationListener listener) {
        // Works exactly like startEnterAnimation: it starts the given animation on the pager, so
        // what "stop" looks like depends on the animation passed in.
        if (mViewPager != null) {
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (listener != null) {
                        listener.onAnimationStart(animation);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (listener != null) {
                        listener.onAnimationEnd(animation);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    if (listener != null) {
                        listener.onAnimationRepeat(animation);
                    }
                }
            });
            mViewPager.startAnimation(animation);
        }

    }

    /**
     * 监听
     *
     * @param listener
     */
    public void setTranslationListener(PageViewItemLayout.TranslationListener listener) {
        if (commonPagerAdapter != null) {
            commonPagerAdapter.setTranslationListener(listener);
        }
    }

    /**
     * 设置缩放手势监听
     *
     * @param scaleGestureListener
     */
    public void setScaleGestureListener(ScaleGestureDetector.OnScaleGestureListener scaleGestureListener) {
        if (commonPagerAdapter != null) {
            commonPagerAdapter.setScaleGestureListener(scaleGestureListener);
        }
    }

    public void setSimpleOnGestureListener(GestureDetector.SimpleOnGestureListener simpleOnGestureListener) {
        if (commonPagerAdapter != null) {
            commonPagerAdapter.setSimpleOnGestureListener(simpleOnGestureListener);
        }
    }

    /**
     * 设置加在更多的自定义view
     *
     * @param view
     */
    public void setLoadingView(View view) {
        if (commonPagerAdapter != null) {
            commonPagerAdapter.setLastLoadingView(view);
        }
    }

    /**
     * 设置最后一个向右推view
     *
     * @param view
     */
    public void setLastView(View view) {
        if (commonPagerAdapter != null) {
            commonPagerAdapter.setLastView(view);
        }
    }


    /**
     * 判断最后一张是否在展示
     */
    public boolean isCustomViewDisplay() {
        if (commonPagerAdapter != null) {
            if (commonPagerAdapter.isShowCustomLastView()) {
                // True only when a custom last view is enabled and the current page is the last
                // media item, right before that view.
                if (mCurrentIndex == commonPagerAdapter.getCount() - 2) {
                    return true;
                } else {
                    return false;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * May stay null; onPageScrolled and onPageSelected check it before use.
     */
    private IViewPagerCallback viewPagerCallback;

    /**
     * 设置ViewPager回调
     *
     * @param callback
     */
    public void setViewPagerCallback(IViewPagerCallback callback) {
        viewPagerCallback = callback;
    }

    /**
     * 是否自动播放视频
     *
     * @param autoPlay
     */
    public void setAutoPlay(boolean autoPlay) {
        if (commonPagerAdapter != null) {
            commonPagerAdapter.setAutoPlay(autoPlay);
        }
    }

    /**
     * 设置媒体数据模型
     *
     * @param mediaModels
     */
    public void setData(int index, List<MediaModel> mediaModels) {
        // mediaModels must not be null, since its size is read below.
        this.mediaModels = mediaModels;
        mIndex = index;
        commonPagerAdapter.setData(mediaModels);
        // Index 0 or out of range, e.g. 5 for a list of 3, becomes 0. That page is announced by
        // posting onPageSelected(0) to run after pending pager work, not by setCurrentItem; other
        // indexes go through setCurrentItem, which reports changes to the listener.
        if (mIndex == 0 || mIndex >= mediaModels.size()) {
            mIndex = 0;
            mViewPager.post(new Runnable() {
                @Override
                public void run() {
                    if (onPageChangeListener != null) {
                        onPageChangeListener.onPageSelected(mIndex);
                    }
                }
            });
        } else {
            mViewPager.setCurrentItem(mIndex);
        }
    }

    public void setData(int index, List<MediaModel> mediaModels, String pageName) {
        this.setData(index,mediaModels,pageName,false);
    }

    /**
     * 强制刷新
     * @param index
     * @param mediaModels
     * @param pageName
     * @param forceUpdate
     */
    public void setData(int index, List<MediaModel> mediaModels, String pageName,boolean forceUpdate) {
        this.mediaModels = mediaModels;
        mIndex = index;
        commonPagerAdapter.setData(mediaModels, pageName);
        // With forceUpdate true, the index is passed to setCurrentItem as given, even 0 or out of
        // range, and no onPageSelected is posted.
        if (!forceUpdate && (mIndex == 0 || mIndex >= mediaModels.size())) {
            mIndex = 0;
            mViewPager.post(new Runnable() {
                @Override
                public void run() {
                    if (onPageChangeListener != null) {
                        onPageChangeListener.onPageSelected(mIndex);
                    }
                }
            });
        } else {
            mViewPager.setCurrentItem(mIndex);
        }
    }

    /**
     * Removes the item from the same list that was handed to setData, then reloads. An empty list
     * finishes the host Activity when the context is one.
     */
    private void updateData(int index) {
        if (mediaModels != null && mediaModels.size() > index) {
            mediaModels.remove(index);
        }

        if (mediaModels != null && mediaModels.size() == 0) {
            if (mContext instanceof Activity) {
                ((Activity) mContext).finish();
            }
            return;
        }
        // Prefers the item before the removed one; e.g. removing index 2 from 3 items reloads at
        // 1. Removing index 0 reloads at 0, which is now the old second item.
        if (index - 1 >= 0) {
            setData(index - 1, mediaModels);
        } else if (index + 1 <= mediaModels.size()) {
            setData(index, mediaModels);
        }
    }

    public void notifyDataSetChanged() {
        if (commonPagerAdapter != null) {
            commonPagerAdapter.notifyDataSetChanged();
        }
    }

    public void setOnClickViewListener(OnClickListener listener) {
        if (commonPagerAdapter != null) {
            commonPagerAdapter.setOnClickListener(listener);
        }
    }

    /**
     * 设置滑动速度
     */
    public void setViewPagerScrollSpeed() {
        // Sets ViewPager's private mScroller field through reflection so the custom scroller
        // controls page-change speed; on any of these exceptions the trace is printed and the
        // pager keeps its own scroller.
        try {
            Field mScroller;
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            fixedSpeedScroller = new FixedSpeedScroller(mViewPager.getContext());
            mScroller.set(mViewPager, fixedSpeedScroller);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否处于放大状态
     *
     * @return
     */
    public boolean isZoomUp() {
        // False when there is no adapter; otherwise the adapter decides.
        if (commonPagerAdapter != null) {
            return commonPagerAdapter.isZoomUp();

        }
        return false;
    }

    /**
     * 当前View
     *
     * @return
     */
    public PageViewItemLayout getCurrentView() {
        if (commonPagerAdapter != null) {
            return commonPagerAdapter.getCurrentView();
        }
        return null;
    }

    /**
     * 销毁
     */
    public void destroy() {
        if (commonPagerAdapter != null) {
            commonPagerAdapter.onDestroy();
        }
    }

    /**
     * Static state shared across all instances, set to false each time one is initialized.
     */
    public static boolean isImmersionViewMode() {
        return immersionViewMode;
    }

    public static void setImmersionViewMode(boolean mode) {
        immersionViewMode = mode;
    }

}
