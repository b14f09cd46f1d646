/*
 * A view binding for the contest detail screen. inflate builds the view tree from
 * activity_contest_detail, and bind looks up 13 required child views by id and stores them in
 * final fields alongside the LinearLayout root. If any lookup comes back empty, bind throws
 * instead of returning a partly filled binding, so callers of inflate or bind can use every public
 * field without null checks.
 */
package com.valrinor.hsdesign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.allemex.businessimpl.common.view.HSLoadingView;
import com.google.android.material.appbar.AppBarLayout;
import com.valrinor.hsdesign.R;
import com.talvario.commonview.DesignerTabLayout;
import com.talvario.commonview.FitImmersiveLayout;

/**
 * Each instance is built only through bind, via the private constructor, so every field has been
 * resolved before a caller sees it.
 */
public final class ActivityContestDetailBinding implements ViewBinding {
    @NonNull
    public final AppBarLayout ablContestDetail;
    @NonNull
    public final FrameLayout flContestDetailContainer;
    @NonNull
    public final FrameLayout flContestDetailJoinContainer;
    @NonNull
    public final FrameLayout flContestDetailTabContainer;
    @NonNull
    public final FitImmersiveLayout flToolbar;
    @NonNull
    public final AppCompatImageView ivContestDetailBack;
    @NonNull
    public final AppCompatImageView ivContestDetailShare;
    @NonNull
    public final LinearLayout llContestDetailCollapsed;
    /**
     * The field's declared type is DesignerTabLayout, and bind casts the looked-up view to that
     * type.
     */
    @NonNull
    public final DesignerTabLayout llContestDetailWorkTitle;
    @NonNull
    public final HSLoadingView loadingContestDetail;
    @NonNull
    public final AppCompatTextView tvContestDetailJoin;
    @NonNull
    public final AppCompatTextView tvContestDetailTitle;
    /**
     * The ViewPager2 is the last view bind looks up, so bind reaches it only after the other
     * twelve lookups have succeeded.
     */
    @NonNull
    public final ViewPager2 vpContestDetail;
    /**
     * Stays private, with callers reaching it through getRoot. bind casts it to LinearLayout, so
     * the layout's top-level view must be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Private, so bind is the single entry point. It only assigns fields and does no validation of
     * its own, relying on bind having already checked each view for null.
     */
    private ActivityContestDetailBinding(@NonNull LinearLayout rootView,
                                         @NonNull AppBarLayout ablContestDetail,
                                         @NonNull FrameLayout flContestDetailContainer,
                                         @NonNull FrameLayout flContestDetailJoinContainer,
                                         @NonNull FrameLayout flContestDetailTabContainer,
                                         @NonNull FitImmersiveLayout flToolbar,
                                         @NonNull AppCompatImageView ivContestDetailBack,
                                         @NonNull AppCompatImageView ivContestDetailShare,
                                         @NonNull LinearLayout llContestDetailCollapsed,
                                         @NonNull DesignerTabLayout llContestDetailWorkTitle,
                                         @NonNull HSLoadingView loadingContestDetail,
                                         @NonNull AppCompatTextView tvContestDetailJoin,
                                         @NonNull AppCompatTextView tvContestDetailTitle,
                                         @NonNull ViewPager2 vpContestDetail) {
        this.rootView = rootView;
        this.ablContestDetail = ablContestDetail;
        this.flContestDetailContainer = flContestDetailContainer;
        this.flContestDetailJoinContainer = flContestDetailJoinContainer;
        this.flContestDetailTabContainer = flContestDetailTabContainer;
        this.flToolbar = flToolbar;
        this.ivContestDetailBack = ivContestDetailBack;
        this.ivContestDetailShare = ivContestDetailShare;
        this.llContestDetailCollapsed = llContestDetailCollapsed;
        this.llContestDetailWorkTitle = llContestDetailWorkTitle;
        this.loadingContestDetail = loadingContestDetail;
        this.tvContestDetailJoin = tvContestDetailJoin;
        this.tvContestDetailTitle = tvContestDetailTitle;
        this.vpContestDetail = vpContestDetail;
    }

    /**
     * The covariant return type hands callers the root as a LinearLayout, so they don't need to
     * cast when adding it to a window or container.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * This convenience overload has no parent and does not attach.
     */
    @NonNull
    public static ActivityContestDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Requires a non-null parent when attachToParent is true, because the parent is dereferenced
     * to add the view.
     */
    @NonNull
    public static ActivityContestDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but with attachToRoot set to false lets the parent produce the
        // root's layout params without attaching it. Attachment is then done explicitly below, so
        // the returned root is the inflated view itself and not the parent.
        @NonNull View view = inflater.inflate(R.layout.activity_contest_detail, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Every inflate path funnels into bind, so inflated layouts get the same missing-view
        // check as views bound directly.
        return bind(view);
    }

    /**
     * Lookups run in a fixed order, and each one must succeed before the next is attempted.
     */
    @NonNull
    public static ActivityContestDetailBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup currently in progress, so after a failed check it names the
        // exact view that was missing.
        int id;
        // The label only groups the nested checks. Control leaves the block by falling out of
        // whichever if found null, then reaches the throw, while a full success returns from
        // inside.
        missingId:
        {
            // The id is assigned before the lookup so that a null result leaves the failing id in
            // place for the error message.
            id = R.id.ablContestDetail;
            // findChildViewById searches the children of rootView, not rootView itself. A view
            // with this id but a different class would fail with ClassCastException at this cast,
            // not with the null path.
            AppBarLayout ablContestDetail = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            // A null here skips every later lookup. For example, if ablContestDetail is absent,
            // none of the other twelve views are searched and id stays R.id.ablContestDetail.
            if (ablContestDetail != null) {
                id = R.id.flContestDetailContainer;
                FrameLayout flContestDetailContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (flContestDetailContainer != null) {
                    id = R.id.flContestDetailJoinContainer;
                    FrameLayout flContestDetailJoinContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                    if (flContestDetailJoinContainer != null) {
                        id = R.id.flContestDetailTabContainer;
                        FrameLayout flContestDetailTabContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                        if (flContestDetailTabContainer != null) {
                            id = R.id.flToolbar;
                            FitImmersiveLayout flToolbar = (FitImmersiveLayout) ViewBindings.findChildViewById(rootView, id);
                            if (flToolbar != null) {
                                id = R.id.ivContestDetailBack;
                                AppCompatImageView ivContestDetailBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                if (ivContestDetailBack != null) {
                                    id = R.id.ivContestDetailShare;
                                    AppCompatImageView ivContestDetailShare = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (ivContestDetailShare != null) {
                                        id = R.id.llContestDetailCollapsed;
                                        LinearLayout llContestDetailCollapsed = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (llContestDetailCollapsed != null) {
                                            id = R.id.llContestDetailWorkTitle;
                                            DesignerTabLayout llContestDetailWorkTitle = (DesignerTabLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (llContestDetailWorkTitle != null) {
                                                id = R.id.loadingContestDetail;
                                                HSLoadingView loadingContestDetail = (HSLoadingView) ViewBindings.findChildViewById(rootView, id);
                                                if (loadingContestDetail != null) {
                                                    id = R.id.tvContestDetailJoin;
                                                    AppCompatTextView tvContestDetailJoin = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (tvContestDetailJoin != null) {
                                                        id = R.id.tvContestDetailTitle;
                                                        AppCompatTextView tvContestDetailTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (tvContestDetailTitle != null) {
                                                            // This is the thirteenth and final lookup. Reaching
                                                            // it means all twelve earlier views were found.
                                                            id = R.id.vpContestDetail;
                                                            ViewPager2 vpContestDetail = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
                                                            if (vpContestDetail != null) {
                                                                // Construction happens only when all thirteen views
                                                                // are non-null, and the root is cast to LinearLayout
                                                                // at this point.
                                                                return new ActivityContestDetailBinding((LinearLayout) rootView,
                                                                        ablContestDetail,
                                                                        flContestDetailContainer,
                                                                        flContestDetailJoinContainer,
                                                                        flContestDetailTabContainer,
                                                                        flToolbar,
                                                                        ivContestDetailBack,
                                                                        ivContestDetailShare,
                                                                        llContestDetailCollapsed,
                                                                        llContestDetailWorkTitle,
                                                                        loadingContestDetail,
                                                                        tvContestDetailJoin,
                                                                        tvContestDetailTitle,
                                                                        vpContestDetail);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the retained id into its
        // full resource name, so a missing ivContestDetailShare, for instance, produces a message
        // ending in that view's id name.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
