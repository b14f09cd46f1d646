/*
 * Shows one user's profile page. onAttach picks the uid from the arguments and starts loading
 * through the view model. onViewCreated wires the collapsing app bar, the header taps and the
 * follow and menu buttons, then observes the profile LiveData to fill both header views and the
 * title bar. A child content fragment is added under a fixed tag so the observer can find it later
 * and switch its tab. The class also acts as the design-work container, handing out the same
 * LiveData and uid, so the view model must exist before any view callback runs.
 */
package com.valrinor.hsprofile.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.allemex.businessimpl.common.bus.HSBus;
import com.allemex.businessimpl.common.view.HSLoadingView;
import com.allemex.businessimpl.track.firebase.AnalyticsUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.valrinor.hsdesigncore.utils.HSShareUtils;
import com.valrinor.hsprofile.UserProfileManager;
import com.valrinor.hsprofile.databinding.FragmentUserProfileBinding;
import com.valrinor.hsprofile.event.ProfileAblCollapsedEvent;
import com.valrinor.hsprofile.event.ProfileCollapsedEvent;
import com.valrinor.hsprofile.event.ProfileUserDesignWorkSelectEvent;
import com.valrinor.hsprofile.model.UserProfileViewModel;
import com.valrinor.hsprofile.utils.HsBlockService;
import com.valrinor.hsprofile.widget.DesignWorkEmptyUIKit;
import com.valrinor.hsprofile.widget.UserLikeCountShowcase;
import com.valrinor.hsprofileapi.IHSProfileApi;
import com.valrinor.hsprofileapi.model.RelationshipModel;
import com.valrinor.hsprofileapi.model.UserProfileModel;
import com.valrinor.hsprofileapi.widget.IDesignWorkContainer;
import com.talvario.android.common.ApiCenter;
import com.talvario.android.gallery.browse.PhotoBrowse;
import com.talvario.appinfo.AppGlobals;
import com.talvario.base.components.BaseFragment;
import com.talvario.base.utils.ActivityHelper;
import com.talvario.commonview.CommonWidgetManager;
import com.talvario.commonview.OnAppBarCollapseListener;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.ImageUtils;
import com.talvario.utils.NavUtils;
import com.taobao.android.nav.Nav;
import com.taobao.hsresource.R;
import com.taobao.phenix.request.SchemeInfo;

import java.util.Collections;
import java.util.Objects;

import kotlin.Unit;

/**
 * Profile pages for the current user and for other users share this class; isMyself() decides
 * which analytics names, follow buttons and menu are set up.
 */
public class UserProfileFragment extends BaseFragment implements IDesignWorkContainer {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null between those; deferred work
     * such as the posted runnable checks it before use.
     */
    public FragmentUserProfileBinding binding;
    /**
     * Created in onAttach, before any view callback, because onViewCreated and the container
     * methods read the uid and isMyself() from it straight away.
     */
    public UserProfileViewModel viewModel;

    /**
     * The bundle is read in onAttach for a "uid" entry.
     */
    public static UserProfileFragment newInstance(Bundle bundle) {
        UserProfileFragment fragment = new UserProfileFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // ViewModelProvider(this) scopes the model to this fragment, so loaded data outlives a
        // recreated view.
        viewModel = new ViewModelProvider(this).get(UserProfileViewModel.class);

        // Falls back to the signed-in user's uid; for example, a bundle with no uid entry opens
        // the user's own profile.
        String uid = NavUtils.getKeyValueCompatData(getArguments(), "uid", UserProfileManager.getInstance().getMyUid());
        viewModel.setUid(uid);

        // Loading starts here and is started again by the loading view's error listener.
        viewModel.startInitProfile();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentUserProfileBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The page name and its id are both chosen by isMyself(), so self and other profiles are
        // tracked as separate pages.
        AnalyticsUtils.getInstance().trackPageEvent(this, viewModel.isMyself() ? "profile_self" : "profile_other", viewModel.isMyself() ? "a21deg.b40563774" : "a21deg.b40545166");

        binding.ivUserProfileClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click can arrive after the fragment has left its activity, when
                // getActivity() returns null.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });

        // Rounds the small title-bar avatar with a 14dp radius.
        ImageUtils.setImageRoundFeature(binding.ivUserProfileTitleAvatar, DimensionUtil.dip2px(14));

        //loading
        binding.loadingUserProfile.setErrorListener(v -> viewModel.startInitProfile());

        //header
        binding.ablUserProfile.addOnOffsetChangedListener(new OnAppBarCollapseListener() {
            // Runs with the new collapsed state of the app bar and switches the header between its
            // expanded look and its compact title-bar look.
            @Override
            public void onCollapsed(boolean collapsed) {
                // Must come before the visibility changes below so that they animate within the
                // title bar instead of jumping.
                TransitionManager.beginDelayedTransition(binding.llUserProfileTitleBar);

                binding.vWhiteShadow.setVisibility(collapsed ? View.VISIBLE : View.INVISIBLE);

                binding.clUserProfileTitleInfo.setVisibility(collapsed ? View.VISIBLE : View.GONE);
                // The small avatar block shows when collapsed and the big one when expanded, so
                // only one is visible at a time.
                binding.upvUserProfileTop.getBinding().llUserProfileAvatarTopSmall.setVisibility(collapsed ? View.VISIBLE : View.GONE);
                binding.upvUserProfileTop.getBinding().llUserProfileAvatarTopBig.setVisibility(collapsed ? View.GONE : View.VISIBLE);
                binding.upvUserProfileTop.setVisibility(collapsed ? View.VISIBLE : View.GONE);

                // Collapsed uses plain white (0xFFFFFFFF), and expanded restores the header
                // drawable; the bottom area below follows the same rule.
                if (collapsed) {
                    binding.flRoot.setBackgroundColor(0xFFFFFFFF);
                } else {
                    binding.flRoot.setBackgroundResource(com.valrinor.hsprofile.R.drawable.bg_profile_top_image);
                }

                if (collapsed) {
                    binding.llBottom.setBackgroundColor(0xFFFFFFFF);
                } else {
                    binding.llBottom.setBackgroundResource(com.valrinor.hsprofile.R.drawable.bg_profile_content_gradient);
                }

                // The minimum height is 50dp collapsed and 70dp expanded. The title-bar follow
                // button appears only when the body follow button is visible, and it is hidden
                // again on expand.
                if (collapsed) {
                    binding.ablUserProfile.setMinimumHeight(DimensionUtil.dip2px(50));
                    binding.upvUserProfileTop.getBinding().llUserProfileAvatarTopSmall.setVisibility(View.VISIBLE);
                    binding.upvUserProfileTop.getBinding().llUserProfileAvatarTopBig.setVisibility(View.GONE);
                    if (binding.fvUserProfileFollow.getVisibility() == View.VISIBLE) {
                        binding.fvTitleBarFollow.setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.fvTitleBarFollow.setVisibility(View.GONE);
                    binding.ablUserProfile.setMinimumHeight(DimensionUtil.dip2px(70));
                    binding.upvUserProfileTop.getBinding().llUserProfileAvatarTopSmall.setVisibility(View.GONE);
                    binding.upvUserProfileTop.getBinding().llUserProfileAvatarTopBig.setVisibility(View.VISIBLE);
                }

                // Only other users' profiles manage the menu icon; on the user's own profile it
                // keeps whatever state the layout gives it.
                if (!viewModel.isMyself()) {
                    if (collapsed) {
                        binding.ivUserProfileMenu.setVisibility(View.GONE);
                    } else {
                        binding.ivUserProfileMenu.setVisibility(View.VISIBLE);
                    }
                }

                // Carries the uid so listeners can tell which profile's header changed.
                HSBus.post(new ProfileCollapsedEvent(collapsed, viewModel.getUid()));
            }
        });

        // Deferred with post() so the CoordinatorLayout behavior is attached to the layout params
        // by the time it is read.
        binding.ablUserProfile.post(() -> {
            if (binding != null) {
                CoordinatorLayout.LayoutParams abParams = (CoordinatorLayout.LayoutParams) binding.ablUserProfile.getLayoutParams();
                CoordinatorLayout.Behavior behavior = abParams.getBehavior();
                if (behavior instanceof AppBarLayout.Behavior) {
                    AppBarLayout.Behavior appBarlayoutBehavior = (AppBarLayout.Behavior) behavior;
                    // canDrag returning false stops the app bar from being dragged directly; it
                    // then collapses only through nested scrolling or setExpanded calls.
                    appBarlayoutBehavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                        @Override
                        public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                            return false;
                        }
                    });
                }
            }
        });

        //header click event
        binding.upvUserProfileTop.getBinding().getRoot().setOnClickListener(v -> {
        });
        // Opens the photo browser at index 0 with a one-item list. An empty avatar URL is swapped
        // for the bundled default avatar resource, and nothing happens before the profile has
        // loaded.
        binding.upvUserProfileTop.getBinding().ivUserProfileAvatar.setOnClickListener(v -> {
            FragmentActivity activity = getActivity();
            UserProfileModel userModel = viewModel.getUserProfileModelLiveData().getValue();
            if (activity != null && userModel != null) {
                PhotoBrowse.start(activity, Collections.singletonList(TextUtils.isEmpty(userModel.getAvatarUrl()) ? SchemeInfo.wrapRes(com.allemex.businessimpl.R.drawable.hs_default_avatar_png) : userModel.getAvatarUrl()), 0);
            }
        });
        // Same behaviour for the avatar in the body header view.
        binding.upvUserProfile.getBinding().ivUserProfileAvatar.setOnClickListener(v -> {
            FragmentActivity activity = getActivity();
            UserProfileModel userModel = viewModel.getUserProfileModelLiveData().getValue();
            if (activity != null && userModel != null) {
                PhotoBrowse.start(activity, Collections.singletonList(TextUtils.isEmpty(userModel.getAvatarUrl()) ? SchemeInfo.wrapRes(com.allemex.businessimpl.R.drawable.hs_default_avatar_png) : userModel.getAvatarUrl()), 0);
            }
        });
        // Opens the following list for the viewed uid, not the signed-in user's.
        binding.upvUserProfile.getBinding().llUserProfileFollowings.setOnClickListener(v -> {
            AnalyticsUtils.getInstance().trackClickEvent(viewModel.isMyself() ? "profile_self" : "profile_other", "click_following", null);
            NavUtils.nav(v.getContext(), "talvario://m.talvario.com/followingList", "uid", viewModel.getUid());
        });
        binding.upvUserProfile.getBinding().llUserProfileFollowers.setOnClickListener(v -> {
            AnalyticsUtils.getInstance().trackClickEvent(viewModel.isMyself() ? "profile_self" : "profile_other", "click_followers", null);
            NavUtils.nav(v.getContext(), "talvario://m.talvario.com/followerList", "uid", viewModel.getUid());
        });
        // Needs the loaded model because the showcase shows that user's name and like count; the
        // event name differs between self and other profiles.
        binding.upvUserProfile.getBinding().llUserProfileLikes.setOnClickListener(v -> {
            UserProfileModel userProfileModel = viewModel.getUserProfileModelLiveData().getValue();
            if (userProfileModel != null) {
                AnalyticsUtils.getInstance().trackClickEvent(viewModel.isMyself() ? "profile_self" : "profile_other", viewModel.isMyself() ? "click_top_likes" : "click_top_like", null);
                UserLikeCountShowcase.newInstance(v.getContext(), userProfileModel.getUid(), userProfileModel.getFullName(), userProfileModel.getLikeCount()).show();
            }
        });
        // Collapses the app bar with animation, then posts the select event for the design-works
        // content to react to.
        binding.upvUserProfile.getBinding().llUserProfileDesigns.setOnClickListener(v -> {
            binding.ablUserProfile.setExpanded(false, true);
            HSBus.post(new ProfileUserDesignWorkSelectEvent());
        });

        binding.ivUserProfileShare.setOnClickListener(v -> shareProfile());
        // Other users' profiles get three follow buttons, in the body, the collapsed title bar and
        // the title info. Each is bound to its own view from the factory.
        if (!viewModel.isMyself()) {
            binding.fvUserProfileFollow.bindFollowView(ApiCenter.get(IHSProfileApi.class).getBusinessViewFactory().obtainFollowView(requireContext()));
            // The event is logged from the state before the toggle; for example, a null
            // relationship or one not followed logs click_follow, and then changeFollow() switches
            // it.
            binding.fvUserProfileFollow.setOnClickListener(v -> {
                RelationshipModel relationshipModel = binding.fvUserProfileFollow.getRelationship();
                if (relationshipModel != null && relationshipModel.isFollowed()) {
                    AnalyticsUtils.getInstance().trackClickEvent("profile_other", "click_unfollow", null);
                } else {
                    AnalyticsUtils.getInstance().trackClickEvent("profile_other", "click_follow", null);
                }
                binding.fvUserProfileFollow.changeFollow();
            });

            binding.fvTitleBarFollow.bindFollowView(ApiCenter.get(IHSProfileApi.class).getBusinessViewFactory().obtainFollowView(requireContext()));
            binding.fvTitleBarFollow.setOnClickListener(v -> {
                RelationshipModel relationshipModel = binding.fvTitleBarFollow.getRelationship();
                if (relationshipModel != null && relationshipModel.isFollowed()) {
                    AnalyticsUtils.getInstance().trackClickEvent("profile_other", "click_unfollow", null);
                } else {
                    AnalyticsUtils.getInstance().trackClickEvent("profile_other", "click_follow", null);
                }
                binding.fvTitleBarFollow.changeFollow();
            });

            // This title follow button is made visible here, while the other two are shown by the
            // layout or by the collapse handler.
            binding.fvUserProfileTitleFollow.setVisibility(View.VISIBLE);
            binding.fvUserProfileTitleFollow.bindFollowView(ApiCenter.get(IHSProfileApi.class).getBusinessViewFactory().obtainFollowView(requireContext()));
            binding.fvUserProfileTitleFollow.setOnClickListener(v -> {
                RelationshipModel relationshipModel = binding.fvUserProfileTitleFollow.getRelationship();
                if (relationshipModel != null && relationshipModel.isFollowed()) {
                    AnalyticsUtils.getInstance().trackClickEvent("profile_other", "click_unfollow", null);
                } else {
                    AnalyticsUtils.getInstance().trackClickEvent("profile_other", "click_follow", null);
                }
                binding.fvUserProfileTitleFollow.changeFollow();
            });

            // The menu is shown from the start for other users; the collapse handler hides it
            // while collapsed.
            binding.ivUserProfileMenu.setVisibility(View.VISIBLE);
            binding.ivUserProfileMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showUserMenuOption();
                }
            });
        }
        // An empty listener makes the mask clickable, so it takes taps instead of the profile
        // views beneath it.
        binding.blockMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //viewModel
        viewModel.getUserProfileModelLiveData().observe(getViewLifecycleOwner(), new Observer<UserProfileModel>() {
            @Override
            public void onChanged(UserProfileModel userProfileModel) {
                // Null values are ignored, so the views keep their last content.
                if (userProfileModel == null) return;
                // Checked again on every update against the local block list, so the mask follows
                // block changes that come with a refreshed model.
                if (isUserBlockByLocal()) {
                    binding.blockMask.setVisibility(View.VISIBLE);
                } else {
                    binding.blockMask.setVisibility(View.GONE);
                }
                binding.upvUserProfileTop.updateUserProfileModel(userProfileModel, false);
                binding.upvUserProfile.updateUserProfileModel(userProfileModel, false);

                binding.tvUserProfileTitleName.setText(userProfileModel.getFullName());
                binding.ivUserProfileTitleAvatar.setImageUrl(userProfileModel.getAvatarUrl());
                binding.tvUserProfileTitleHsId.setText(userProfileModel.getDisplayValrinorId());
                binding.ivUserProfileTitleHeroType.setVisibility(userProfileModel.getHerostyler() ? View.VISIBLE : View.GONE);
                binding.ivUserProfileTitleVip.setVisibility(userProfileModel.getVip() ? View.VISIBLE : View.GONE);

                // All three buttons get relationships built from the same uid, following flag and
                // block status, so they start in the same state.
                if (!viewModel.isMyself()) {
                    binding.fvUserProfileFollow.setRelationship(new RelationshipModel(userProfileModel.getUid(), userProfileModel.getFollowing(), userProfileModel.getBlockStatus()));
                    binding.fvTitleBarFollow.setRelationship(new RelationshipModel(userProfileModel.getUid(), userProfileModel.getFollowing(), userProfileModel.getBlockStatus()));
                    binding.fvUserProfileTitleFollow.setRelationship(new RelationshipModel(userProfileModel.getUid(), userProfileModel.getFollowing(), userProfileModel.getBlockStatus()));
                }

                // A first tab type of 2 switches the child content to tab 1. The child is found by
                // the tag it was added under; its transaction commits asynchronously, so if it is
                // not yet added the lookup fails and nothing changes.
                if (userProfileModel.getFirstTabType() == 2) {
                    Fragment fragment = getChildFragmentManager().findFragmentByTag("ProfileContentFragment");
                    if (fragment instanceof ProfileContentFragment) {
                        ((ProfileContentFragment) fragment).changeTab(1);
                    }
                }

            }
        });

        //event
        HSBus.observe(ProfileAblCollapsedEvent.class, getLifecycle(), event -> {
            // Collapses the header whenever another part of the page posts this event. The
            // observation is tied to the fragment lifecycle, not the view's.
            binding.ablUserProfile.setExpanded(false);
            return Unit.INSTANCE;
        });

        //loading view
        viewModel.getLoadTypeLiveData().observe(getViewLifecycleOwner(), new Observer<HSLoadingView.LoadType>() {
            @Override
            public void onChanged(HSLoadingView.LoadType type) {
                // Passes each load state (loading, error and so on) straight to the loading view;
                // its error state offers the retry set above.
                binding.loadingUserProfile.setLoadType(type);
            }
        });

        //design works
        getChildFragmentManager().beginTransaction()
                .replace(com.valrinor.hsprofile.R.id.flUserProfileDesignWorks, ProfileContentFragment.newInstance(), "ProfileContentFragment")
                .commitAllowingStateLoss();
    }

    /**
     * Lets the user share a link to this profile. Returns early until the model and its share URL
     * exist.
     */
    public final void shareProfile() {
        UserProfileModel userProfileModel = viewModel.getUserProfileModelLiveData().getValue();
        // Does nothing if the profile or its share URL has not loaded yet.
        if (userProfileModel == null) return;
        String shareUrl = userProfileModel.getShareUrl();
        if (shareUrl == null) return;
        // The callback reads the LiveData again at the time it runs and throws through
        // requireNonNull if the value has become null. It passes the share URL, avatar, name and
        // display id to the poster-share screen under fixed extra keys.
        HSShareUtils.shareLink("profile_other", shareUrl, () -> {
            Bundle bundle = new Bundle();
            UserProfileModel userProfile = viewModel.getUserProfileModelLiveData().getValue();
            Objects.requireNonNull(userProfile);
            bundle.putString("PROFILE_POSTER_SHARE_TYPE_SHARE_URL", userProfile.getShareUrl());
            UserProfileModel userProfile2 = viewModel.getUserProfileModelLiveData().getValue();
            Objects.requireNonNull(userProfile2);
            bundle.putString("PROFILE_POSTER_SHARE_TYPE_IMAGE", userProfile2.getAvatarUrl());
            UserProfileModel userProfile3 = viewModel.getUserProfileModelLiveData().getValue();
            Objects.requireNonNull(userProfile3);
            bundle.putString("PROFILE_POSTER_SHARE_TYPE_NAME", userProfile3.getFullName());
            UserProfileModel userProfile4 = viewModel.getUserProfileModelLiveData().getValue();
            Objects.requireNonNull(userProfile4);
            bundle.putString("PROFILE_POSTER_SHARE_TYPE_ID", userProfile4.getValrinorId());
            bundle.putString("PROFILE_POSTER_SHARE_TYPE_BIZ", "3");

            // Navigates from whichever activity is current when the callback runs, not necessarily
            // this fragment's activity.
            Nav.from(ActivityHelper.getCurrentActivity())
                    .withExtras(bundle)
                    .toUri("talvario://m.talvario.com/profilePosterShare");
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view binding so the destroyed view hierarchy is not held past the view's
        // lifetime.
        binding = null;
    }

    /**
     * Shows a two-entry selection dialog once the profile has loaded and a context exists. Only
     * index 0 (report) leads to an action here.
     */
    public final void showUserMenuOption() {
        UserProfileModel userProfileModel = viewModel.getUserProfileModelLiveData().getValue();
        if (userProfileModel == null || getContext() == null) {
            return;
        }

        final String[] options = new String[2];
        options[0] = AppGlobals.getApplication().getString(R.string.common_global_report);
        // The second label reads "unblock" when the uid is in the local block list, and "cancel"
        // otherwise.
        options[1] = getString(isUserBlockByLocal() ? R.string.common_global_unblock : R.string.common_global_cancel);

        CommonWidgetManager.defaultDialogKit().alertSelection(requireActivity(), options, AppGlobals.getApplication().getString(R.string.common_global_more), index -> {
            if (index == 0) {
                reportUser();
            }
        });
    }

    /**
     * Returns false before the profile has loaded; otherwise asks the local block service about
     * the loaded model's uid.
     */
    public final boolean isUserBlockByLocal() {
        UserProfileModel userProfileModel = viewModel.getUserProfileModelLiveData().getValue();
        if (userProfileModel == null) return false;
        return HsBlockService.getInstance().isUserBlock(userProfileModel.getUid());
    }

    /**
     * Opens the report screen with the viewed uid as both the report id and the uid, and report
     * type "1".
     */
    public final void reportUser() {
        Bundle args = new Bundle();
        args.putString("reportId", viewModel.getUid());
        args.putString("uid", viewModel.getUid());
        args.putString("reportType", "1");
        Nav.from(getActivity()).withExtras(args).toUri("talvario://m.talvario.com/report");
    }

    @NonNull
    @Override
    public LiveData<UserProfileModel> profileModelLiveData() {
        return viewModel.getUserProfileModelLiveData();
    }

    @Override
    public void reset() {
    }

    @Override
    public Object getDesignWorkEmptyUIKit(boolean isOtherEmpty, String emptyTitle, String emptyButton) {
        // Builds the empty-state view model with a light grey background (0xfff8f8f8) and the
        // given title and button text.
        return new DesignWorkEmptyUIKit(false, isOtherEmpty, 0xfff8f8f8, emptyTitle, emptyButton);
    }

    @Override
    public String getHostUid() {
        // The host is the profile being viewed, the same uid used for navigation and reporting.
        return viewModel.getUid();
    }

    @Override
    public boolean isMainTab() {
        // This container is always a standalone profile page, never a main tab.
        return false;
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public int getBackgroundColor() {
        // White matches the collapsed header and bottom background colour.
        return Color.WHITE;
    }
}
