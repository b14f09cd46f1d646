/*
 * Shows one college category's items in a two-column paged grid, with a status view for loading,
 * empty and error states. The category id and name come from the fragment arguments and are handed
 * to the presenter when the view is built. The first request waits for lazy init, while refresh,
 * retry and load-more trigger later ones. Results come back through updateCollegeChild or
 * showErrorView, which change dataList, notify the adapter and switch the status view and scroll
 * container.
 */
package com.talvario.designercollege.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.talvario.android.designerbusiness.entry.DesignerCollegeCategoryDataEntry.DataBeanX.DataBean;
import com.talvario.android.designerbusiness.widget.TalvarioRecyclerView;
import com.talvario.base.components.SupportLazyInitMVPFragment;
import com.talvario.base.features.IRefreshable;
import com.talvario.base.features.LazyInitType;
import com.talvario.commonview.LoadingView;
import com.talvario.designercollege.R;
import com.talvario.designercollege.adapter.CollegeCategoryDataAdapter;
import com.talvario.designercollege.interfaces.CollegeChildView;
import com.talvario.designercollege.presenter.CollegeChildPresenter;
import com.talvario.layoutmanager.DesignerGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class CollegeChildFragment extends SupportLazyInitMVPFragment<CollegeChildPresenter, CollegeChildView> implements CollegeChildView, IRefreshable {

    /**
     * Keys read in onCreate; without arguments carrying both strings, categoryId and categoryName
     * stay null when passed to the presenter.
     */
    public static final String TAG_COLLEGE_CATEGORY_ID = "category_id";
    public static final String TAG_COLLEGE_CATEGORY_NAME = "category_name";

    private String categoryId;

    private String categoryName;


    private TalvarioRecyclerView tRecyclerView;

    private List<DataBean> dataList;

    private LoadingView loadingView;

    private NestedScrollView nestedScrollView;

    private CollegeCategoryDataAdapter adapter;

    @NonNull
    @Override
    public LazyInitType lazyInitType() {
        // With this lazy-init type, the first request starts in onLazyInit rather than when the
        // view is created.
        return LazyInitType.onUserVisibleHint;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            categoryId = getArguments().getString(TAG_COLLEGE_CATEGORY_ID);
            categoryName = getArguments().getString(TAG_COLLEGE_CATEGORY_NAME);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_college_child, container, false);
        initView(root);
        initRecyclerView();
        // Runs after initRecyclerView, so the grid, adapter and load-more listener already exist
        // when the presenter gets the category.
        getPresenter().resetCategory(categoryName, categoryId);
        return root;
    }

    @Override
    public void onLazyInit() {
        getPresenter().loadData(false);
        nestedScrollView.setVisibility(View.VISIBLE);
        // 0: loading
        loadingView.setLoadType(0);
    }

    @Override
    public void refresh() {
        // Clears the no-more-data state first, so load-more can fire again once the restarted
        // paging succeeds.
        tRecyclerView.resetNoMoreData();
        getPresenter().loadData(true);
    }

    @Override
    public void showErrorView() {
        tRecyclerView.finishLoadDataError();
        // The full error state appears only when nothing is listed; with items already shown, a
        // failed page only ends the load-more footer, so the grid stays visible.
        if (dataList.size() <= 0) {
            nestedScrollView.setVisibility(View.VISIBLE);
            // 2: error
            loadingView.setLoadType(2);
        }
    }

    @Override
    public void updateCollegeChild(List<DataBean> content, int page, boolean noMoreData) {

        if (content != null && content.size() > 0) {

            nestedScrollView.setVisibility(View.GONE);
            // 3: content shown
            loadingView.setLoadType(3);

            // Page 1 replaces the list, as on refresh or retry; later pages append.
            if (page == 1) {
                dataList.clear();
            }
            // The insert range is measured after null items are skipped. Example: 20 items listed,
            // page 2 brings 10 with one null, so 9 are added and notifyItemRangeInserted(20, 9)
            // runs.
            int lastPos = dataList.size();
            for (int i = 0; i < content.size(); i++) {
                if (content.get(i) != null) {
                    dataList.add(content.get(i));
                }
            }
            if (adapter != null) {
                if (page == 1) {
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyItemRangeInserted(lastPos, dataList.size() - lastPos);
                }
            }
            if (noMoreData) {
                tRecyclerView.setNoMoreData();
            } else {
                tRecyclerView.finishLoadData();
            }
        } else {
            // An empty later page leaves the listed items and status untouched; only an empty
            // first page shows the empty state.
            if (page == 1) {
                nestedScrollView.setVisibility(View.VISIBLE);
                // 1: empty
                loadingView.setLoadType(1);
            }
        }
    }

    public void initView(View root) {
        tRecyclerView = root.findViewById(R.id.recyclerview);
        loadingView = root.findViewById(R.id.loadingView);
        nestedScrollView = root.findViewById(R.id.nestedScrollview);

        loadingView.setErrorListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads with the same flag as refresh and shows the loading state again.
                getPresenter().loadData(true);
                nestedScrollView.setVisibility(View.VISIBLE);
                loadingView.setLoadType(0);
            }
        });
    }

    public void initRecyclerView() {
        // 1. 初始化数据列表
        if (dataList == null) {
            dataList = new ArrayList<>();
        }

        // 2. 初始化适配器
        if (adapter == null) {
            adapter = new CollegeCategoryDataAdapter(getContext(), dataList);
        }

        // A span count of 2 gives two columns.
        DesignerGridLayoutManager gridLayoutManager = new DesignerGridLayoutManager(getContext(), 2) ;
        tRecyclerView.setLayoutManager(gridLayoutManager);
        // 3. 设置加载回调
        tRecyclerView.setOnLoadMorListener(new TalvarioRecyclerView.OnLoadMoreListner() {
            @Override
            public void onLoadMore() {
                // The fragment keeps no page number; the page comes back as the page argument of
                // updateCollegeChild.
                getPresenter().loadNextPage();
            }
        });
        tRecyclerView.setAdapter(adapter);
    }

    @Override
    public CollegeChildPresenter createPresenter() {
        return new CollegeChildPresenter();
    }

    @Override
    public CollegeChildView getUi() {
        // The fragment itself is the view the presenter reports results to.
        return this;
    }
}
