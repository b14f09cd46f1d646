/*
 * A horizontal strip of filter preview cards. setFilterList inflates one hidden card per filter.
 * updateFilterBitmap scales a source bitmap to a square thumbnail on an IO thread, then on the
 * main thread reveals the cards one by one with staggered delays, applying each card's filter to
 * the thumbnail and focusing the requested index. Taps move the focus and report to an
 * IFilterActionCallback. The focused index, current strength and focused holder are shared between
 * click handling, focus changes and scrolling. Pending thumbnail work is held in a
 * CompositeDisposable that is cleared on a new list and on detach.
 */
package com.taobao.android.publisher.imageEdit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taobao.android.publisher.imageEdit.filter.TMImageEffectView;
import com.taobao.android.publisher.imageEdit.filter.filters.TMImageFilter;
import com.taobao.android.publisher.util.DeviceUtils;
import com.taobao.android.publisher.util.TaoLog;
import com.taobao.ihomed.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * 通用滤镜视图功能, 一次性全部加载当前list中的所有滤镜
 */

public class TMFunFilterHorizontalScrollView extends HorizontalScrollView implements View.OnAttachStateChangeListener {

    private static final String TAG = "TMFunFilterScrollView";

    /**
     * 列表的容器
     */
    private LinearLayout container;

    /**
     * item左右边距
     */
    private int mCardMargin;

    /**
     * 缩略图的宽高
     */
    private int mCardWidth;

    /**
     * 当前选中的item, 调节按钮显示 & 文字高亮
     */
    private ViewHolder mFocusHolder;

    /**
     * 当前聚焦的item的位置
     */
    private int mFocusIndex = 0;

    private int mFocusTextColor;

    private int mNormalTextColor;

    private LayoutInflater mInflater;

    private List<TMImageFilter> mFilterList;
    /**
     * 将作用于mFocusIndex这个位置的滤镜,滤镜强度数值是当前的
     */
    private int mCurrentStrength = 100;

    /**
     * Holds the thumbnail subscriptions so that setFilterList and detaching from the window can
     * cancel work that has not yet delivered.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();

    private IFilterActionCallback mActionCallback;

    public TMFunFilterHorizontalScrollView(Context context) {
        this(context, null);
    }

    public TMFunFilterHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TMFunFilterHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mInflater = LayoutInflater.from(context);
        mCardMargin = DeviceUtils.dp2px(context, 10);
        mCardWidth = DeviceUtils.dp2px(context, 45);

        mFocusTextColor = ContextCompat.getColor(context, R.color.black);
        // Unfocused card names use #333333 at 0x80 alpha, about half opacity.
        mNormalTextColor = Color.parseColor("#80333333");

        this.container = new LinearLayout(context);
        this.container.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        this.container.setLayoutParams(params);
        // The LinearLayout is the scroll view's single child; every card is added to it, and
        // getChildAt(i) on it maps directly to filter position i.
        addView(this.container);
        addOnAttachStateChangeListener(this);
    }

    // 设置要加载的滤镜列表
    public void setFilterList(List<TMImageFilter> filterList) {
        // Cards are built only when the container is empty, so on later calls the existing cards
        // and the stored mFilterList stay unchanged, and only the pending subscriptions are
        // cleared.
        int count = container.getChildCount();
        mDisposable.clear();

        if (count <= 0) {
            mFilterList = filterList;
            if (filterList != null && filterList.size() > 0) {
                int size = filterList.size();

                // 一次性加载全部滤镜
                for (int position = 0; position < size; position++) {
                    ViewHolder viewHolder = new ViewHolder(position);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    params.leftMargin = mCardMargin;
                    // Every card gets a left margin and only the last also gets a right margin, so
                    // all gaps and both outer edges are mCardMargin wide.
                    params.rightMargin = (position == size - 1) ? mCardMargin : 0;
                    viewHolder.mChildCard.setLayoutParams(params);
                    // Cards stay hidden until updateCardFilter supplies a thumbnail and makes them
                    // visible.
                    viewHolder.mChildCard.setVisibility(INVISIBLE);
                    container.addView(viewHolder.mChildCard);
                }
            }
        }
    }

    public void confirmFilterStrength(int strength) {
        this.mCurrentStrength = strength;
    }

    public int getFilterStrength() {
        return mCurrentStrength;
    }

    // 更新已有的滤镜, 并选中Index这个滤镜
    public void updateFilterBitmap(final Bitmap bitmap, final int defaultIndex, int strength) {

        // Null or empty bitmaps are ignored, leaving the strength and the cards as they were.
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return;
        }

        // The strength is stored at once, before the asynchronous thumbnail work finishes.
        this.mCurrentStrength = strength;
        Disposable subscribe = Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {

                // The thumbnail is a filtered mCardWidth-square scale of the source; the source
                // aspect ratio is not kept.
                Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, mCardWidth, mCardWidth, true);
                if (thumbBitmap == null) {
                    // If scaling yields null, the stream completes without emitting, so the cards
                    // are not updated.
                    emitter.onComplete();
                } else {
                    emitter.onNext(thumbBitmap);
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        // This runs on the main thread because of observeOn, which the view
                        // updates in updateCardFilter need.
                        updateCardFilter(bitmap, defaultIndex);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        TaoLog.e(TAG, throwable.getMessage());
                    }
                });

        mDisposable.add(subscribe);
    }

    private void updateCardFilter(final Bitmap bitmap, final int defaultIndex) {
        // A negative index is clamped to 0, so the first card receives focus.
        final int index = Math.max(0, defaultIndex);
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {

            final View childCard = container.getChildAt(i);
            // 按位置依次延时显示各卡片
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    ViewHolder holder = null;
                    Object tag = childCard.getTag();
                    if (tag != null && tag instanceof ViewHolder) {
                        holder = (ViewHolder) tag;
                    }

                    setSnapshotView(holder, bitmap);
                    if (holder.mPosition == index) {
                        changeFocusCard(holder);
                    }
                }
            }, Math.min(i * 10, 1000));
        }
    }

    private void setSnapshotView(ViewHolder holder, Bitmap bitmap) {
        // The holder's position is also its index in mFilterList, because setFilterList built the
        // cards in list order.
        TMImageFilter filter = mFilterList.get(holder.mPosition);
        holder.mChildCard.setVisibility(View.VISIBLE);
        holder.mName.setText(filter.name);
        holder.mSnapshot.setImage(bitmap);
        // Thumbnails always preview the filter at full strength 100, whatever mCurrentStrength is.
        holder.mSnapshot.setFilterList(mFilterList, holder.mPosition, 100);
    }

    /**
     * Clears the highlight and tuning icon from the previous focus, highlights the new card and
     * scrolls to it; passing null only clears the focus.
     */
    private void changeFocusCard(ViewHolder newFocusHolder) {
        if (mFocusHolder != null) {
            mFocusHolder.mName.setTextColor(mNormalTextColor);
            mFocusHolder.mIconTuning.setVisibility(View.INVISIBLE);
        }
        if (null != newFocusHolder) {
            newFocusHolder.mName.setTextColor(mFocusTextColor);
            // The card whose label is "默认" is highlighted but never shows the tuning icon,
            // matching the click handler, which offers no tuning for it.
            if (!"默认".equals(newFocusHolder.mName.getText().toString())) {
                newFocusHolder.mIconTuning.setVisibility(View.VISIBLE);
            }
            // The scroll must happen before mFocusIndex is updated, because scrollToPosition
            // measures from the card at the old mFocusIndex.
            scrollToPosition(newFocusHolder.mPosition);
            mFocusIndex = newFocusHolder.mPosition;
        }

        mFocusHolder = newFocusHolder;
    }

    // 按上一个聚焦卡片与该position下卡片的左边距差值滚动
    private void scrollToPosition(int position) {
        View lastFocusChild = container.getChildAt(mFocusIndex);
        View newFocusChild = container.getChildAt(position);

        if (lastFocusChild == null || newFocusChild == null) {
            return;
        }

        int nowLeft = lastFocusChild.getLeft();
        int tartLeft = newFocusChild.getLeft();
        // The scroll distance is relative to the previous focus, not an absolute position; for
        // example, a previous card at left 110 and a target at left 330 scroll by 220 px.
        int distance = tartLeft - nowLeft;
        smoothScrollBy(distance, 0);
    }

    @Override
    public void onViewAttachedToWindow(View v) {

    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        mDisposable.clear();
        // The listener removes itself, so clearing happens once; a later reattach does not
        // register it again.
        removeOnAttachStateChangeListener(this);
    }

    /**
     * onStartTuning fires when the already focused card is tapped again, and onFilterClick fires
     * when a different card is tapped; both receive the position and the strength.
     */
    public interface IFilterActionCallback {

        void onStartTuning(int index, int strength);

        void onFilterClick(int index, int strength);
    }

    public void setActionCallback(IFilterActionCallback callback) {
        mActionCallback = callback;
    }

    public IFilterActionCallback getActionCallback() {
        return mActionCallback;
    }

    public int getCurrentFilterIndex() {
        return mFocusIndex;
    }

    /**
     * Asks every card's preview to redraw, using the same 10 ms per card stagger, capped at 1000
     * ms, as the initial reveal.
     */
    public void refreshTextureView() {
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {

            final View childCard = container.getChildAt(i);
            // 按位置依次延时刷新各卡片
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    ViewHolder holder = null;
                    Object tag = childCard.getTag();
                    if (tag != null && tag instanceof ViewHolder) {
                        holder = (ViewHolder) tag;
                    }
                    if (holder.mSnapshot != null) {
                        holder.mSnapshot.refresh();
                    }
                }
            }, Math.min(i * 10, 1000));
        }
    }

    /**
     * Binds one inflated card to its filter position; it is stored as the card's tag so delayed
     * runnables can find it again from the view.
     */
    private class ViewHolder {

        private int mPosition;
        private View mChildCard;
        private TMImageEffectView mSnapshot;
        private TextView mName;
        private View mIconTuning;

        public ViewHolder(final int position) {
            mPosition = position;
            mChildCard = mInflater.inflate(R.layout.tm_fun_filter_item_new, container, false);
            mSnapshot = (TMImageEffectView) mChildCard.findViewById(R.id.filter_snapshot);
            mIconTuning = mChildCard.findViewById(R.id.icon_tuning);
            mName = (TextView) mChildCard.findViewById(R.id.filter_name);
            mChildCard.setTag(this);

            mChildCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mActionCallback != null) {
                        // Tapping the focused card asks for tuning at the current strength, unless
                        // it is the default card, and returns without changing focus.
                        if (mFocusIndex == position) {
                            if (!"默认".equals(mName.getText().toString())) {
                                mActionCallback.onStartTuning(position, mCurrentStrength);
                            }
                            return;
                        }

                        // Choosing a different filter resets the strength to 100 before reporting
                        // it.
                        mCurrentStrength = 100;
                        HashMap<String, String> map = new HashMap<>();
                        map.put("imageFilter", mName.getText().toString());
                        mActionCallback.onFilterClick(position, mCurrentStrength);
                    }
                    // The focus moves even when no callback is set, because this call sits outside
                    // the callback check.
                    changeFocusCard(ViewHolder.this);
                }
            });
        }
    }
}
