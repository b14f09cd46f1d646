/*
 * Shows the signed-in user's profile header, opens settings and sharing, and hosts a child
 * ProfileContentFragment that uses this fragment as its IDesignWorkContainer. onCreate gets the
 * view model and registers the fragment with the MyProfileGuider singleton. onViewCreated wires
 * the clicks, feeds the profile and content LiveData into two header views (upvMyProfile and
 * upvMyProfileTop), and installs the child fragment. A pull-down resyncs the profile and content
 * and asks the child to refresh. finishRefresh stops the spinner. The binding is non-null only
 * between onCreateView and onDestroyView.
 */
package com.valrinor.hsprofile.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.allemex.businessimpl.common.bus.HSBus;
import com.allemex.businessimpl.track.firebase.AnalyticsUtils;
import com.valrinor.hsdesigncore.utils.HSShareUtils;
import com.valrinor.hsprofile.UserProfileManager;
import com.valrinor.hsprofile.activity.SettingsActivity;
import com.valrinor.hsprofile.databinding.FragmentMyProfileBinding;
import com.valrinor.hsprofile.event.ProfileAblCollapsedEvent;
import com.valrinor.hsprofile.event.ProfileCollapsedEvent;
import com.valrinor.hsprofile.event.ProfileUserDesignWorkSelectEvent;
import com.valrinor.hsprofile.model.MyProfileViewModel;
import com.valrinor.hsprofile.utils.MyProfileGuider;
import com.valrinor.hsprofile.widget.DesignWorkEmptyUIKit;
import com.valrinor.hsprofile.widget.UserLikeCountShowcase;
import com.valrinor.hsprofileapi.model.UserProfileModel;
import com.valrinor.hsprofileapi.widget.IDesignWorkContainer;
import com.talvario.base.components.BaseFragment;
import com.talvario.commonview.OnAppBarCollapseListener;
import com.talvario.utils.NavUtils;
import com.taobao.android.nav.Nav;

import kotlin.Unit;

/**
 * The signed-in user's own profile, the "myProfile" tab of the main screen: the profile header,
 * settings, sharing, and below it the user's works (ProfileContentFragment), which find this
 * fragment as their IDesignWorkContainer. Pulling down refreshes the profile and the lists.
 */
public class MyProfileFragment extends BaseFragment implements IDesignWorkContainer {

    public FragmentMyProfileBinding binding;
    public MyProfileViewModel viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProvider(this) scopes the view model to this fragment, so it exists before any
        // view is built and the same instance survives view recreation.
        viewModel = new ViewModelProvider(this).get(MyProfileViewModel.class);
        // The guider singleton holds the latest fragment instance, and each onCreate overwrites
        // it; as a lifecycle observer it then follows this fragment's lifecycle events.
        MyProfileGuider.getInstance().fragment = this;
        getLifecycle().addObserver(MyProfileGuider.getInstance());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentMyProfileBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AnalyticsUtils.getInstance().trackPageEvent(this, "profile_self", "a21deg.b40563774");
        // One listener serves both the expanded-header and title-bar settings icons.
        View.OnClickListener toSettings = v -> startActivity(new Intent(v.getContext(), SettingsActivity.class));
        binding.ivMyProfileSettings.setOnClickListener(toSettings);
        binding.ivMyProfileTitleSettings.setOnClickListener(toSettings);
        binding.ivUserProfileShare.setOnClickListener(v -> shareProfile());
        // With load-more off, the layout only ever reports pull-down refreshes.
        binding.srlMyProfile.setEnableLoadMore(false);
        binding.srlMyProfile.setOnRefreshListener(refreshLayout -> {
            UserProfileManager.getInstance().syncMyProfile();
            viewModel.startInitAppPersonContent();
            // The tag matches the one used when the child is installed below; if the child is
            // absent or of another type, the spinner is stopped at once, otherwise it spins until
            // finishRefresh is called.
            Fragment content = getChildFragmentManager().findFragmentByTag("ProfileContentFragment");
            if (content instanceof ProfileContentFragment) {
                ((ProfileContentFragment) content).refresh();
            } else {
                finishRefresh();
            }
        });
        binding.ablMyProfile.addOnOffsetChangedListener(new OnAppBarCollapseListener() {
            @Override
            public void onCollapsed(boolean collapsed) {
                // Collapsing shows the shadow, the title bar and the top header with its small
                // avatar, and hides the big avatar; expanding reverses each of these.
                binding.vWhiteShadow.setVisibility(collapsed ? View.VISIBLE : View.INVISIBLE);
                binding.flMyProfileTitleBar.setVisibility(collapsed ? View.VISIBLE : View.GONE);
                binding.upvMyProfileTop.getBinding().llUserProfileAvatarTopSmall.setVisibility(collapsed ? View.VISIBLE : View.GONE);
                binding.upvMyProfileTop.getBinding().llUserProfileAvatarTopBig.setVisibility(collapsed ? View.GONE : View.VISIBLE);
                binding.upvMyProfileTop.setVisibility(collapsed ? View.VISIBLE : View.GONE);
                // The event carries the uid, so it is posted only when one exists.
                if (getHostUid() != null) {
                    HSBus.post(new ProfileCollapsedEvent(collapsed, getHostUid()));
                }
            }
        });
        // The current user's uid is passed as the "uid" parameter of the list route.
        binding.upvMyProfile.getBinding().llUserProfileFollowings.setOnClickListener(v ->
                NavUtils.nav(v.getContext(), "talvario://m.talvario.com/followingList", "uid", getHostUid()));
        binding.upvMyProfile.getBinding().llUserProfileFollowers.setOnClickListener(v ->
                NavUtils.nav(v.getContext(), "talvario://m.talvario.com/followerList", "uid", getHostUid()));
        binding.upvMyProfile.getBinding().llUserProfileLikes.setOnClickListener(v -> {
            // Reads the latest value at tap time; before the profile has loaded the tap does
            // nothing.
            UserProfileModel model = viewModel.getMyProfileLiveData().getValue();
            if (model != null) {
                UserLikeCountShowcase.newInstance(v.getContext(), model.getUid(), model.getFullName(), model.getLikeCount()).show();
            }
        });
        binding.upvMyProfile.getBinding().llUserProfileDesigns.setOnClickListener(v -> {
            // The app bar collapses with animation, then the select event is posted.
            binding.ablMyProfile.setExpanded(false, true);
            HSBus.post(new ProfileUserDesignWorkSelectEvent());
        });
        // Bound to the view lifecycle, so the callback runs only while binding is set; null values
        // are skipped and both header views get the same model.
        viewModel.getMyProfileLiveData().observe(getViewLifecycleOwner(), model -> {
            if (model == null) {
                return;
            }
            binding.upvMyProfile.updateUserProfileModel(model, true);
            binding.upvMyProfileTop.updateUserProfileModel(model, true);
            binding.tvMyProfileTitleName.setText(model.getFullName());
        });
        viewModel.getAppPersonContentLiveData().observe(getViewLifecycleOwner(), content ->
                binding.upvMyProfile.updateAppPersonContent(content));
        // Any ProfileAblCollapsedEvent collapses the app bar without animation; the Kotlin
        // function type requires returning Unit.INSTANCE.
        HSBus.observe(ProfileAblCollapsedEvent.class, getLifecycle(), event -> {
            binding.ablMyProfile.setExpanded(false);
            return Unit.INSTANCE;
        });
        // replace, rather than add, swaps in a fresh child each time the view is created instead
        // of stacking another one in the container.
        getChildFragmentManager().beginTransaction()
                .replace(com.valrinor.hsprofile.R.id.flMyProfileDesignWorks, ProfileContentFragment.newInstance(), "ProfileContentFragment")
                .commitAllowingStateLoss();
    }

    /**
     * Does nothing until a profile with a share URL has loaded.
     */
    public final void shareProfile() {
        UserProfileModel model = viewModel.getMyProfileLiveData().getValue();
        if (model == null || model.getShareUrl() == null) {
            return;
        }
        // The lambda captures this model, so the poster page gets the profile as it was when
        // sharing started, not any later update.
        HSShareUtils.shareLink("profile_self", model.getShareUrl(), () -> {
            Bundle bundle = new Bundle();
            bundle.putString("PROFILE_POSTER_SHARE_TYPE_SHARE_URL", model.getShareUrl());
            bundle.putString("PROFILE_POSTER_SHARE_TYPE_IMAGE", model.getAvatarUrl());
            bundle.putString("PROFILE_POSTER_SHARE_TYPE_NAME", model.getFullName());
            bundle.putString("PROFILE_POSTER_SHARE_TYPE_ID", model.getValrinorId());
            bundle.putString("PROFILE_POSTER_SHARE_TYPE_BIZ", "3");
            Nav.from(requireContext()).withExtras(bundle).toUri("talvario://m.talvario.com/profilePosterShare");
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so later calls such as finishRefresh see null and skip the view.
        binding = null;
    }

    @NonNull
    @Override
    public LiveData<UserProfileModel> profileModelLiveData() {
        // The same LiveData the header observes, so the child sees the same profile values the
        // header shows.
        return viewModel.getMyProfileLiveData();
    }

    @Override
    public void reset() {
    }

    @Override
    public Object getDesignWorkEmptyUIKit(boolean isOtherEmpty, String emptyTitle, String emptyButton) {
        // The user's own lists offer the empty state's action (start designing).
        return new DesignWorkEmptyUIKit(true, isOtherEmpty, 0xfff8f8f8, emptyTitle, emptyButton);
    }

    @Override
    public String getHostUid() {
        // Asks UserProfileManager on every call rather than reading the loaded profile, so it can
        // return a uid before the profile LiveData has a value.
        return UserProfileManager.getInstance().getMyUid();
    }

    @Override
    public boolean isMainTab() {
        return true;
    }

    @Override
    public void finishRefresh() {
        // Guarded because this can be called after the view is destroyed.
        if (binding != null) {
            binding.srlMyProfile.finishRefresh();
        }
    }

    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }
}
