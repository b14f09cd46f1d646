/*
 * Runs a step-by-step guide in a full-screen popup that highlights one target area at a time. Step
 * providers and an optional finish action are queued on the popup. Once the popup content is
 * initialised, the first step is pulled on a later UI pass, and each tap on the mask pulls the
 * next one. Each provider reports a rect, title and gravity through a callback, which moves the
 * highlight and the character panel. When the queue is empty, the popup dismisses itself and runs
 * the finish action once.
 */
package com.allemex.businessimpl.guide;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.allemex.businessimpl.databinding.LayoutGuideMaskBinding;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.WindowUtils;
import com.taobao.hsresource.R;

import java.util.LinkedList;
import java.util.Queue;

class GuideMaskPopupView extends FullScreenPopupView {

    public LayoutGuideMaskBinding binding;

    /**
     * Steps run in insertion order; each poll removes one, so a step is shown at most once, or
     * skipped if it reports no rect.
     */
    public Queue<IGuideStepProvider> guideSteps = new LinkedList<>();
    public Runnable runOnGuideFinish;

    public GuideMaskPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void addInnerContent() {
        binding = LayoutGuideMaskBinding.inflate(LayoutInflater.from(getContext()),
                fullPopupContainer, false);
        contentView = binding.getRoot();
        fullPopupContainer.addView(contentView);
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        if (dialog != null && dialog.getWindow() != null) {
            // MATCH_PARENT both ways, so the mask covers the whole window.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // The listener sits on the root, so a tap anywhere on the mask advances the guide,
        // including a tap inside the highlighted area.
        binding.getRoot().setOnClickListener(v -> guideNext());

        // show the first guide step once the view is attached
        this.post(this::guideNext);
    }

    public void appendGuideStep(IGuideStepProvider provider) {
        guideSteps.add(provider);
    }

    public void runOnGuideFinish(Runnable runnable) {
        this.runOnGuideFinish = runnable;
    }

    public final void guideNext() {
        IGuideStepProvider guidePoll = this.guideSteps.poll();
        if (guidePoll == null) {
            this.dismiss();
            // The action is cleared after it runs, so a later call on the empty queue dismisses
            // again but never runs the finish action a second time.
            if (runOnGuideFinish != null) {
                runOnGuideFinish.run();
                runOnGuideFinish = null;
            }
        } else {
            guidePoll.getGuideStep(new IGuideStepProvider.GuideStepCallback() {
                @Override
                public void onGuideStep(Rect rect, CharSequence title, int position) {
                    // A null rect skips the step by recursing into guideNext, once for each
                    // skipped step, until a step has a rect or the queue empties and the guide
                    // ends.
                    if (rect != null) {
                        Rect showRect = calculationRelativeRect(rect);
                        binding.pmvGuide.setTargetArea(showRect);

                        binding.tvGuideTitle.setText(title);
                        // The finish hint appears only when no steps remain and no finish action
                        // is set; with a finish action pending, the continue hint shows even on
                        // the last step.
                        binding.tvGuideTapHint.setText(guideSteps.peek() == null && runOnGuideFinish == null
                                ? R.string.design_guide_tap_finish : R.string.design_guide_tap_continue);
                        positionCharacterArea(showRect, position);
                    } else {
                        //没有 Rect 继续下一步
                        guideNext();
                    }
                }
            });
        }
    }

    /**
     * The view's own screen position is added to the rect; for example, (10,20,110,70) with the
     * view at screen (0,48) gives (10,68,110,118).
     */
    public final Rect calculationRelativeRect(Rect rect) {
        Rect relativeRect = new Rect(rect);
        int[] in = new int[2];
        this.getLocationOnScreen(in);
        relativeRect.offset(in[0], in[1]);
        return relativeRect;
    }

    public final void positionCharacterArea(Rect showRect, int position) {
        // The panel's top is placed 40dp, converted to pixels, above the target's bottom edge, so
        // it overlaps the lower part of the highlight.
        binding.llGuideCharacter.setTranslationY(showRect.bottom - DimensionUtil.dip2px(40));
        binding.llGuideCharacter.setGravity(position);

        // set character layout marginStart or marginEnd by target rect
        ViewGroup.MarginLayoutParams layoutParams
                = (ViewGroup.MarginLayoutParams) binding.llGuideCharacter.getLayoutParams();
        // For START the start margin equals the target's left edge; for END the end margin is the
        // gap to the window's right edge, e.g. width 1080 and right 900 give 180; other gravities
        // keep the current margins.
        if (position == Gravity.START) {
            layoutParams.setMarginStart(showRect.left);
        } else if (position == Gravity.END) {
            layoutParams.setMarginEnd(WindowUtils.getWindowSize().x - showRect.right);
        }
        binding.llGuideCharacter.setLayoutParams(layoutParams);
    }
}
