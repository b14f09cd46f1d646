/*
 * Shows one collection tab as a paged list and hands the tab entry to CollectionItemPresenter,
 * which fetches pages and answers through the view methods below. setCollectionTabEntry must be
 * called before the view is created, because onCreateView passes the entry to the presenter and
 * starts the first load straight away. Reaching the end of the list and tapping the error state
 * both ask the presenter for another page. Each callback moves loadingView to a different load
 * type or updates the list container.
 */
package com.talvario.designermine.collection.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.talvario.base.components.BaseMVPFragment;
import com.talvario.commonview.LoadingView;
import com.talvario.designerdxc.TalvarioLayoutContainer;
import com.talvario.designerdxc.core.interfaces.ILoadMoreCallback;
import com.talvario.designermine.R;
import com.talvario.designermine.collection.entry.CollectionTabEntry;
import com.talvario.designermine.collection.interfaces.CollectionItemView;
import com.talvario.designermine.collection.presenter.CollectionItemPresenter;
import com.taobao.android.dxcontainer.DXContainerModel;

public class CollectionItemFragment extends BaseMVPFragment<CollectionItemPresenter, CollectionItemView> implements CollectionItemView {
    private TalvarioLayoutContainer layoutContainer;
    private RelativeLayout rootView;
    private CollectionTabEntry collectionTabEntry;
    private LoadingView loadingView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_item_collection, container, false);
        rootView = v.findViewById(R.id.rootview);
        loadingView = v.findViewById(R.id.loadingView);
        // The container is built before loadPage runs, so layoutContainer is already set when the
        // presenter calls back.
        initLayoutContainer();
        initLoadingView();
        // If no entry was set, the presenter's loadPage returns without a request, and loadingView
        // stays at load type 0.
        getPresenter().setTabEntry(collectionTabEntry);
        getPresenter().loadPage();
        return v;
    }

    private void initLoadingView() {
        // Load type 0 is the starting state, and the retry handler sets it again.
        loadingView.setLoadType(0);
        loadingView.setErrorListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After an error the presenter has cleared its loading flag, so this issues a new
                // request for the same page.
                getPresenter().loadPage();
                loadingView.setLoadType(0);
            }
        });
    }

    private void initLayoutContainer() {
        TalvarioLayoutContainer.Builder builder = new TalvarioLayoutContainer.Builder(getActivity());
        // The position is ignored. The presenter's loading flag drops repeated calls while a
        // request is in flight.
        builder.setLoadMoreCallback(new ILoadMoreCallback() {
            @Override
            public void onLoadMore(int position) {
                getPresenter().loadPage();
            }
        });
        builder.setPageName("Page_myFavourite");
        layoutContainer = builder.build();
        // The container view fills the root layout, on top of any earlier children.
        rootView.addView(layoutContainer.createContainerView(), new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Only stores the entry. It takes effect at the next onCreateView.
     */
    public void setCollectionTabEntry(CollectionTabEntry collectionTabEntry) {
        this.collectionTabEntry = collectionTabEntry;

    }

    @Override
    public CollectionItemPresenter createPresenter() {
        return new CollectionItemPresenter();
    }

    @Override
    public CollectionItemView getUi() {
        return this;
    }

    @Override
    public void loadMoreData(DXContainerModel DXContainerModel) {
        layoutContainer.updateMainModel(DXContainerModel);
    }

    @Override
    public void loadMoreError() {
        layoutContainer.showMainLoadMoreError();
    }

    @Override
    public void showEmptyView() {
        loadingView.setLoadType(1);
    }

    @Override
    public void showErrorView() {
        loadingView.setLoadType(2);
    }

    @Override
    public void loadMoreEnd() {
        layoutContainer.setMainLoadMoreEnd();
    }

    @Override
    public void updateFirstData(JSONObject result) {
        loadingView.setLoadType(3);
        layoutContainer.setData(result);
    }

}
