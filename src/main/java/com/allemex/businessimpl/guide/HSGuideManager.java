/*
 * Singleton entry point for building guide overlays and for a persisted flag that gates one
 * specific guide. obtainGuideController creates a fresh GuideMaskPopupView for each call and wraps
 * it in a controller that forwards step and finish registration to the popup and shows it through
 * XPopup. The flag lives in the default KV store, so it survives restarts, while the
 * current-context integer is kept only in memory.
 */
package com.allemex.businessimpl.guide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.talvario.base.KV;

public class HSGuideManager {

    public static final String GUIDE_MOBILE_REG_MGM = "GUIDE_MOBILE_REG_MGM";

    private HSGuideManager() {
    }

    public static HSGuideManager getInstance() {
        return HSGuideManager.InstanceHolder.INSTANCE;
    }

    /**
     * Defaults to 0 and is only read and written through the accessors below.
     */
    public int mCurrentInGuideContext = 0;

    public void setCurrentInGuideContext(int currentInGuideContext) {
        mCurrentInGuideContext = currentInGuideContext;
    }

    public int getCurrentInGuideContext() {
        return mCurrentInGuideContext;
    }

    //---------------------------- public guide API----------------------------------

    public IGuideController obtainGuideController(@NonNull Context context) {
        // Each call gets its own popup and step queue, so steps added to one controller never
        // affect another.
        GuideMaskPopupView popupView = new GuideMaskPopupView(context);
        return new GuideControllerImpl(context, popupView);
    }

    public static class GuideControllerImpl implements IGuideController {
        public Context context;
        public GuideMaskPopupView popupView;

        public GuideControllerImpl(Context context, GuideMaskPopupView popupView) {
            this.context = context;
            this.popupView = popupView;
        }

        @Override
        public void show() {
            // The first step is posted when the popup content initializes, so steps should be
            // appended before show; an empty queue at that point dismisses immediately and runs
            // the finish callback. The back key cannot close the overlay; only tapping through the
            // steps ends it.
            new XPopup.Builder(context)
                    .hasShadowBg(false)
                    .popupAnimation(PopupAnimation.NoAnimation)
                    .dismissOnBackPressed(false)
                    .asCustom(popupView)
                    .show();
        }

        @Override
        public void appendGuideStep(IGuideStepProvider guideStepProvider) {
            popupView.appendGuideStep(guideStepProvider);
        }

        @Override
        public void runOnGuideFinish(Runnable runnable) {
            popupView.runOnGuideFinish(runnable);
        }
    }

    //---------------------------- business methods ----------------------------------
    public boolean canShowMgm(){
        // Reads false until showMgmOpen has stored true.
        return KV.getDefault().getBoolean(GUIDE_MOBILE_REG_MGM, false);
    }

    public void showMgmFinish() {
        KV.getDefault().putBoolean2(GUIDE_MOBILE_REG_MGM, false);
    }

    public void showMgmOpen() { KV.getDefault().putBoolean2(GUIDE_MOBILE_REG_MGM, true);}


    /**
     * The holder class is initialized on first use, so the singleton is created lazily; the JVM's
     * class-initialization rules guard its creation.
     */
    public static class InstanceHolder {
        public final static HSGuideManager INSTANCE = new HSGuideManager();
    }
}
