/*
 * Runs a one-time in-app guide over the design screen's quick-start area and its first contest
 * card. A fragment registers through bindFragment, which moves this singleton's lifecycle observer
 * onto that fragment's view lifecycle. Each resume calls check, which proceeds only while init is
 * true and then hands control to DesignGuiderHelper's trigger. Its callback lets guide choose a
 * step list by the guide manager's current context value (1 or 2), and guided stops a second tour
 * from being built until reset restores both flags. Each step scrolls the fragment, posts to the
 * target view and only then reports the padded on-screen rectangle to the controller's callback.
 */
package com.valrinor.hsdesign.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.allemex.businessimpl.guide.HSGuideManager;
import com.allemex.businessimpl.guide.IGuideController;
import com.allemex.businessimpl.track.firebase.AnalyticsUtils;
import com.valrinor.hsdesign.DesignFragment;
import com.valrinor.hsdesign.mvi.view.ContestListFragment;
import com.talvario.android.common.ResExtKt;
import com.talvario.appinfo.AppGlobals;
import com.talvario.base.KV;
import com.talvario.utils.DimensionUtil;
import com.taobao.hsresource.R;

import kotlin.Unit;

public class DesignGuider implements DefaultLifecycleObserver {

    /**
     * INSTANCE is built when this holder class is first initialised, which the JVM performs once
     * and thread-safely.
     */
    public static class InstanceHolder {
        public final static DesignGuider INSTANCE = new DesignGuider();
    }

    private DesignGuider() {
    }

    public static DesignGuider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Cleared in onDestroy; step lambdas re-read it when they run, so a step after teardown
     * reports an empty step instead.
     */
    @Nullable
    public DesignFragment fragment;
    /**
     * Set once a tour has been built; only reset clears it.
     */
    public boolean guided = false;
    /**
     * check clears this before triggering, so later resumes do nothing until reset sets it back to
     * true.
     */
    public boolean init = true;

    /**
     * getViewLifecycleOwner throws IllegalStateException when a fragment has no view, so removal
     * from the old fragment is guarded, while the new fragment must already have its view when
     * passed in.
     */
    public void bindFragment(@NonNull DesignFragment fragment) {
        if (this.fragment != null) {
            try {
                this.fragment.getViewLifecycleOwner().getLifecycle().removeObserver(this);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        this.fragment = fragment;
        // A lifecycle that is already resumed replays its events to a newly added observer, so
        // binding a resumed fragment runs onResume and check at once.
        this.fragment.getViewLifecycleOwner().getLifecycle().addObserver(this);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        check();
    }

    /**
     * guided and init are left as they are, so a fragment bound later is not guided again unless
     * reset is called.
     */
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
        fragment = null;
    }

    public void reset() {
        guided = false;
        init = true;
    }

    public void check() {
        if (fragment != null && init) {
            init = false;
            View view = fragment.getView();
            DesignGuiderHelper.INSTANCE.trigger(fragment, () -> {
                // view was captured before trigger ran; if there is no guide context, no view, or
                // a tour already ran, the popup helper is allowed to update instead.
                if (HSGuideManager.getInstance().getCurrentInGuideContext() != 0 && view != null && !guided) {
                    guide(view);
                } else {
                    HSBusinessPopupWindowHelper.INSTANCE.setCanUpdate(true);
                }
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Context values other than 1 and 2 build nothing.
     */
    public final void guide(@NonNull View view) {
        if (HSGuideManager.getInstance().getCurrentInGuideContext() == 1) {
            newUserGuide(view);
        } else if (HSGuideManager.getInstance().getCurrentInGuideContext() == 2) {
            _580Guide(view);
        }
    }

    /**
     * A single step on flQuickStart; if that view is absent, no step is added and show is not
     * called, yet guided is still set.
     */
    public final void _580Guide(@NonNull View view) {
        Context context = view.getContext();
        if (context != null && !guided) {
            IGuideController controller = HSGuideManager.getInstance().obtainGuideController(context);
            View quickStart = view.findViewById(com.valrinor.hsdesign.R.id.flQuickStart);
            if (quickStart != null) {
                controller.appendGuideStep((callback) -> {
                    if (fragment != null) {
                        fragment.scrollToTop();
                        quickStart.post(() -> {
                            DesignGuider.getInstance().localOldToolGuideFinish580();
                            AnalyticsUtils.getInstance().trackClickEvent("tutorial_A", "click_03",null);
                            Rect rect = new Rect();
                            quickStart.getGlobalVisibleRect(rect);
                            // Negative insets grow the rectangle on every side; with dip2px(7) =
                            // 21 px, (20,300,120,340) becomes (-1,279,141,361).
                            rect.inset(-DimensionUtil.dip2px(7), -DimensionUtil.dip2px(7));
                            callback.onGuideStep(rect, ResExtKt.stringRes(R.string.hs_old_user_room_guide), Gravity.START);
                        });
                    } else {
                        // A null rectangle and text with gravity 0 is reported when the fragment
                        // has gone.
                        callback.onGuideStep(null, null, 0);
                    }
                });
                controller.show();
            }
            guided = true;
        }
    }

    /**
     * Builds up to two steps in order: the quick-start area, added only if found, then the first
     * contest card, always added; show runs once after both.
     */
    public final void newUserGuide(@NonNull View view) {
        Context context = view.getContext();
        if (context != null && !guided) {
            IGuideController controller = HSGuideManager.getInstance().obtainGuideController(context);
            View room = view.findViewById(com.valrinor.hsdesign.R.id.flQuickStart);
            if (room != null) {
                controller.appendGuideStep((callback) -> {
                    if (fragment != null) {
                        fragment.scrollToTop();
                        room.post(() -> {
                            AnalyticsUtils.getInstance().trackClickEvent("tutorial_A", "click_01",null);
                            Rect rect = new Rect();
                            room.getGlobalVisibleRect(rect);
                            rect.inset(-DimensionUtil.dip2px(7), -DimensionUtil.dip2px(7));
                            callback.onGuideStep(rect, AppGlobals.getApplication().getString(R.string.design_room_list_guide_text), Gravity.START);
                        });
                    } else {
                        callback.onGuideStep(null, null, 0);
                    }
                });
            }
            controller.appendGuideStep((callback) -> {
                if (fragment != null && fragment.getView() != null) {
                    // The list is scrolled to its first item and the lookup is posted, so the item
                    // is searched for after the scroll; if no view exists yet, an empty step is
                    // reported.
                    fragment.scrollToPosition(0);
                    fragment.getView().post(() -> {
                        View contestItemView = findContestItemView(0);
                        if (contestItemView != null) {
                            AnalyticsUtils.getInstance().trackClickEvent("tutorial_A", "click_02",null);
                            Rect rect = new Rect();
                            contestItemView.getGlobalVisibleRect(rect);
                            rect.inset(-DimensionUtil.dip2px(7), -DimensionUtil.dip2px(7));
                            callback.onGuideStep(rect, AppGlobals.getApplication().getString(R.string.design_guide_tool_v2_contest), Gravity.END);
                        } else {
                            callback.onGuideStep(null, null, 0);
                        }
                    });
                } else {
                    callback.onGuideStep(null, null, 0);
                }
            });
            controller.show();
            guided = true;
        }
    }

    /**
     * Returns true until localOldToolGuideFinish580 stores 1, since a missing key reads as 0.
     */
    public boolean localOldToolGuideEnable580() {
        return KV.getDefault().getInt("__localOldToolGuide580", 0) == 0;
    }

    public void localOldToolGuideFinish580() {
        KV.getDefault().putInt("__localOldToolGuide580", 1);
    }

    /**
     * Looks the item up through the child contest list fragment; returns null when either fragment
     * is missing.
     */
    @Nullable
    public final View findContestItemView(int position) {
        if (fragment != null) {
            ContestListFragment childFragment = fragment.findContestListFragment();
            if (childFragment != null) {
                return childFragment.findViewForAdapterPosition(position);
            }
        }
        return null;
    }
}
