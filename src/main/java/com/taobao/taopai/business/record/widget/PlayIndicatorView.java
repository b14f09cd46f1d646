/*
 * Builds one fixed-width tag view per VideoTagInfo and slides a highlight view to the selected
 * slot. Selection arrives from two sources: playback calls updateIndicator, and a touch maps its x
 * position to a slot. updatePlayingStyle is shared by both paths. It plays a TranslateAnimation,
 * then restyles the tags and pins the highlight's real layout at the target on later layout
 * passes. The touching flag links the touch path to seekComplete: while it is set, playback
 * updates are ignored.
 */
package com.taobao.taopai.business.record.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.project.VideoTagInfo;
import com.taobao.taopai.utils.TPViewUtil;

import java.util.ArrayList;

/**
 * Strip of equal-width tag slots with a highlight that slides to the current slot. A touch picks a
 * new slot and blocks playback-driven updates until seekComplete().
 */
public class PlayIndicatorView extends FrameLayout {
    /**
     * The highlight view; fillContainer sets its width to one slot, and the animation code moves
     * it by multiples of that width.
     */
    private View viewPressIndicator;

    private LinearLayout llInfoContainer;

    private Context context;

    /**
     * Pixel width of every slot and the divisor for touch mapping. A value of 0 means unset, and
     * fillContainer then defaults it to 60dp.
     */
    private int singTagWidth;

    private ITagSelectedListener tagSelectedListener;

    /**
     * Starts at 0, which matches fillContainer styling the first tag as selected.
     */
    private int currentIndex;

    /**
     * Set by a touch that picks a new slot and cleared only by seekComplete.
     */
    private boolean touching;

    /**
     * Holds the last registered layout listener so it can be removed before the next one is added,
     * keeping at most one active.
     */
    private ViewTreeObserver.OnGlobalLayoutListener indicatorLayoutListener;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning true for ACTION_DOWN keeps this view receiving the rest of the gesture; other
        // actions go to FrameLayout.
        boolean ret = true;
        final int action = MotionEventCompat.getActionMasked(ev);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // each tag occupies a fixed-width slot, so the touched slot is x / width
                int eventX = (int)(ev.getX());
                // Avoids dividing by zero before any width is known; the DOWN event is still
                // consumed.
                if (singTagWidth <= 0) {
                    break;
                }
                // Example: width 180 px and a touch at x = 400 gives slot 400 / 180 = 2.
                int posiIndex = eventX / singTagWidth;
                // Touching the already-selected slot changes nothing and leaves touching as it
                // was.
                if (posiIndex != currentIndex) {
                    touching = true;
                    updatePlayingStyle(posiIndex);
                }
                break;
            default:
                ret = super.onTouchEvent(ev);
                break;
        }
        return ret;

    }

    public PlayIndicatorView(Context context) {
        super(context);

        init(context);
    }

    public PlayIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public PlayIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        this.context = context;
        inflate(context, R.layout.tp_edit_indicator, this);
        viewPressIndicator = findViewById(R.id.view_press_indicator);
        llInfoContainer = (LinearLayout) findViewById(R.id.ll_bar_info);
    }

    public void setSingTagWidth(int width) {
        singTagWidth = width;
    }

    public void fillContainer(ArrayList<VideoTagInfo> videoTagList) {
        // A null or empty list removes all tag views and leaves the highlight width unchanged.
        if (videoTagList == null || videoTagList.size() == 0) {
            llInfoContainer.removeAllViews();
            return;
        }

        if (singTagWidth == 0) {
            singTagWidth = TPViewUtil.dip2px(context, 60);
        }

        // Resolves to FrameLayout.LayoutParams, because this class extends FrameLayout. The width
        // change takes effect at the next layout.
        LayoutParams layoutParams = (LayoutParams) viewPressIndicator.getLayoutParams();
        layoutParams.width = singTagWidth;

        for (int index = 0; index < videoTagList.size(); index++) {
            VideoTagInfo videoInfo = videoTagList.get(index);
            DrawableCenterTextView tagView = new DrawableCenterTextView(context);
            tagView.setText(videoInfo.tag);
            Drawable drawable;
            if (index == 0) {
                tagView.setTextColor(context.getResources().getColor(R.color.taopai_white));
                drawable = context.getResources().getDrawable(R.drawable.tp_edit_indicator_white);
            } else {
                tagView.setTextColor(context.getResources().getColor(R.color.taopai_black));
                drawable = context.getResources().getDrawable(R.drawable.tp_edit_indicator_black);
            }
            // setCompoundDrawables draws using the drawable's own bounds, so these 20x20 px bounds
            // must be set first.
            drawable.setBounds(0, 0, 20, 20);
            tagView.setCompoundDrawables(drawable, null, null, null);
            tagView.setCompoundDrawablePadding(5);
            llInfoContainer.addView(tagView, new LinearLayout.LayoutParams(singTagWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            tagView.setGravity(Gravity.CENTER_VERTICAL);
        }
    }

    /**
     * Playback-driven path. It is dropped while a touch-picked seek is pending, so playback
     * progress does not pull the highlight back.
     */
    public void updateIndicator(int currentIndex) {
        if (touching) {
            return;
        }
        updatePlayingStyle(currentIndex);
    }

    private void updatePlayingStyle(final int currentTag) {
        // Repeated requests for the same slot return early, so the listener fires only on a
        // change.
        if (currentTag == this.currentIndex) {
            return;
        }
        this.currentIndex = currentTag;

        // The listener is told only on the touch path; playback updates move the highlight
        // silently.
        if (touching && null != tagSelectedListener) {
            tagSelectedListener.tagSelected(currentTag);
        }

        // The animation delta is relative to the current x. Example: slot 3 at width 180 gives
        // targetX 540, and from x = 180 the delta is 360.
        final int targetX = currentTag * singTagWidth;
        int startX = (int) viewPressIndicator.getX();
        TranslateAnimation translateAnimation = new TranslateAnimation(0, targetX - startX, 0, 0);
        translateAnimation.setDuration(300);
        // fillAfter only keeps the view drawn at the end position; its real bounds stay put until
        // the layout listener below moves them.
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                updateSingleTagStyle(currentTag);
                if (indicatorLayoutListener != null) {
                    llInfoContainer.getViewTreeObserver().removeGlobalOnLayoutListener(indicatorLayoutListener);
                }
                // Stays registered until the next animation ends. Every later layout pass
                // therefore clears the animation and lays the highlight out at targetX, so a
                // relayout cannot snap it back.
                indicatorLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        viewPressIndicator.clearAnimation();
                        viewPressIndicator.layout(targetX, 0,
                                targetX + singTagWidth, viewPressIndicator.getBottom());
                    }
                };
                llInfoContainer.getViewTreeObserver().addOnGlobalLayoutListener(indicatorLayoutListener);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        viewPressIndicator.startAnimation(translateAnimation);
    }

    /**
     * Casts every child to DrawableCenterTextView, so the container must hold only the views added
     * by fillContainer.
     */
    private void updateSingleTagStyle(int currentTag) {
        int childCount = llInfoContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            DrawableCenterTextView tag = (DrawableCenterTextView)llInfoContainer.getChildAt(i);
            Drawable drawable;
            if (currentTag == i) {
                tag.setTextColor(context.getResources().getColor(R.color.taopai_white));
                drawable = context.getResources().getDrawable(R.drawable.tp_edit_indicator_white);
            } else {
                tag.setTextColor(context.getResources().getColor(R.color.taopai_black));
                drawable = context.getResources().getDrawable(R.drawable.tp_edit_indicator_black);
            }
            drawable.setBounds(0, 0, 20, 20);
            tag.setCompoundDrawables(drawable, null, null, null);
            tag.setCompoundDrawablePadding(5);
        }
    }


    public void setTagSelectedListener(ITagSelectedListener tagSelectedListener) {
        this.tagSelectedListener = tagSelectedListener;
    }

    public interface ITagSelectedListener {
        void tagSelected(int tagIndex);
    }

    /**
     * Re-enables updateIndicator; call it once the seek requested through tagSelected has
     * finished.
     */
    public void seekComplete() {
        touching = false;
    }
}
