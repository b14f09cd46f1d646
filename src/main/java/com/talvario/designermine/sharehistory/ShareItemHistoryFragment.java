/*
 * Shows a paged list of share-history records, either generic records or single-item shares
 * carrying a chosen SKU and count, with a time filter, pull-to-refresh and scroll-triggered
 * loading of further pages. The fragment asks the presenter for 20 records per page and receives
 * the results through the IShareHistoryUI callbacks. A forced refresh replaces the list and
 * restarts at page 1, while a load-more appends the next page. mCurrentPageIndex and mTotalPage
 * are shared by the load-more listener, the success handler and the refresh routine, and together
 * they decide when the list reports no more data.
 */
package com.talvario.designermine.sharehistory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvario.android.designerbusiness.entry.DesignerItemEntry;
import com.talvario.android.designerbusiness.share.ShareHistoryBean;
import com.talvario.android.designerbusiness.widget.TalvarioRecyclerView;
import com.talvario.base.components.BaseMVPFragment;
import com.talvario.base.features.ILoadMoreList;
import com.talvario.commonview.LoadingView;
import com.talvario.designermine.R;
import com.talvario.designermine.sharehistory.bean.ShareHistoryQueryResponse;
import com.talvario.designermine.sharehistory.itemdecoration.SpaceItemDecoration;
import com.talvario.designermine.sharehistory.presenter.ShareHistoryPresenter;
import com.talvario.designermine.sharehistory.rvadapter.ShareHistoryNewAdapter;
import com.talvario.designermine.sharehistory.ui.IShareHistoryUI;
import com.talvario.designermine.widget.HorizontalSpinner;
import com.talvario.layoutmanager.DesignerLinearLayoutManager;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.ToastUtils;
import com.talvario.utils.UTUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareItemHistoryFragment extends BaseMVPFragment<ShareHistoryPresenter, IShareHistoryUI> implements IShareHistoryUI {
    private SmartRefreshLayout smartRefreshLayout = null;
    private TalvarioRecyclerView recyclerView = null;
    private ShareHistoryNewAdapter shareHistoryAdapter = null;
    private LoadingView loadingView = null;
    private HorizontalSpinner mSpinner = null;
    /**
     * The adapter is built on this list and is notified after each change to it, so it must be
     * cleared and refilled in place rather than reassigned.
     */
    private final List<ShareHistoryBean> mDataList = new ArrayList<>();
    /**
     * Read from the "kind" argument and passed to every query; the value 1 also turns on the SKU
     * merge in doRefrehUI.
     */
    private int mKind = 0;
    private int mFilterIndex = 2;
    /**
     * Last page shown, counted from 1; mTotalPage is derived from the server's total on each
     * successful query.
     */
    private int mCurrentPageIndex = -1;
    private int mTotalPage = 0;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.layout_fragment_share_history, container, false);
        // Arguments are read before initViews so mKind is set before any query can be issued.
        if (getArguments() != null) {
            mKind = getArguments().getInt("kind", 0);
        }
        initViews(contentView);
        return contentView;
    }

    private void initViews(View contentView) {
        mSpinner = contentView.findViewById(R.id.spinner);
        List list = new ArrayList<String>();
        list.addAll(Arrays.asList(getResources().getStringArray(R.array.share_history_filters)));
        mSpinner.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.layout_filter_item, list));
        mSpinner.setOnStateChangeListener(new HorizontalSpinner.OnStateChangeListener() {
            @Override
            public void onStateChanged(boolean isShowing) {

            }
        });
        mSpinner.setOnItemClickListener(new HorizontalSpinner.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Picking the filter already in use returns early, so it triggers no reload and no
                // tracking event.
                if (mFilterIndex == position) {
                    return;
                }
                mFilterIndex = position;
                doForceRefresh();
                UTUtil.clickEventTrack("Page_recommendHistory", "filterbytime", null);
            }
        });
        loadingView = contentView.findViewById(R.id.loadingview);
        loadingView.setErrorListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doForceRefresh();
            }
        });

        initSmartRefreshLayout(contentView);
        initRecylerview(contentView);
    }

    private void initSmartRefreshLayout(View contentView) {
        smartRefreshLayout = contentView.findViewById(R.id.smartrefreshlayout);
        smartRefreshLayout.setEnableRefresh(true);
        // The layout's own load-more is turned off because paging is driven by the recycler view's
        // load-more listener below.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                doForceRefresh();
            }
        });
    }

    private void initRecylerview(View contentView) {
        recyclerView = contentView.findViewById(R.id.recycler_view);
        DesignerLinearLayoutManager layoutManager = new DesignerLinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);


        // Decoration spacing: 16dp on the left and right, 24dp below each item, nothing above.
        int spanLeft = DimensionUtil.dpToPx(16);
        int spanRight = DimensionUtil.dpToPx(16);
        int spanTop = 0;
        int spanBottom = DimensionUtil.dpToPx(24);
        recyclerView.addItemDecoration(new SpaceItemDecoration(spanLeft, spanRight, spanTop, spanBottom));

        recyclerView.setOnLoadMoreListener(new ILoadMoreList.OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Stops once the last known page is shown; otherwise it requests the page after
                // the current one as a non-forced query.
                if (mCurrentPageIndex == mTotalPage) return;
                if (getPresenter() != null) {
                    getPresenter().queryShareHistory(mKind, mFilterIndex, mCurrentPageIndex + 1, 20, false);
                }
            }
        });

        shareHistoryAdapter = new ShareHistoryNewAdapter(getContext(), mDataList);
        recyclerView.setAdapter(shareHistoryAdapter);

    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load is forced, so its result replaces the list and goes through the
        // forced-refresh branches of the callbacks.
        showLoading();
        doForceRefresh();
    }

    @Override
    public IShareHistoryUI getUi() {
        return this;
    }

    @Override
    public ShareHistoryPresenter createPresenter() {
        return new ShareHistoryPresenter();
    }

    //查询失败
    @Override
    public void onQueryFailed(boolean isForceRefresh) {
        // A failed forced refresh swaps the page for the error view and ends the pull gesture; a
        // failed load-more only ends the footer's loading state.
        if (isForceRefresh) {
            showError();
            smartRefreshLayout.finishRefresh();
        } else {
            recyclerView.finishLoadData(true);
        }
    }

    public void hideLoading() {
        loadingView.setLoadType(3);
    }

    //查询成功
    @Override
    public void onQuerySucceed(ShareHistoryQueryResponse.ShareHistotyQueryData data, boolean isForceRefresh) {
        if (isForceRefresh) {
            // An empty page means different things per path: on a refresh the whole list is empty,
            // so the empty view is shown; on a load-more only the toast is raised and the existing
            // rows stay.
            if (data.data.size() > 0) {
                hideLoading();
                doRefrehUI(data, isForceRefresh);
            } else {
                showEmpty();
                smartRefreshLayout.finishRefresh();
            }
        } else {
            if (data.data.size() > 0) {
                hideLoading();
                doRefrehUI(data, isForceRefresh);
            } else {
                recyclerView.finishLoadData();
                ToastUtils.showToast(getContext(), getResources().getString(R.string.load_more_no_more_data));
            }
        }
    }

    private void doRefrehUI(ShareHistoryQueryResponse.ShareHistotyQueryData data, boolean isForceRefresh) {

        // For single-item shares (kind 1), each item is matched to its transItems entry by itemId,
        // ignoring case, and takes that entry's skuId and count; the first match wins because of
        // the break, and records lacking either list are skipped.
        if (data != null && data.data != null && !data.data.isEmpty() && mKind == 1) {
            // 单品分享，需要将查询出来的 item 添加选中状态，并设置 item 数量
            for (int i = 0; i < data.data.size(); i++) {
                ShareHistoryBean shareHistoryBean = data.data.get(i);
                if (shareHistoryBean == null || shareHistoryBean.itemList == null || shareHistoryBean.itemList.isEmpty() ||
                        shareHistoryBean.transItems == null || shareHistoryBean.transItems.isEmpty()) {
                    continue;
                }

                for (int j = 0; j < shareHistoryBean.itemList.size(); j++) {
                    DesignerItemEntry designerItemEntry = shareHistoryBean.itemList.get(j);
                    if (designerItemEntry == null) continue;
                    for (int k = 0; k < shareHistoryBean.transItems.size(); k++) {
                        ShareHistoryBean.TransItem transItem = shareHistoryBean.transItems.get(k);
                        if (transItem != null && designerItemEntry.itemId.equalsIgnoreCase(transItem.itemId)) {
                            designerItemEntry.selectedSkuId = transItem.skuId;
                            designerItemEntry.skuCount = transItem.count;
                            break;
                        }
                    }
                }

            }
        }

        if (isForceRefresh) {
            mCurrentPageIndex = 1;
            // Page count rounds up: a total of 45 gives ceil(2.25) = 3 pages, while a total of 40
            // gives exactly 2.
            mTotalPage = (int) Math.ceil(data.total / 20.0);
            mDataList.clear();
            mDataList.addAll(data.data);
            shareHistoryAdapter.notifyDataSetChanged();
            // Scrolling back to the top keeps the view from sitting deep inside a list that was
            // just replaced.
            recyclerView.scrollToPosition(0);
            smartRefreshLayout.finishRefresh();
        } else {
            // The page counter only advances after a page has arrived, so a failed load-more
            // leaves it unchanged and the next scroll asks for the same page again.
            mCurrentPageIndex = mCurrentPageIndex + 1;
            mTotalPage = (int) Math.ceil(data.total / 20.0);
            mDataList.addAll(data.data);
            // The insert starts at the old size: with 20 rows already shown and 20 new ones, it
            // notifies positions 20 to 39.
            shareHistoryAdapter.notifyItemRangeInserted(mDataList.size() - data.data.size(), data.data.size());
            recyclerView.finishLoadData();
        }

        // Once the last page is reached, the footer is told there is no more data, which pairs
        // with the guard in loadMore.
        if (mCurrentPageIndex == mTotalPage) {
            recyclerView.setNoMoreData();
        }
    }

    /**
     * Resets paging to page 1 and clears the no-more-data state so scrolling can load again after
     * a refresh; if no presenter is attached, nothing is requested.
     */
    private void doForceRefresh() {
        mCurrentPageIndex = 1;
        // Setting the page total to 0 means the loadMore guard cannot match the current page until
        // a fresh total arrives.
        mTotalPage = 0;
        recyclerView.resetNoMoreData();
        if (getPresenter() != null) {
            getPresenter().queryShareHistory(mKind, mFilterIndex, mCurrentPageIndex, 20, true);
        }
    }

    public void onDeleteSucceed() {
        ToastUtils.showToast(getContext(), getString(R.string.share_history_delete_succeed));
    }

    public void onDeleteFailed() {
        ToastUtils.showToast(getContext(), getString(R.string.share_history_delete_failed));
    }

    public void showLoading() {
        // showLoading, showEmpty, showError and hideLoading each only pass their own fixed type
        // code to the same loading view.
        loadingView.setLoadType(0);
    }

    public void showEmpty() {
        loadingView.setLoadType(1);
    }

    public void showError() {
        loadingView.setLoadType(2);
    }
}
