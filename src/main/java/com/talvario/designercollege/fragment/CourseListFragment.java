/*
 * Shows one course collection as a refreshable vertical list of rendered blocks, with a back
 * button and a title taken from the loaded data. onCreate reads the collection id from the
 * "courseCollectId" argument. onCreateView then binds the views, the pull-to-refresh and the list,
 * in that order, because the later two use fields that initView assigns. onViewCreated starts the
 * first load through the presenter. The presenter answers through updateDynamicData or
 * showErrorView, which refill renderDataList, the list the adapter was built on.
 */
package com.talvario.designercollege.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvario.android.designerbusiness.entry.DynamicBlockDataEntry;
import com.talvario.android.designerbusiness.helper.CCBusinessHelper;
import com.talvario.android.designerbusiness.widget.TalvarioRecyclerView;
import com.talvario.base.components.BaseMVPFragment;
import com.talvario.commonview.LoadingView;
import com.talvario.designercollege.R;
import com.talvario.designercollege.interfaces.CourseListView;
import com.talvario.designercollege.presenter.CourseListPresenter;
import com.talvario.designerrender.CommonRenderAdapter;
import com.talvario.designerrender.RenderData;
import com.talvario.designerrender.module.BlockType;
import com.talvario.layoutmanager.DesignerLinearLayoutManager;
import com.talvario.utils.NavUtils;
import com.taobao.uikit.feature.view.TTextView;

import java.util.ArrayList;
import java.util.List;

public class CourseListFragment extends BaseMVPFragment<CourseListPresenter, CourseListView> implements CourseListView {

    private TalvarioRecyclerView tRecyclerView;
    private CommonRenderAdapter adapter;
    private String collectionName;
    /**
     * Created once and handed to the adapter, so updateDynamicData can clear and refill it and
     * then only needs notifyDataSetChanged.
     */
    private List<RenderData> renderDataList;
    private SmartRefreshLayout smartRefreshLayout;
    private ImageView iv_back;
    private TTextView tv_page_title;
    private LoadingView loadingView;
    /**
     * Set only by a pull-to-refresh and never cleared here, so after the first pull every later
     * result also ends the refresh animation.
     */
    private boolean isRefresh;

    private void initRecyclerView() {
        Context context = getContext();
        // Without a context the list gets no layout manager and no adapter, and renderDataList may
        // stay null.
        if (context == null) {
            return;
        }
        LinearLayoutManager layoutManager = new DesignerLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        tRecyclerView.setLayoutManager(layoutManager);

        // The null checks keep the existing list and adapter when the view is recreated, so the
        // fragment's data survives a view rebuild.
        if (renderDataList == null) {
            renderDataList = new ArrayList<>();
        }
        if (adapter == null) {
            adapter = new CommonRenderAdapter(renderDataList, context, true);
        }
        tRecyclerView.setAdapter(adapter);
    }

    private void initRefreshLayout() {

        // Only pull-down refresh is enabled; the whole collection arrives in one response.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the no-more-data mark that updateDynamicData may have set, before the
                // list is reloaded with the refresh flag true.
                tRecyclerView.resetNoMoreData();
                getPresenter().loadCourseBlocks(collectionName, true);
                isRefresh = true;
            }
        });
    }

    private void initView(View view) {

        smartRefreshLayout = view.findViewById(R.id.smartrefreshlayout);
        tRecyclerView = view.findViewById(R.id.recycler_view);
        iv_back = view.findViewById(R.id.iv_back);
        tv_page_title = view.findViewById(R.id.tv_page_title);
        loadingView = view.findViewById(R.id.loadingview);

        // Tapping the error view retries with the same refresh flag as a pull-down, then puts the
        // loading view back to load type 0, as onViewCreated does.
        loadingView.setErrorListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPresenter().loadCourseBlocks(collectionName, true);
                loadingView.setLoadType(0);
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });


    }


    public static CourseListFragment newInstance(Bundle args) {
        CourseListFragment fragment = new CourseListFragment();
        // With null args no arguments are set, so onCreate leaves collectionName null and the
        // presenter is asked to load with a null id.
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            collectionName = NavUtils.getParam(getArguments(), "courseCollectId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_list, container, false);
        initView(view);
        initRefreshLayout();
        initRecyclerView();
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load passes false, unlike the retry and pull-down paths, which pass true.
        getPresenter().loadCourseBlocks(collectionName, false);
        loadingView.setLoadType(0);
    }


    @Override
    public void showErrorView() {
        // Ends the refresh animation immediately, delay 0, but only when a pull-down started this
        // load.
        if (isRefresh) {
            smartRefreshLayout.finishRefresh(0);
        }
        loadingView.setLoadType(2);
    }

    @Override
    public void updateDynamicData(DynamicBlockDataEntry.DataBean dataBean) {
        if (isRefresh) {
            smartRefreshLayout.finishRefresh(0);
        }
        // A missing bean, an empty title or an empty block list all count as failure. The current
        // rows stay on screen, but they are covered by the same error state that showErrorView
        // uses.
        if (dataBean == null ||
                TextUtils.isEmpty(dataBean.chName) ||
                dataBean.blockDetailDTOS == null ||
                dataBean.blockDetailDTOS.size() <= 0) {
            loadingView.setLoadType(2);
            return;
        }
        loadingView.setLoadType(3);
        if (dataBean != null && !TextUtils.isEmpty(dataBean.chName)) {
            tv_page_title.setText(dataBean.chName);
        }

        if (dataBean != null && dataBean.blockDetailDTOS != null && dataBean.blockDetailDTOS.size() > 0) {
            renderDataList.clear();

            // Null entries and entries whose type BlockType.checkoutBlockExist rejects are
            // dropped. For example, blocks [A, null, B], where B has an unknown type, leave a
            // single row for A.
            for (int i = 0; i < dataBean.blockDetailDTOS.size(); i++) {
                if (dataBean.blockDetailDTOS.get(i) == null) {
                    continue;
                }
                if (BlockType.checkoutBlockExist(dataBean.blockDetailDTOS.get(i).type)) {
                    RenderData renderData = new RenderData();
                    renderData.blockData = dataBean.blockDetailDTOS.get(i);
                    renderData.viewType = dataBean.blockDetailDTOS.get(i).type;
                    renderDataList.add(renderData);
                }

            }

            // With 2 or more rows the list is marked as having no more data. A single row, as in
            // the example above, leaves it unmarked.
            if (renderDataList.size() >= 2) {
                tRecyclerView.setNoMoreData();
            }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // Runs after every successful update, after the rows are refreshed.
        CCBusinessHelper.checkNotification();
    }

    @Override
    public CourseListPresenter createPresenter() {
        return new CourseListPresenter();
    }

    @Override
    public CourseListView getUi() {
        return this;
    }

}
