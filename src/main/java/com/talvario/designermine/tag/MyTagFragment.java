/*
 * Shows the followed-tag list in a layout container fed by MyTagListViewModel. The view model is
 * created and page one is requested in onAttach, before any view exists. onViewCreated then
 * observes the view model's LiveData, wires pull-to-refresh to reload page one, and builds the
 * container, whose load-more callback fetches the next page. Page-one responses must hold at least
 * one nested child before they are set on the container; later pages are applied with
 * updateFromJson. Visibility-tracking observers are forwarded to a helper bound to this fragment.
 */
package com.talvario.designermine.tag;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvario.base.arch.EventObserver;
import com.talvario.base.components.BaseFragment;
import com.talvario.base.features.IVisibilityTrack;
import com.talvario.designerdxc.TalvarioLayoutContainer;
import com.talvario.designerdxc.core.interfaces.ILoadMoreCallback;
import com.talvario.designermine.databinding.FragmentMyTagBinding;
import com.talvario.designermine.tag.viewmodel.MyTagListViewModel;
import com.talvario.utils.FragmentVisibilityTrackHelper;
import com.talvario.utils.PageTrackHelper;
import com.taobao.android.dxcontainer.AliDXContainerDataChange;
import com.taobao.android.dxcontainer.DXContainerModel;

public class MyTagFragment extends BaseFragment implements IVisibilityTrack {
    FragmentMyTagBinding binding;
    MyTagListViewModel viewModel;
    /**
     * Bound to this fragment; the add and remove observer methods below only forward to it.
     */
    private FragmentVisibilityTrackHelper fragmentVisibilityTrackHelper = new FragmentVisibilityTrackHelper(this);

    public static MyTagFragment newIntance(Bundle bundle) {
        MyTagFragment fragment = new MyTagFragment();
        if (bundle != null) {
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

    private TalvarioLayoutContainer layoutContainer;

    /**
     * Builds the container once and keeps it across view recreations, but adds its view to
     * flContainer on every call, so binding must already be inflated when this runs.
     */
    public void initLayoutContainer() {
        if (layoutContainer == null) {
            TalvarioLayoutContainer.Builder builder = new TalvarioLayoutContainer.Builder(getContext());
            builder.setPageName("Page_myFollowingTag");
            builder.setLoadMoreCallback(new ILoadMoreCallback() {
                @Override
                public void onLoadMore(int page) {
                    // The page argument is ignored; the view model tracks pageNo itself and just
                    // advances it.
                    viewModel.loadData(false);
                }
            });
            layoutContainer = builder.build();
        }
        binding.flContainer.addView(layoutContainer.createContainerView(),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Scoped to this fragment, so the load starts before the view exists; LiveData keeps the
        // latest value and hands it over once onViewCreated observes.
        viewModel = new ViewModelProvider(this).get(MyTagListViewModel.class);
        viewModel.loadData(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageTrackHelper.trackVisibilityPage(this, "Page_myFollowingTag", "a2157c.26523383");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMyTagBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.navBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // Tied to the view lifecycle, so updates stop when the view is destroyed and resume for a
        // recreated view.
        viewModel.getDataLiveData().observe(getViewLifecycleOwner(), new EventObserver<MyTagListViewModel.MyTagData>() {
            @Override
            public void onEvent(MyTagListViewModel.MyTagData data) {
                // Ends the pull-to-refresh spinner for every result, including the null data the
                // view model posts on error.
                binding.refreshLayout.finishRefresh();
                // Null data means the request failed; the list and the loading view keep their
                // current state.
                if (data != null) {
                    if (data.page == 1) {
                        // 第一页 首次加载 解析DXContainerModel进行判空
                        DXContainerModel iDxContainerModel = AliDXContainerDataChange.parseContainerModel(data.response);

                        // Page one counts as empty unless the parsed model has a first child that
                        // itself has children; for example, children [sectionWithNoChildren] shows
                        // load type 1.
                        if (iDxContainerModel == null || iDxContainerModel.getChildren() == null || iDxContainerModel.getChildren().isEmpty() ||
                                iDxContainerModel.getChildren().get(0) == null || iDxContainerModel.getChildren().get(0).getChildren() == null || iDxContainerModel.getChildren().get(0).getChildren().isEmpty()) {
                            binding.loadingview.setLoadType(1);
                            // Returning here also skips the load-more end check, so an empty first
                            // page never calls setMainLoadMoreEnd.
                            return;
                        } else {
                            binding.loadingview.setLoadType(3);
                            layoutContainer.setData(data.response);
                        }
                    } else {
                        layoutContainer.updateFromJson(data.response);
                    }
                    // hasMore stays false unless the view model found a total field, so a response
                    // without it also ends load-more.
                    if (!data.hasMore) {
                        layoutContainer.setMainLoadMoreEnd();
                    }
                }
            }
        });
        // The refresh layout's own load-more is off; paging comes only from the container's
        // load-more callback.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                viewModel.loadData(true);
            }
        });
        // Runs after the observer is registered, but LiveData delivers only once the view
        // lifecycle is started, so layoutContainer exists before onEvent can use it.
        initLayoutContainer();

        // Initial load type; a pending result delivered later replaces it with 1 or 3.
        binding.loadingview.setLoadType(0);
    }


}
