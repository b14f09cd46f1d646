/*
 * Shows one folder of collected models, with a horizontal bar of tag filters above a container
 * that renders pages of data from the presenter. The folder id and name are read from the
 * arguments in onCreate. onCreateView then builds the views, gives the presenter the id and starts
 * the default load. The presenter answers through the view callbacks below. The field
 * currentFilter is shared by tag clicks, load-more and the check that drops stale first-page
 * replies.
 */
package com.talvario.designermine.collection;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.talvario.base.components.BaseMVPFragment;
import com.talvario.commonview.LoadingView;
import com.talvario.designerdxc.TalvarioLayoutContainer;
import com.talvario.designerdxc.core.interfaces.ILoadMoreCallback;
import com.talvario.designermine.R;
import com.talvario.designermine.collection.adapter.TagFilterAdapter;
import com.talvario.designermine.collection.entry.TagFilterEntry;
import com.talvario.designermine.collection.interfaces.CollectionModeView;
import com.talvario.designermine.collection.presenter.CollectionModelPresenter;
import com.talvario.utils.NavUtils;
import com.taobao.android.dxcontainer.DXContainerModel;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DesignerCollectionModelFragment extends BaseMVPFragment<CollectionModelPresenter, CollectionModeView> implements CollectionModeView {

    private ImageView nav_back;
    private TRecyclerView recyclerView;
    private RelativeLayout rl_container;
    private LoadingView loadingView;
    private LoadingView tagLoadingView;

    /**
     * Read from the arguments in onCreate, which runs before onCreateView. The id goes to the
     * presenter and the name becomes the title.
     */
    String modelFloderId;
    String modelFloderName;

    private TextView tv_title;


    private TagFilterAdapter adapter;
    private List<TagFilterEntry> tagData;
    private TalvarioLayoutContainer layoutContainer;
    /**
     * Filter of the selected tag, or null until tags arrive or one is clicked. Load-more requests
     * reuse it, and updateFirstData compares it by reference to drop replies for a filter that is
     * no longer selected.
     */
    private JSONObject currentFilter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        modelFloderId = NavUtils.getParam(getArguments(), "id");
        modelFloderName = NavUtils.getParam(getArguments(), "name");

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_collection_model, container, false);
        // initView must run first, because the two init methods after it use recyclerView and
        // rl_container, which it looks up.
        initView(inflate);
        initTagRecycleView();
        initLayoutContainer();
        // The folder id is handed over before loadDefault so the first request can use it.
        getPresenter().initParams(modelFloderId);
        getPresenter().loadDefault();
        loadingView.setLoadType(0);
        return inflate;
    }

    private void initLayoutContainer() {
        // The container is built only once per fragment. Its view is still created again and added
        // to the new rl_container each time the view is inflated.
        if (layoutContainer == null) {
            TalvarioLayoutContainer.Builder builder = new TalvarioLayoutContainer.Builder(getActivity());
            builder.setLoadMoreCallback(new ILoadMoreCallback() {
                @Override
                public void onLoadMore(int page) {
                    // The page number is not passed on; the presenter is asked for the next page
                    // of whatever filter is current.
                    getPresenter().loadPage(currentFilter);
                }
            });

            layoutContainer = builder.build();
        }
        rl_container.addView(layoutContainer.createContainerView(), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

    }

    private void initTagRecycleView() {
        if (tagData == null) {
            tagData = new ArrayList<>();
        }
        if (adapter == null) {
            adapter = new TagFilterAdapter(getActivity(), tagData);
        }
        adapter.setItemClickListener(new TagFilterAdapter.OnTagFilterItemClick() {
            @Override
            public void onItemClick(TagFilterEntry entry) {
                if (entry != null) {
                    // currentFilter is switched before loading so the reply passes the identity
                    // check in updateFirstData. A late reply for the tag selected before this one
                    // then fails that check and is ignored.
                    currentFilter = entry.filter;
                    getPresenter().loadPage(currentFilter);
                    tagLoadingView.setLoadType(0);
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);


    }

    private void initView(View view) {
        tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText(modelFloderName);
        recyclerView = view.findViewById(R.id.recyclerview);
        rl_container = view.findViewById(R.id.container_root);
        loadingView = view.findViewById(R.id.loading);
        tagLoadingView = view.findViewById(R.id.tag_loading);
        nav_back = view.findViewById(R.id.nav_back);
        nav_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void updateTagFilterData(List<TagFilterEntry> filterEntryList) {
        // A non-empty list replaces the tags and selects the first entry's filter without starting
        // a load. A null or empty list hides the bar and leaves tagData empty, so the error and
        // empty states fall back to the full-page loadingView.
        if (filterEntryList != null) {
            if (filterEntryList.size() > 0) {
                tagData.clear();
                tagData.addAll(filterEntryList);
                adapter.notifyDataSetChanged();
                if (filterEntryList.get(0) != null) {
                    currentFilter = filterEntryList.get(0).filter;
                }
            } else {
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            recyclerView.setVisibility(View.GONE);
        }

    }

    @Override
    public void updateFirstData(JSONObject filter, JSONObject data) {
        // This uses reference equality, not equals. For example, tap tag A and then tag B: A's
        // reply carries filter A while currentFilter is B, so it returns here. If both values are
        // null, the reply is accepted.
        if (filter != currentFilter) {
            return;
        }
        // The list is scrolled to the top before the data is replaced, so the new first page is
        // not shown at the old scroll offset.
        layoutContainer.scrollToTop();
        loadingView.setLoadType(3);
        tagLoadingView.setLoadType(3);
        layoutContainer.setData(data);

    }

    @Override
    public void showErrorView() {
        // When tags exist, the state is shown in the tag-area loader so the tag bar stays usable.
        // Otherwise the full-page loader shows it.
        if (tagData.size() > 0) {
            tagLoadingView.setLoadType(2);
        } else {
            loadingView.setLoadType(2);
        }

    }

    @Override
    public void showEmptyView() {
        if (tagData.size() > 0) {
            tagLoadingView.setLoadType(1);
        } else {
            loadingView.setLoadType(1);
        }
    }

    /**
     * Appends a further page to the container's main list.
     */
    @Override
    public void loadMoreData(DXContainerModel containerModel) {
        layoutContainer.updateMainModel(containerModel);
    }

    @Override
    public void loadMoreEnd() {
        layoutContainer.setMainLoadMoreEnd();

    }

    @Override
    public void loadMoreError() {
        layoutContainer.showMainLoadMoreError();
    }

    /**
     * Arguments are built from the intent so that onCreate can read "id" and "name" through
     * NavUtils.getParam.
     */
    public static DesignerCollectionModelFragment newInstance(Intent intent) {

        DesignerCollectionModelFragment fragment = new DesignerCollectionModelFragment();
        Bundle bundle = NavUtils.bundleFromIntent(intent);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CollectionModelPresenter createPresenter() {
        return new CollectionModelPresenter();
    }

    @Override
    public CollectionModeView getUi() {
        return this;
    }
}
