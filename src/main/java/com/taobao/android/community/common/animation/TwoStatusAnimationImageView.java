/*
 * An image view that animates a switch between a confirmed and an unconfirmed icon.
 * doNativeAnimation cancels any running sets, bumps a request counter and resets scale and alpha.
 * It then shrinks the view, swaps in the icon for the target state and grows it back. Each icon
 * comes from a URL through the Protocal image loader, else from a set drawable, else from a
 * default resource. Late loads from an earlier run are dropped by comparing the captured counter.
 */
package com.taobao.android.community.common.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.taobao.android.bifrost.protocal.Protocal;
import com.taobao.android.bifrost.protocal.core.AdapterListener;
import com.taobao.android.bifrost.protocal.core.IImageLoadAdapter;
import com.taobao.ihomed.R;

/**
 * 切换两个状态的动效
 */
public class TwoStatusAnimationImageView extends AnimationImageView<TwoStatusAnimationParam> {

    /**
     * When the image loader exists, a URL here wins over the matching drawable.
     */
    private String confirmedIconUrl;
    private String unconfirmedIconUrl;

    private Drawable confirmedIconDrawable;
    private Drawable unconfirmedIconDrawable;

    private AnimatorSet mSet1;
    private AnimatorSet mSet2;

    /**
     * Generation counter: each doNativeAnimation call increments it, and image-load callbacks
     * captured under an older value do nothing.
     */
    private int mIconRequestId;

    public TwoStatusAnimationImageView(Context context) {
        super(context);
    }

    public TwoStatusAnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The like icon is the confirmed state and the unlike icon is the unconfirmed state.
     */
    public void setIcons(String likeIcon, String unlikeIcon) {
        this.confirmedIconUrl = likeIcon;
        this.unconfirmedIconUrl = unlikeIcon;
    }

    public void setIconsDrawable(Drawable likeIconDrawable, Drawable unlikeIconDrawable) {
        this.confirmedIconDrawable = likeIconDrawable;
        this.unconfirmedIconDrawable = unlikeIconDrawable;
    }


    @Override
    protected void doNativeAnimation(TwoStatusAnimationParam param) {

        // Cancelling a running AnimatorSet also calls its end listeners, which here start mSet2.
        // mSet2 is therefore cancelled after mSet1.
        if (mSet1 != null) {
            mSet1.cancel();
            mSet1 = null;
        }
        if (mSet2 != null) {
            mSet2.cancel();
            mSet2 = null;
        }

        // Bumped after the cancels, so any load started by a cancelled set's end listener is
        // already stale.
        mIconRequestId++;

        // Restores the identity scale so a run cut off mid-shrink doesn't start from 0.9.
        setAlpha(1.0f);
        setScaleX(1.0f);
        setScaleY(1.0f);

        if (param.isConfirmed) {
            doDefaultLikeAnimation();
        } else {


            // Shrinks to 0.9 over 220 ms, then grows back to 1.0 over 160 ms, for 380 ms in all.
            // The alpha animators go from 1 to 1, holding the view opaque.
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 1.0f, 0.9f).setDuration(220);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 1.0f, 0.9f).setDuration(220);
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 1.0f).setDuration(220);

            mSet1 = new AnimatorSet();
            mSet1.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
            // The set duration overrides each child's duration, here with the same 220 ms.
            mSet1.setDuration(220);

            ObjectAnimator scaleXAnimator2 = ObjectAnimator.ofFloat(this, "scaleX", 0.9f, 1.0f).setDuration(160);
            ObjectAnimator scaleYAnimator2 = ObjectAnimator.ofFloat(this, "scaleY", 0.9f, 1.0f).setDuration(160);
            ObjectAnimator alphaAnimator2 = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 1.0f).setDuration(160);

            mSet2 = new AnimatorSet();
            mSet2.play(scaleXAnimator2).with(scaleYAnimator2).with(alphaAnimator2);
            final int requestId = mIconRequestId;

            mSet1.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);


                    IImageLoadAdapter imageLoadAdapter = Protocal.getImageLoad();
                    // A failed URL load falls back to the default unlike drawable. A successful
                    // load whose result isn't a Drawable leaves the current image in place.
                    if (imageLoadAdapter != null && unconfirmedIconUrl != null) {
                        imageLoadAdapter.setImage(unconfirmedIconUrl, null, new AdapterListener() {
                            @Override
                            public void onEnd(boolean success, Object result) {
                                if (requestId != mIconRequestId) {
                                    return;
                                }
                                if (success) {
                                    if (result instanceof Drawable) {
                                        setImageDrawable((Drawable) result);
                                    }
                                } else {
                                    setImageDrawable(getContext().getResources().getDrawable(R.drawable.community_unlike_default));
                                }
                            }
                        });
                    } else if (unconfirmedIconDrawable != null) {
                        setImageDrawable(unconfirmedIconDrawable);
                    } else {
                        setImageDrawable(getContext().getResources().getDrawable(R.drawable.community_unlike_default));
                    }

                    // The grow phase starts right after the load is requested, so a URL icon may
                    // appear during or after it.
                    mSet2.start();
                }
            });

            mSet1.start();
        }
    }

    /**
     * Only delegates to the superclass. mSet1 and mSet2 are cancelled at the start of
     * doNativeAnimation.
     */
    @Override
    protected void cancelNativeAnimation() {
        super.cancelNativeAnimation();
    }

    /**
     * Runs the same shrink, swap and grow sequence as the unconfirmed branch, using the confirmed
     * icon and the default like drawable. The request id is captured before the sets are built, so
     * a later doNativeAnimation makes this run's load stale.
     */
    private void doDefaultLikeAnimation() {
        final int requestId = mIconRequestId;


        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 1.0f, 0.9f).setDuration(220);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 1.0f, 0.9f).setDuration(220);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 1.0f).setDuration(220);

        mSet1 = new AnimatorSet();
        mSet1.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
        mSet1.setDuration(220);

        ObjectAnimator scaleXAnimator2 = ObjectAnimator.ofFloat(this, "scaleX", 0.9f, 1.0f).setDuration(160);
        ObjectAnimator scaleYAnimator2 = ObjectAnimator.ofFloat(this, "scaleY", 0.9f, 1.0f).setDuration(160);
        ObjectAnimator alphaAnimator2 = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 1.0f).setDuration(160);

        mSet2 = new AnimatorSet();
        mSet2.play(scaleXAnimator2).with(scaleYAnimator2).with(alphaAnimator2);

        mSet1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                IImageLoadAdapter imageLoadAdapter = Protocal.getImageLoad();

                if (imageLoadAdapter != null && confirmedIconUrl != null) {
                    imageLoadAdapter.setImage(confirmedIconUrl, null, new AdapterListener() {
                        @Override
                        public void onEnd(boolean success, Object result) {
                            if (requestId != mIconRequestId) {
                                return;
                            }
                            if (success) {
                                if (result instanceof Drawable) {
                                    setImageDrawable((Drawable) result);
                                }
                            } else {
                                setImageDrawable(getContext().getResources().getDrawable(R.drawable.community_like_default));
                            }
                        }
                    });
                } else if (confirmedIconDrawable != null) {
                    setImageDrawable(confirmedIconDrawable);
                } else {
                    setImageDrawable(getContext().getResources().getDrawable(R.drawable.community_like_default));
                }

                mSet2.start();
            }
        });
        mSet1.start();
    }

}
