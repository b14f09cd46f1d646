/*
 * Shows a paged list of DesignSchemeData items that it gets from MyWorkPresenter and renders
 * through MyWorkAdapter. Pull-to-refresh, taps on the loading view's error or empty state, a
 * login-success broadcast and refresh() all lead to loadFirstPage. Its callbacks, onFetchSuccess
 * and onFetchFail, replace the list and set the load status. The list's load-more trigger calls
 * loadMore, whose callbacks append items and mark whether more pages remain. Views are bound in
 * onCreateView and wired in onViewCreated, and the login receiver stays registered from onAttach
 * to onDetach.
 */
package com.talvario.designermywork.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvario.android.designerbusiness.uikit.TalvarioEmptyUIKit;
import com.talvario.android.designerbusiness.widget.TalvarioRecyclerView;
import com.talvario.base.components.BaseMVPFragment;
import com.talvario.base.features.IRefreshable;
import com.talvario.commonview.LoadingView;
import com.talvario.designermywork.R;
import com.talvario.designermywork.adapter.MyWorkAdapter;
import com.talvario.designermywork.data.DesignSchemeData;
import com.talvario.designermywork.presenter.MyWorkPresenter;
import com.talvario.designermywork.view.MyWorkView;
import com.talvario.layoutmanager.DesignerLinearLayoutManager;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.NavUtils;
import com.talvario.utils.UTUtil;
import com.taobao.login4android.broadcast.LoginAction;
import com.taobao.login4android.broadcast.LoginBroadcastHelper;

import java.util.List;
import java.util.Map;

public class MyWorkFragment extends BaseMVPFragment<MyWorkPresenter, MyWorkView>  implements MyWorkView, IRefreshable {
    /**
     * Created once and reused on later attaches, so onDetach unregisters the same instance that
     * onAttach registered.
     */
    private LoginChangeListener loginChangeListener;
    private SmartRefreshLayout srlMyWork;
    private TalvarioRecyclerView rvMyWork;
    private LoadingView loadingView;

    /**
     * Assigned only in onViewCreated; every presenter callback reads it, so results must not
     * arrive before the view has been set up.
     */
    private MyWorkAdapter mAdapter;

    private void loadMoreData() {
        getPresenter().loadMore();
    }

    private void refreshData() {
        getPresenter().loadFirstPage();
    }

    /**
     * Only pos decides the category (for example 1 gives NearlyMonth), and the list then reloads
     * from the first page.
     */
    private void selectCategory(int pos, String category) {
        MyWorkPresenter presenter = getPresenter();
        presenter.category = MyWorkCategory.convertPos2Category(pos);
        refreshData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (loginChangeListener == null) {
            loginChangeListener = new LoginChangeListener();
        }

        LoginBroadcastHelper.registerLoginReceiver(context, loginChangeListener);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_mywork, container, false);

        srlMyWork = inflate.findViewById(R.id.srl_my_work);
        rvMyWork = inflate.findViewById(R.id.rv_my_work);
        loadingView = inflate.findViewById(R.id.lv_loading);

        return inflate;
    }

    @Override
    public MyWorkPresenter createPresenter() {
        return new MyWorkPresenter();
    }

    @Override
    public MyWorkView getUi() {
        return this;
    }

    @Override
    public void onDetach() {
        if (loginChangeListener != null) {
            LoginBroadcastHelper.unregisterLoginReceiver(getContext(), loginChangeListener);
        }

        super.onDetach();
    }

    @Override
    public void onFetchFail() {
        // Stops the pull-to-refresh indicator on failure as well as on success.
        srlMyWork.finishRefresh();
        // With no items held it sets type 2; otherwise it sets type 3, so items already loaded
        // stay on screen.
        if (mAdapter.getCount() == 0){
            loadingView.setLoadType(2);
        } else {
            loadingView.setLoadType(3);
        }
    }

    @Override
    public void onFetchSuccess(List<DesignSchemeData> designSchemeDataList) {
        // Scrolls to the top because replaceData swaps out the whole list rather than adding to
        // it.
        rvMyWork.scrollToPosition(0);
        srlMyWork.finishRefresh();
        mAdapter.replaceData(designSchemeDataList);
        // paging judges completion from the number of items the adapter now holds; setNoMoreData
        // stops further load-more calls, and finishLoadData lets the next one happen.
        if (getPresenter().paging.isComplete(mAdapter.getCount())) {
            rvMyWork.setNoMoreData();
        } else {
            rvMyWork.finishLoadData();
        }

        // A null result and an empty result both select type 1.
        if (designSchemeDataList == null || designSchemeDataList.isEmpty()) {
            loadingView.setLoadType(1);
        } else {
            loadingView.setLoadType(3);
        }

    }

    @Override
    public void onLoadMoreFail() {
        // Only the load-more footer is marked failed; the items already shown are kept.
        rvMyWork.finishLoadDataError();
    }

    @Override
    public void onLoadMoreSuccess(List<DesignSchemeData> designSchemeDataList, int page) {
        // A null or empty page leaves the adapter untouched, but completion is still checked
        // against the unchanged count.
        if (designSchemeDataList != null && !designSchemeDataList.isEmpty()) {
            mAdapter.appendData(designSchemeDataList);
        }

        if (getPresenter().paging.isComplete(mAdapter.getCount())) {
            rvMyWork.setNoMoreData();
        } else {
            rvMyWork.finishLoadData();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // **************************
        // Init SmartRefreshLayout
        // **************************
        srlMyWork.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        // Paging goes through the RecyclerView's own load-more listener, so the refresh layout
        // handles pull-to-refresh only.
        srlMyWork.setEnableLoadMore(false);

        // **************************
        // Init RecyclerView
        // **************************
        rvMyWork.setLayoutManager(new DesignerLinearLayoutManager(getContext()));
        rvMyWork.setOnLoadMorListener(new TalvarioRecyclerView.OnLoadMoreListner() {
            @Override
            public void onLoadMore() {
                loadMoreData();
            }
        });
        mAdapter = new MyWorkAdapter();
        mAdapter.setClickListener(new MyWorkAdapter.OnWorkClickListener() {
            @Override
            public void onWorkClick(View view, DesignSchemeData data) {
                Context context = getContext();
                // The click can arrive after the fragment has detached, when there is no context
                // to navigate with.
                if (context == null) {
                    return;
                }
                NavUtils.navigate(context, "talvario://m.talvario.com/my3dWorksDetail", "caseId", data.getCaseId());
                Map<String, String> trackProperties = new ArrayMap<>();
                trackProperties.put("case_id", data.getCaseId());
                UTUtil.clickEventTrack("Page_myCase", "oneCaseClick", trackProperties);
            }
        });
        rvMyWork.setAdapter(mAdapter);
        rvMyWork.addItemDecoration(new RecyclerView.ItemDecoration() {

            // Converted to pixels once, when the decoration is built, rather than on every layout
            // pass.
            private final int bottomSpacing = DimensionUtil.dpToPx(12.0F);
            private final int horizontalSpacing = DimensionUtil.dpToPx(20.0F);
            private final int topSpacing = DimensionUtil.dpToPx(24.0F);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every item gets the same offsets, so two neighbouring items are 12 + 24 = 36dp
                // apart.
                outRect.bottom = bottomSpacing;
                outRect.left = horizontalSpacing;
                outRect.right = horizontalSpacing;
                outRect.top = topSpacing;
            }
        });

        // **************************
        // Init Load Status View
        // **************************
        loadingView.setErrorListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the view to type 0, the type set before the first load, and then
                // reloads.
                loadingView.setLoadType(0);
                refreshData();
            }
        });

        loadingView.setEmptyUIKit(TalvarioEmptyUIKit.create("啥也没有，自闭…"));

        loadingView.setEmptyListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.setLoadType(0);
                refreshData();
            }
        });
        // The first load starts only after the listeners and the adapter are in place, so its
        // callbacks find mAdapter set.
        loadingView.setLoadType(0);

        refreshData();
    }

    @Override
    public void refresh() {
        // Both views are null until onCreateView has run, so a call made earlier does nothing.
        if (rvMyWork != null) {
            rvMyWork.smoothScrollToPosition(0);
        }

        if (srlMyWork != null) {
            // Goes through the refresh layout, whose listener set in onViewCreated calls
            // refreshData.
            srlMyWork.autoRefresh();
        }
    }

    private class LoginChangeListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The checks run in order, so valueOf only ever sees a non-empty action; any action
            // other than NOTIFY_LOGIN_SUCCESS is ignored.
            if (intent == null
                    || TextUtils.isEmpty(intent.getAction())
                    || (LoginAction.valueOf(intent.getAction()) != LoginAction.NOTIFY_LOGIN_SUCCESS)) {
                return;
            }

            // The broadcast can arrive while the fragment is attached but its view has not yet
            // been created.
            if (loadingView != null) {
                loadingView.setLoadType(0);
            }

            refreshData();
        }
    }

    public enum MyWorkCategory {

        All,
        NearlyMonth;

        /**
         * Positions other than 0 and 1 fall back to All; for example, pos 5 gives All.
         */
        static MyWorkCategory convertPos2Category(int pos) {
            switch (pos) {
                case 0:
                    return All;
                case 1:
                    return NearlyMonth;
                default:
                    break;
            }
            return All;
        }
    }
}
