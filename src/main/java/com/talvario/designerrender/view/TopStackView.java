/*
 * Shows up to three cards stacked in a FrameLayout, with the front card full width and each card
 * behind it narrower and lower, and rotates through a list of RenderData. setData builds the cards
 * and starts a 3-second timer. The timer message from InnerHandler and a left swipe seen in
 * dispatchTouchEvent both call animationView. animationView slides the front card out, re-adds it
 * as the back child and slides it back in, while the other cards grow and move up one level. When
 * the list is longer than the stack, updateDatas then rebinds the recycled back card, so the three
 * cards walk through the whole list. firstDataIndex follows the entry on the front card, and a tap
 * reports that entry to the listener.
 */
package com.talvario.designerrender.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.android.designerbusiness.entry.ComponmentEntry;
import com.talvario.designerrender.R;
import com.talvario.designerrender.RenderData;
import com.talvario.utils.ColorUtil;
import com.talvario.utils.DimensionUtil;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 上边覆盖堆叠view
 */
public class TopStackView extends FrameLayout {
     /**
      * Counts rotations started since the last setData, which resets it to 0. animationView
      * derives firstDataIndex from it modulo the list size, so this counter may grow past the list
      * size while firstDataIndex stays in range.
      */
     public int chageSize;
     /**
      * Leftward travel in pixels, as MotionEvent reports it, that a gesture must exceed to count
      * as a swipe.
      */
     private static final int DEFAULT_MIN_X = 200;
     /**
      * Largest vertical drift in pixels a touch may have and still count as a tap or swipe; beyond
      * it the event goes to the default dispatch.
      */
     private static final int DEFAULT_MIN_Y = 45;
    /**
     * 点击事件
     */
     private OnItemClickListener listener;
     /**
      * Where the current gesture's ACTION_DOWN landed; later events measure their offsets from
      * here.
      */
     private float actionDownX=0;
     private float actionDownY=0;
     /**
      * Number of cards built, which is the list size capped at 3; the stacking maths treats it as
      * the number of depth levels.
      */
     private int totalViewSize;
     private final Context context;
     /**
      * Clock time of the last ACTION_DOWN, used to tell a tap from a longer press.
      */
     private long downDuration = 0;
    /**
     * 点击事件时长
     */
     private final static int CLICK_DURATION = 100;
    /**
     * Vertical step in dp between adjacent stack levels; each level back sits this much lower.
     */
    private static final int DEFAULT_OFFSET = 9;
    /**
     * 前端传进来的所有数据
     */
     private List<RenderData> componmentEntries;
    /**
     * 当前应该展示的第一项数据索引
     */
     private int firstDataIndex;
    /**
     * Delivers the delayed STARTANIMATION message that drives automatic rotation. It is cleared
     * when a rotation starts or new data is set, so an older message is not left queued.
     */
    private final InnerHandler mHandler;
    /**
     * 动画执行时长
     */
    private static final int ANIMATION_DURATION = 300;
    /**
     * Stays set for the whole hide-then-show sequence, so a swipe or timer message arriving
     * mid-animation is ignored instead of starting an overlapping rotation.
     */
    private boolean isAnimationRunning;
    /**
     * The front card being rotated, kept in a field because the animator listeners read it after
     * animationView has returned.
     */
    private View animationView;
    /**
     * Fraction of full width lost per stack level: a card d levels back has scaleX 1 - d *
     * defaultScale.
     */
    private final float defaultScale ;
    /**
     * Cover tints for back cards: index 0 for the card two levels back, index 1 for the card one
     * level back.
     */
    private final String[] colors = {"#F5F5F5", "#E1E1E2"};

    /**
     * Holds the view only weakly, so a still-queued delayed message does not keep the view
     * reachable; a message arriving after the view is collected is dropped.
     */
    public static class InnerHandler extends Handler {
        public static final int STARTANIMATION = 0x123;
        private final WeakReference<TopStackView> weakReference;

        public InnerHandler(TopStackView topStackView) {
            weakReference = new WeakReference<>(topStackView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            TopStackView topStackView = weakReference.get();
            if (null == topStackView) {
                return;
            }

            if (msg.what == STARTANIMATION) {
                if (topStackView != null) {
                    topStackView.animationView();
                }
            }
        }
    }

    /**
     * 添加数据
     */
    public void addData(RenderData componmentEntry, View view) {
          // Binds the entry's cover image, banner tag image, title and subtitle into an
          // item_stack_banner card. It is used both for new cards and for recycling the back card,
          // so it overwrites whatever the card showed. Callers check componmentData and jsonData
          // for null first.
          TUrlImageView imageView = view.findViewById(R.id.imageview);
          TUrlImageView tagImageView = view.findViewById(R.id.imageview_tag);
          TextView tvSubTitle = view.findViewById(R.id.tv_sub_title);
          TextView tvTitle = view.findViewById(R.id.tv_title);
        imageView.setAutoRelease(false);
        imageView.setWhenNullClearImg(true);
        // Each bind gives the card a random placeholder; setImageUrl is only called for a
        // non-empty URL.
        imageView.setPlaceHoldForeground(ColorUtil.createRandomDrawable(true, true));
        if (!TextUtils.isEmpty(componmentEntry.componmentData.jsonData.cover)) {
            imageView.setImageUrl(componmentEntry.componmentData.jsonData.cover);
        }
        tagImageView.setPlaceHoldForeground(ColorUtil.createRandomDrawable(true, true));
        if (!TextUtils.isEmpty(componmentEntry.componmentData.jsonData.banner)) {
            tagImageView.setImageUrl(componmentEntry.componmentData.jsonData.banner);
        }
        tvTitle.setText(componmentEntry.componmentData.jsonData.title);
        tvSubTitle.setText(componmentEntry.componmentData.jsonData.subTitle);
    }

    /**
     * 最顶上结束与开始对换
     */
    public void animationView() {
        // Ignores requests while a rotation is in flight; the show animation's end listener clears
        // the flag.
        if (isAnimationRunning) {
            return;
        }
        // Drops any queued timer message, so a swipe-triggered rotation is not followed at once by
        // a timer one; the end of the show animation posts a fresh message.
        mHandler.removeMessages(InnerHandler.STARTANIMATION);
        isAnimationRunning = true;
        // Advances the front index before animating, so a tap during the animation already reports
        // the incoming card. Example: with 5 entries, chageSize going from 4 to 5 gives
        // firstDataIndex 5 % 5 = 0.
        chageSize = chageSize+1;
        firstDataIndex = chageSize;
        if(firstDataIndex>=componmentEntries.size()){
            firstDataIndex = firstDataIndex%componmentEntries.size();
        }
        // The last child is drawn on top, so it is the front card.
        animationView = getChildAt(getChildCount() - 1);
        AnimatorSet animatorSet = new AnimatorSet();
          // Slides the front card left by the screen width minus 42dp and fades it to half alpha
          // at the same time.
          ObjectAnimator hideAnimation = ObjectAnimator.ofFloat(animationView, "translationX", 0, -(DimensionUtil.getScreenSize().x - DimensionUtil.dpToPx(42)));
        hideAnimation.setDuration(ANIMATION_DURATION);
        hideAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Moves the card to child index 0, the back of the z-order, between sliding out
                // and sliding back in. The parent check skips this if the card was removed in the
                // meantime, for example by removeAllViews in setData.
                if (animationView.getParent() == TopStackView.this) {
                    removeView(animationView);
                    addView(animationView, 0);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

          ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(animationView, "alpha", 1f, 0.5f);
        alphaAnimation.setDuration(ANIMATION_DURATION);
          ObjectAnimator showAnimation = ObjectAnimator.ofFloat(animationView, "translationX", -(DimensionUtil.getScreenSize().x - DimensionUtil.dpToPx(42)), 0);
        showAnimation.setDuration(ANIMATION_DURATION);
        showAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                //动画结束了
                animationView.setAlpha(1f);
                // Now that the card sits at child 0, updateDatas can rebind it. Its cover then
                // takes the back-level tint, which is colors[1] when there are only two levels.
                updateDatas();
                View viewcover = animationView.findViewById(R.id.view_cover);
                viewcover.setVisibility(VISIBLE);
                if (totalViewSize == 2) {
                    viewcover.setBackground(ColorUtil.createRoundedColorDrawable(colors[1]));

                } else {
                    viewcover.setBackground(ColorUtil.createRoundedColorDrawable(colors[0]));
                }
                isAnimationRunning = false;
                mHandler.sendEmptyMessageDelayed(InnerHandler.STARTANIMATION, 3000);

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        // Target width for the back level. With 3 cards this is 1 - 2 * defaultScale, the scaleX
        // that setData gives the back card.
        float end = 1 - (totalViewSize - 1) * defaultScale;
          ObjectAnimator showAnimationW = ObjectAnimator.ofFloat(animationView, "scaleX", 1, end);
        showAnimationW.setDuration(ANIMATION_DURATION);
          ObjectAnimator showAnimationH = ObjectAnimator.ofFloat(animationView, "scaleY", 1, 1f);
        showAnimationW.setDuration(ANIMATION_DURATION);
        // Drops the card to the back level relative to its current translation, which is 18dp with
        // 3 cards. Translation is used because layout margins are only set once, in setData.
        float y = animationView.getTranslationY() + (totalViewSize - 1) * DimensionUtil.dpToPx(DEFAULT_OFFSET);
          ObjectAnimator transAnimation = ObjectAnimator.ofFloat(animationView, "translationY", new float[]{animationView.getTranslationY(), y});
        transAnimation.setDuration(100);
        animatorSet.play(hideAnimation).with(alphaAnimation);
        animatorSet.play(showAnimation).with(showAnimationW).with(showAnimationH).with(transAnimation);
        animatorSet.play(hideAnimation).before(showAnimation);

        animatorSet.start();

        // Meanwhile each card behind the front moves forward one level over 600ms, alongside the
        // 300ms slide-out and 300ms slide-in. The front card has not been moved yet, so indices 0
        // to totalViewSize-2 are exactly the back cards.
        for (int i = 0; i < totalViewSize-1; i++) {
              View childAt = getChildAt(i);
              AnimatorSet set = new AnimatorSet();
            //下一个的动画
            float dynamicScale = i == totalViewSize - 2 ? 1 : childAt.getScaleX() + defaultScale;
              View viewcover = childAt.findViewById(R.id.view_cover);
              ObjectAnimator updateAnimationW = ObjectAnimator.ofFloat(childAt, "scaleX", new float[]{childAt.getScaleX(), dynamicScale});
            updateAnimationW.setDuration(600);
              ObjectAnimator updateAnimationH = ObjectAnimator.ofFloat(childAt, "scaleY", new float[]{childAt.getScaleY(), 1f});
            updateAnimationH.setDuration(600);
            int index = i;
            updateAnimationW.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    // The card becoming the front hides its cover as soon as it starts growing.
                    if (index == totalViewSize - 2) {
                        viewcover.setVisibility(GONE);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animator) {

                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            ValueAnimator colorAnimator = null;
            // With 3 cards, the back card moves to the middle level, so its cover fades from the
            // back tint to the middle tint. With 2 cards, the only back card becomes the front and
            // needs no fade.
            if (totalViewSize == 3 && i == 0) {
                int startColor = Color.parseColor(colors[0]);
                int endColor = Color.parseColor(colors[1]);
                colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
                colorAnimator.setDuration(600);
                colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int color = (int) animation.getAnimatedValue();
                        viewcover.setBackground(ColorUtil.createRoundedSolidDrawable(color));
                    }
                });
            }
              // Raises the card by one level step, so the 9dp spacing per level is kept.
              ObjectAnimator updateAnimationTrans = ObjectAnimator.ofFloat(childAt, "translationY", new float[]{childAt.getTranslationY(), childAt.getTranslationY() - DimensionUtil.dpToPx(DEFAULT_OFFSET)});
            updateAnimationTrans.setDuration(600);
            if (colorAnimator != null) {
                set.play(updateAnimationW).with(updateAnimationH).with(updateAnimationTrans).with(colorAnimator);
            } else {
                set.play(updateAnimationW).with(updateAnimationH).with(updateAnimationTrans);
            }
            set.start();
        }
    }

    /**
     * 创建view
     */
    public View createView(RenderData entry) {
        // Returns null when the entry has no component data or no JSON payload, and setData skips
        // such entries. The card is inflated without a parent, so the caller supplies its layout
        // params.
        ComponmentEntry componmentData = entry.componmentData;
        if (componmentData == null || componmentData.jsonData == null) {
            return null;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_stack_banner, null);
        addData(entry, view);
        return view;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Consuming ACTION_DOWN without calling super keeps this gesture's events routed
                // here, and the children never receive it.
                actionDownX = event.getX();
                actionDownY = event.getY();
                downDuration = System.currentTimeMillis();
                return true;
            case MotionEvent.ACTION_MOVE:
                float moveOffset = event.getX() - actionDownX;
                // A mostly horizontal leftward drag past DEFAULT_MIN_X is consumed rather than
                // dispatched; the rotation itself waits for ACTION_UP.
                if (!(Math.abs(event.getY() - actionDownY) > DEFAULT_MIN_Y)
                        && totalViewSize != 1 && moveOffset < 0 && Math.abs(moveOffset) > DEFAULT_MIN_X) {
                    return true;
                }
                break;
            // A cancelled gesture is judged the same way as a lifted finger.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                float y = event.getY();
                if (Math.abs(y - actionDownY) > DEFAULT_MIN_Y) {
                    break;
                }

                float offset = x - actionDownX;
                long duration = System.currentTimeMillis() - downDuration;
                // Counts as a tap when the finger is lifted within CLICK_DURATION ms and has moved
                // under 45px horizontally; it reports the entry on the front card.
                if (duration < CLICK_DURATION && Math.abs(offset) < 45) {
                    RenderData data = componmentEntries.get(firstDataIndex);
                    if (listener != null) {
                        listener.onItemClickListener(data);
                    }
                    return true;
                }

                // Counts as a swipe when the finger moved more than 200px left with at least two
                // cards. For example, down at x=300 and up at x=80 gives an offset of -220.
                // Rightward swipes fall through.
                if (totalViewSize != 1 && offset < 0 && Math.abs(offset) > DEFAULT_MIN_X) {
                    animationView();
                    return true;
                }
                break;
            case MotionEvent.ACTION_OUTSIDE:
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 设置数据
     */
    public void setData(List<RenderData> data) {
        // Uses a default card height of 200dp.
        setData(data,200);
    }

    /**
     * 设置数据
     */
    public void setData(List<RenderData> data, int dpheight) {
        // A null or empty list leaves the current cards and timer as they are.
        if (data == null || data.size() <= 0) {
            return;
        }
        removeAllViews();
          mHandler.removeMessages(InnerHandler.STARTANIMATION);
        componmentEntries = data;
        // At most three cards are built, whatever the list length; later entries are bound into
        // the recycled back card as the stack rotates.
        if (data.size() > 3) {
            totalViewSize = 3;
        } else {
            totalViewSize = data.size();
        }
        for (int i = 0; i < totalViewSize; i++) {
              int index = i + 1;
              // draw is the card's depth, 0 for the front. Cards are added back to front, so entry
              // 0 is added last and ends up on top.
              int draw = index > totalViewSize ? i + 1 - totalViewSize : totalViewSize - index;
              View view = createView(data.get(totalViewSize - i - 1));
              if (view == null) {
                  continue;
              }
              FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtil.dpToPx(dpheight));
            // With 3 cards, the back card gets an 18dp top margin and scaleX 1 - 2 * defaultScale.
            layoutParams.topMargin = DimensionUtil.dpToPx(draw * DEFAULT_OFFSET);
            view.setScaleX(1 - draw * defaultScale);
            view.setScaleY(1);
              View viewcover = view.findViewById(R.id.view_cover);
            //第一个
            if (i == totalViewSize - 1) {
                // The front card has no cover; the card behind it gets colors[1], and the card
                // behind that gets colors[0].
                viewcover.setVisibility(GONE);
            } else if (i == totalViewSize - 2) {
                viewcover.setBackground(ColorUtil.createRoundedColorDrawable(colors[1]));
                viewcover.setVisibility(VISIBLE);
            } else if (i == totalViewSize - 3) {
                viewcover.setBackground(ColorUtil.createRoundedColorDrawable(colors[0]));
                viewcover.setVisibility(VISIBLE);
            }
            if (view != null) {
                addView(view, layoutParams);
            }
        }
        // A fresh list starts with entry 0 in front, and the timer only runs when there is another
        // card to rotate to.
        chageSize =0;
        firstDataIndex = 0;
        if(totalViewSize>1){
            mHandler.sendEmptyMessageDelayed(InnerHandler.STARTANIMATION, 3000);
        }
    }

    /**
     * 设置点击事件
     */
    public void setOnClickListener(OnItemClickListener listener) {
        // Unlike View's click listener, this takes an OnItemClickListener, which
        // dispatchTouchEvent calls with the front card's entry on a tap.
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(RenderData componmentEntry);
    }

    /**
     * 更新下面的数据
     * 数据向前移 所以是+2
     *
     */
    public void updateDatas() {
        // Rebinding is only needed when the list is longer than the stack; with 3 or fewer
        // entries, the recycled card already shows the right entry. Child 0 is the card just moved
        // to the back, and it gets the entry two past the new front. Example: 5 entries with front
        // index 4 gives (4 + 2) % 5 = 1.
        if (componmentEntries.size() > 3) {
              View childAt = getChildAt(0);
              RenderData entry = componmentEntries.get((firstDataIndex + 2) % componmentEntries.size());
              // An entry that createView makes no card for leaves the back card as it was.
              if (entry.componmentData != null && entry.componmentData.jsonData != null) {
                  addData(entry, childAt);
              }
        }
    }

    public TopStackView(@NonNull Context context) {
        this(context, null);
    }

    public TopStackView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopStackView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Kept for inflating cards in createView.
        this.context=context;
        defaultScale = 0.054054055f;
        // Created here so it exists before setData posts to it.
        mHandler = new InnerHandler(this);
    }
}
