/*
 * Hosts a single TPVideoClipAreaView between two half-screen spacers and maps between scroll
 * offset and a fraction of that view's width. init must run before slideViewTo; it can be re-run
 * because it removes existing children first. While a finger is down, onScrollChanged reports the
 * fraction under the screen centre to IHorizonScrollListener; when no finger is down, slideViewTo
 * moves the strip to a given fraction. The overlay methods forward to the clip area view and do
 * nothing before init.
 */
package com.taobao.taopai.business.edit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.taobao.ihomed.R;
import com.taobao.taopai.utils.TPViewUtil;

public class TPVideoHorizonScrollView extends HorizontalScrollView {

    private LinearLayout contentContainer;
    private View leftSpaceView;
    private View rightSpaceView;
    private TPVideoClipAreaView clipAreaView;

    /**
     * True from any handled touch event until UP or CANCEL; slideViewTo is ignored and
     * onScrollChanged reports only while it is set.
     */
    private boolean touching;
    private boolean mDisableInterceptTouchEvent;

    public IHorizonScrollListener scrollListener;

    public void setScrollListener(IHorizonScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public TPVideoHorizonScrollView(Context context) {
        super(context);
    }

    public TPVideoHorizonScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TPVideoHorizonScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(String videoPath, int videoDuration, int modelDuration,
                     TPVideoClipAreaView.VideoClipAreaChangedListener clipAreaChangedListener) {
        contentContainer = new LinearLayout(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        contentContainer.setOrientation(LinearLayout.HORIZONTAL);
        contentContainer.setLayoutParams(layoutParams);
        // Clears earlier children so a repeated init still leaves HorizontalScrollView with its
        // one allowed child.
        removeAllViews();
        addView(contentContainer);

        leftSpaceView = new View(getContext());
        leftSpaceView.setBackgroundColor(0x00ffffff);
        LinearLayout.LayoutParams leftLayoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams
                                .MATCH_PARENT);
        contentContainer.addView(leftSpaceView, leftLayoutParams);
        leftSpaceView.setMinimumWidth(getScreenWidth() / 2);

        int coverWidth = getContext().getResources().getDimensionPixelSize(R.dimen
                .taopai_text_timeline_image_size);
        // Integer division: 15,000 / 3,000 gives 5 covers and 14,000 / 3,000 gives 4; a
        // modelDuration of 0 throws ArithmeticException.
        int coverCount = videoDuration / modelDuration;
        int coverViewWidth = coverWidth * coverCount;

        clipAreaView = new TPVideoClipAreaView(getContext());
        contentContainer.addView(clipAreaView, new LinearLayout.LayoutParams(coverViewWidth,
                ViewGroup.LayoutParams.MATCH_PARENT));

        clipAreaView.setClipAreaChangedListener(clipAreaChangedListener);
        clipAreaView.setMaxClipDuration(videoDuration);
        clipAreaView.setDuration(videoDuration, coverCount);
        clipAreaView.initCoversView(videoPath);
        clipAreaView.initClipAreaOverlay(coverViewWidth, 3000);

        rightSpaceView = new View(getContext());
        rightSpaceView.setBackgroundColor(0x00ffffff);
        LinearLayout.LayoutParams rightLayoutParams =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams
                                .MATCH_PARENT);
        rightSpaceView.setMinimumWidth(getScreenWidth() / 2);
        contentContainer.addView(rightSpaceView, rightLayoutParams);
    }

    public void showDragOverlayRange(int start, int end) {
        if (clipAreaView != null) {
            clipAreaView.showDragOverlayRange(start, end);
        }
    }

    public void hideDragOverlay() {
        if (clipAreaView != null) {
            clipAreaView.hideClipAreaOverlay();
        }
    }

    public void showInitDragOverlay(int duration) {
        if (clipAreaView != null) {
            clipAreaView.showInitClipAreaOverlay(duration);
        }
    }

    /**
     * Scroll offset equals width times scale because the left spacer puts the clip's start at the
     * centre at offset 0; e.g. width 1000 and scale 0.25 scroll to 250. Skipped while touching or
     * before the clip view has been laid out.
     */
    public void slideViewTo(float scale) {
        if (!touching && clipAreaView.getWidth() != 0) {
            int dragWidth = (int) (clipAreaView.getWidth() * scale);
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(dragWidth, 0);
                }
            });
        }
    }

    public void disableInterceptTouchEvent() {
        mDisableInterceptTouchEvent = true;
    }

    public void enableInterceptTouchEvent() {
        mDisableInterceptTouchEvent = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returns false while a child drag has disabled interception, otherwise defers to
        // HorizontalScrollView.
        return !mDisableInterceptTouchEvent && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Not consuming DOWN until key frames are filled means the rest of that gesture is not
        // delivered here, so touching stays unchanged and the listener is not called.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && clipAreaView != null && !clipAreaView
                .isKeyFrameFilled()) {
            return false;
        }

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
            default:
                touching = true;
                break;
        }

        if (scrollListener != null) {
            scrollListener.onVideoClipTouched();
        }

        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (touching) {
            int containerWidth = clipAreaView.getWidth();
            int vals[] = new int[2];
            clipAreaView.getLocationInWindow(vals);
            int indicatorPositionX = getScreenWidth() / 2;
            // Pixels of the clip view left of the screen centre; e.g. centre 540 and clip left at
            // window x 240 give 300, which over a 1000 px width reports 0.3.
            int dragWidth = indicatorPositionX - vals[0];

            if (scrollListener != null) {
                // Float division, so a zero width yields infinity or NaN rather than an exception,
                // and the value leaves 0 to 1 when the centre is over a spacer.
                scrollListener.onScrollChanged(1.0f * dragWidth / containerWidth);
            }

        }
    }

    @Override
    public void fling(int velocityY) {
        // Divides the fling velocity by 1000, so a fling barely moves the strip.
        super.fling(velocityY / 1000);
    }

    @Deprecated
    private int getScreenWidth() {
        return TPViewUtil.getScreenWidth(getContext());
    }

    /**
     * onScrollChanged receives the fraction of the clip view left of the screen centre, the
     * inverse of what slideViewTo takes.
     */
    public interface IHorizonScrollListener {
        void onVideoClipTouched();

        void onScrollChanged(float scale);
    }
}
