/*
 * Shows the collected items in a layout container fed by CollectionAllItemViewModel. The first
 * full fetch is posted 300 ms after attach, and further pages are requested through the
 * container's load-more callback. Full refreshes also run on resume and on a "refresh" state
 * update from StateHub, both gated by UserOpManager's enabled flag, and through
 * refreshCollectionItem, which has no gate. Every full refresh clears that flag. Page 1 replaces
 * the content and publishes the total under "collection"/"countChange", while later pages are
 * merged in.
 */
package com.talvario.designercollection;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.designerbusiness.user.UserOpManager;
import com.talvario.base.arch.EventObserver;
import com.talvario.base.components.BaseFragment;
import com.talvario.designercollection.databinding.FragmentCollectionAllitemBinding;
import com.talvario.designercollection.viewmodel.CollectionAllItemViewModel;
import com.talvario.designerdxc.TalvarioLayoutContainer;
import com.talvario.designerdxc.core.interfaces.ILoadMoreCallback;
import com.talvario.dxcext.sameitem.HomeCustomClick;
import com.talvario.utils.MainThreadUtils;
import com.taobao.android.dxcontainer.AliDXContainerDataChange;
import com.taobao.android.dxcontainer.DXContainerModel;
import com.taobao.android.statehub.StateHub;
import com.taobao.android.statehub.listener.StateListener;

public class CollectionAllItemFragment extends BaseFragment implements StateListener {

    TalvarioLayoutContainer layoutContainer;

    CollectionAllItemViewModel viewModel;

    FragmentCollectionAllitemBinding binding;

    /**
     * Skips the refresh on the first onResume, because onAttach already schedules the initial
     * fetch.
     */
    private boolean firstLoad = true;

    /**
     * The container is built once and kept, but its view is added to the current binding each
     * call, so this must run after onCreateView has set binding.
     */
    public void initLayoutContainer() {
        if (layoutContainer == null) {
            TalvarioLayoutContainer.Builder builder = new TalvarioLayoutContainer.Builder(getContext());
            builder.setPageName("Page_itemcollection");
            builder.setClickListener(new HomeCustomClick("Page_itemcollection"));
            builder.setLoadMoreCallback(new ILoadMoreCallback() {
                @Override
                public void onLoadMore(int pageIndex) {
                    // The page index given by the container is ignored, and false is passed where
                    // the refresh paths pass true.
                    viewModel.fetchItems(false);
                }
            });

            layoutContainer = builder.build();
        }
        binding.containerLayout.addView(layoutContainer.createContainerView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        viewModel = new ViewModelProvider(this).get(CollectionAllItemViewModel.class);
        // The fetch runs 300 ms later on the main thread, and the flag is then cleared so a
        // pending refresh signal does not start a second full fetch.
        MainThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewModel.fetchItems(true);
                UserOpManager.getInstance().setEnabled(false);
            }
        },300L);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCollectionAllitemBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        StateHub.getInstance().removeStateListener("collection", "refresh", this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only on later resumes, only while a parent fragment exists and is not hidden,
        // and only when the flag is set.
        if (!firstLoad && (getParentFragment() != null  && !getParentFragment().isHidden()) && UserOpManager.getInstance().isEnabled()) {
            viewModel.fetchItems(true);
            UserOpManager.getInstance().setEnabled(false);
        }
        firstLoad = false;
    }

    @Override
    public void onStateUpdate(String scopeName, Object value) {
        // Only the "refresh" scope triggers a fetch, and the value is not used.
        if (!TextUtils.isEmpty(scopeName) && scopeName.equals("refresh")) {
            if (UserOpManager.getInstance().isEnabled()) {
                viewModel.fetchItems(true);
                UserOpManager.getInstance().setEnabled(false);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initLayoutContainer();
        viewModel.getItems().observe(getViewLifecycleOwner(), new EventObserver<CollectionAllItemViewModel.CollectionData>() {
            @Override
            public void onEvent(CollectionAllItemViewModel.CollectionData collectionData) {
                if (collectionData != null) {
                    // Page 1 is treated as a full replacement, and any other page as an
                    // incremental update.
                    if (collectionData.page == 1 ) {
                        DXContainerModel containerModel = AliDXContainerDataChange.parseContainerModel(collectionData.data);
                        // Content counts as empty unless the model has a first child that itself
                        // has at least one child. The early return also skips the load-more-end
                        // check below.
                        if (containerModel == null || containerModel.getChildren() == null || containerModel.getChildren().isEmpty() || containerModel.getChildren().get(0) == null || containerModel.getChildren().get(0).getChildren() == null || containerModel.getChildren().get(0).getChildren().isEmpty()) {
                            binding.loadingView.setLoadType(1);
                            return;
                        } else {
                            binding.loadingView.setLoadType(3);
                            layoutContainer.scrollToTop();
                            layoutContainer.setData(collectionData.data);

                            // Publishes {"type":"single","count":total} for whoever listens on the
                            // "collection" scope.
                            JSONObject object = new JSONObject();
                            object.put("type", "single");
                            object.put("count", collectionData.total);
                            StateHub.getInstance().updateValue("collection", "countChange", object);
                        }
                    } else {
                        layoutContainer.updateFromJson(collectionData.data);
                    }
                    // Applies after both first and later pages, so load-more stops once the view
                    // model reports no further pages.
                    if (!collectionData.hasMore) {
                        layoutContainer.setMainLoadMoreEnd();
                    }
                }
            }
        });
        // Sets the loading view's initial state before any data arrives. The listener is
        // registered here and removed in onDetach.
        binding.loadingView.setLoadType(0);
        StateHub.getInstance().addStateListener("collection", "refresh", this);
    }

    /**
     * Refetches from the start without checking the flag and resets the loading view. It needs
     * binding, so it must only be called while the view exists.
     */
    public void refreshCollectionItem() {
        viewModel.fetchItems(true);
        binding.loadingView.setLoadType(0);
        UserOpManager.getInstance().setEnabled(false);
    }
}
