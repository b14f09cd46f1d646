/*
 * Lists followed shops in a TalvarioLayoutContainer, paged through MyFollowViewModel. The first
 * page is requested in onAttach, and onViewCreated then builds the container and observes the view
 * model. Page 1 either shows an empty state or replaces the container's data, while later pages
 * are merged in. Pull-to-refresh asks for page 1 again, the container's load-more callback asks
 * for the next page, and a follow-option dialog writes a changed follow state back into the
 * clicked card.
 */
package com.talvario.designermine.follow;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.talvario.base.arch.EventObserver;
import com.talvario.base.components.BaseFragment;
import com.talvario.base.features.IVisibilityTrack;
import com.talvario.designerdxc.TalvarioLayoutContainer;
import com.talvario.designermine.databinding.FragmentMyFollowBinding;
import com.talvario.designermine.follow.dialog.FollowOptionDialog;
import com.talvario.designermine.follow.viewmodel.MyFollowViewModel;
import com.talvario.utils.FragmentVisibilityTrackHelper;
import com.talvario.utils.PageTrackHelper;
import com.taobao.android.dxcontainer.AliDXContainerDataChange;
import com.taobao.android.dxcontainer.DXContainerModel;

public class MyFollowFragment extends BaseFragment implements IVisibilityTrack {
    FragmentMyFollowBinding binding;
    MyFollowViewModel viewModel;
    /**
     * Built once and kept across view recreations; each new view gets a fresh container view from
     * it.
     */
    private TalvarioLayoutContainer layoutContainer;
    private FragmentVisibilityTrackHelper fragmentVisibilityTrackHelper = new FragmentVisibilityTrackHelper(this);

    public static MyFollowFragment newInstance(Bundle bundle) {
        MyFollowFragment fragment = new MyFollowFragment();
        if (null != bundle) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void addVisibilityTrackObserver(IVisibilityTrackObserver observer) {
        fragmentVisibilityTrackHelper.addObserver2(observer);
    }

    public void removeVisibilityTrackObserver(IVisibilityTrackObserver observer) {
        fragmentVisibilityTrackHelper.removeObserver2(observer);
    }

    /**
     * Must run after onCreateView, since it adds to binding.flContainer. The builder runs only
     * while layoutContainer is null, but a new container view is added on every call.
     */
    public void initLayoutContainer() {
        if (null == layoutContainer) {
            TalvarioLayoutContainer.Builder builder = new TalvarioLayoutContainer.Builder(getContext());
            builder.setPageName("Page_myFollowing");
            builder.setClickListener((view, args, containerModel) -> {
                // Click args are read by position: index 0 is the action, compared ignoring case;
                // index 1 is the shop id; index 2 is the follow state as a string. With fewer than
                // three args, or with another action, nothing happens. For example, args
                // ("followShopClick", "42", "TRUE") opens the dialog with isFollowed true.
                if (args.length > 2 && "followShopClick".equalsIgnoreCase((String) args[0])) {
                    String shopId = (String) args[1];
                    boolean isFollowed = "true".equalsIgnoreCase((String) args[2]);
                    // The dialog needs the activity's fragment manager, so it is skipped when the
                    // fragment is detached or its activity is finishing or destroyed.
                    if (null != getActivity() && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                        FollowOptionDialog.newInstance(isFollowed, shopId, v -> {
                            // Writes the new state into the clicked card's fields as the same
                            // strings the click args parse, then replaceModel redraws that card.
                            containerModel.getModel().getData().getJSONObject("fields").put("followShop", v ? "true" : "false");
                            layoutContainer.replaceModel(containerModel.getModel());
                        }).show(getActivity().getSupportFragmentManager(), "shop_option_dialog");
                    }
                }
            });
            // Load-more comes from the container, since the refresh layout's own load-more is
            // turned off below; false asks for the next page.
            builder.setLoadMoreCallback(p -> {
                viewModel.loadFollowList(false);
            });
            layoutContainer = builder.build();
        }
        binding.flContainer.addView(layoutContainer.createContainerView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The view model is scoped to this fragment, and page 1 is requested here, before the view
        // and its observer exist.
        viewModel = new ViewModelProvider(this).get(MyFollowViewModel.class);
        viewModel.loadFollowList(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageTrackHelper.trackVisibilityPage(this, "Page_myFollowing", "a2157c.24179976");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMyFollowBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.navBack.setOnClickListener(view1 -> {
            getActivity().finish();
        });
        initLayoutContainer();
        viewModel.getFollowLiveData().observe(getViewLifecycleOwner(), new EventObserver<MyFollowViewModel.MyFollowData>() {
            @Override
            public void onEvent(MyFollowViewModel.MyFollowData follows) {
                binding.refreshLayout.finishRefresh();
                if (follows != null) {
                    if (follows.page == 1) {
                        DXContainerModel model = AliDXContainerDataChange.parseContainerModel(follows.response);
                        // The response counts as empty when the parsed model has no first child or
                        // that child has no children; the return then also skips the hasMore
                        // check.
                        if (null == model
                                || null == model.getChildren()
                                || model.getChildren().isEmpty()
                                || null == model.getChildren().get(0)
                                || null == model.getChildren().get(0).getChildren()
                                || model.getChildren().get(0).getChildren().isEmpty()) {
                            // empty state
                            binding.loadingview.setLoadType(1);
                            return;
                        } else {
                            // content state
                            binding.loadingview.setLoadType(3);
                            layoutContainer.setData(follows.response);
                        }
                    } else {
                        layoutContainer.updateFromJson(follows.response);
                    }
                    if (!follows.hasMore) {
                        // Once the view model reports no more data, the container stops offering
                        // further pages.
                        layoutContainer.setMainLoadMoreEnd();
                    }
                }
            }
        });

        // The refresh layout only handles pull-to-refresh, and true asks the view model for page 1
        // again.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> viewModel.loadFollowList(true));
        // loading state
        binding.loadingview.setLoadType(0);
    }
}
