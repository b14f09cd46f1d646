/*
 * Replaces the RecyclerView's glow overscroll with a bounce. Pulling past an edge shifts the whole
 * list by translation, and a release or a fling springs it back to zero. Both onPull variants feed
 * handlePullVertical or handlePullHorizontal, which add a fraction of the view's size to the
 * translation and cancel any running spring. onRelease and onAbsorb start a fresh SpringAnimation
 * on TRANSLATION_Y or TRANSLATION_X, chosen by the direction. The single animation field is
 * shared, so each new pull or fling first stops the previous spring, and isFinished follows that
 * spring.
 */
package com.talvario.commonview.recyclerview;

import android.graphics.Canvas;
import android.widget.EdgeEffect;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import androidx.recyclerview.widget.RecyclerView;

public class BounceEdgeEffect extends EdgeEffect {
    /**
     * Fraction of the view's height or width that one unit of pull distance moves the list; e.g.
     * deltaDistance 0.1 on a 1000 px tall list moves it 0.2 * 0.1 * 1000 = 20 px.
     */
    private static final float OVERSCROLL_TRANSLATION_MAGNITUDE = 0.2f;
    /**
     * Scales the absorbed fling velocity before it becomes the spring's start velocity; e.g. 4000
     * px/s starts the spring at 2000 px/s.
     */
    private static final float FLING_TRANSLATION_MAGNITUDE = 0.5f;

    private final RecyclerView recyclerView;
    private final BounceDirection direction;
    private SpringAnimation animation;
    /**
     * True only while the one-argument onPull runs its super call, so the two-argument override
     * does not apply the same pull a second time if the super call delegates to it.
     */
    private boolean inSingleArgPull;

    public BounceEdgeEffect(final RecyclerView recyclerView, final BounceDirection direction) {
        super(recyclerView.getContext());
        this.recyclerView = recyclerView;
        this.direction = direction;
    }

    private boolean isVertical(BounceDirection direction) {
        return direction == BounceDirection.TOP || direction == BounceDirection.BOTTOM;
    }

    /**
     * The spring drives the translation back to 0 with no overshoot and low stiffness; a new
     * instance is built for every release or fling.
     */
    private SpringAnimation createAnimation() {
        DynamicAnimation.ViewProperty property = isVertical(direction) ? SpringAnimation.TRANSLATION_Y : SpringAnimation.TRANSLATION_X;
        return new SpringAnimation(recyclerView, property)
                .setSpring(new SpringForce()
                        .setFinalPosition(0f)
                        .setDampingRatio(SpringForce.DAMPING_RATIO_NO_BOUNCY)
                        .setStiffness(SpringForce.STIFFNESS_LOW));
    }

    @Override
    public boolean draw(Canvas canvas) {
        return false;
    }

    @Override
    public boolean isFinished() {
        // With no animation ever created, the effect counts as finished.
        return animation != null ? !animation.isRunning() : true;
    }

    private void handleAbsorb(int velocity) {
        // To match scrolling behaviour. Flip positive velocity.
        float endVelocity = (direction == BounceDirection.TOP || direction == BounceDirection.LEFT)
                ? velocity
                : velocity * -1;
        endVelocity = endVelocity * FLING_TRANSLATION_MAGNITUDE;
        // Any running spring is dropped, and the fling restarts from the current translation with
        // the new velocity.
        if (animation != null) {
            animation.cancel();
        }
        animation = createAnimation();
        animation.setStartVelocity(endVelocity);
        animation.start();
    }

    private void handlePullVertical(float deltaDistance) {
        float deltaValue = direction == BounceDirection.TOP
                ? OVERSCROLL_TRANSLATION_MAGNITUDE * deltaDistance * recyclerView.getHeight()
                : -OVERSCROLL_TRANSLATION_MAGNITUDE * deltaDistance * recyclerView.getHeight();
        // TOP pulls add translation and BOTTOM pulls subtract it, and the running total is clamped
        // to a third of the height either way; e.g. height 900 caps it at ±300 px.
        recyclerView.setTranslationY(Math.max(Math.min(recyclerView.getTranslationY() + deltaValue, recyclerView.getHeight() / 3f), -recyclerView.getHeight() / 3f));
        // Cancelling after the move keeps a running spring from overwriting the finger-driven
        // offset.
        if (animation != null) animation.cancel();
    }

    private void handlePullHorizontal(float deltaDistance) {
        float deltaValue = direction == BounceDirection.LEFT
                ? OVERSCROLL_TRANSLATION_MAGNITUDE * deltaDistance * recyclerView.getWidth()
                : -OVERSCROLL_TRANSLATION_MAGNITUDE * deltaDistance * recyclerView.getWidth();
        recyclerView.setTranslationX(Math.max(Math.min(recyclerView.getTranslationX() + deltaValue, recyclerView.getWidth() / 3f), -recyclerView.getWidth() / 3f));
        if (animation != null) animation.cancel();
    }

    @Override
    public void onAbsorb(int velocity) {
        super.onAbsorb(velocity);
        handleAbsorb(velocity);
    }

    @Override
    public void onPull(float deltaDistance) {
        inSingleArgPull = true;
        super.onPull(deltaDistance);
        inSingleArgPull = false;
        if (isVertical(direction)) {
            handlePullVertical(deltaDistance);
        } else {
            handlePullHorizontal(deltaDistance);
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();
        float translation = isVertical(direction) ? recyclerView.getTranslationY() : recyclerView.getTranslationX();
        // Only an offset list needs a spring; at exactly 0 nothing starts.
        if (translation != 0) {
            if (animation != null) animation.cancel();
            animation = createAnimation();
            animation.start();
        }
    }

    @Override
    public void onPull(float deltaDistance, float displacement) {
        super.onPull(deltaDistance, displacement);
        // The one-argument onPull already applied this pull.
        if (inSingleArgPull) return;
        if (isVertical(direction)) {
            handlePullVertical(deltaDistance);
        } else {
            handlePullHorizontal(deltaDistance);
        }
    }

    /**
     * Edge the effect is attached to: TOP and BOTTOM move the list vertically, LEFT and RIGHT
     * horizontally.
     */
    public enum BounceDirection {
        TOP, BOTTOM,
        LEFT, RIGHT
    }
}
