/*
 * Shows a paged list of cells configured by the hosting activity's manifest meta-data, with
 * LiquidPresenter fetching the data and calling back through LiquidUI. On lazy init it reads the
 * ms code, title and namespaces, builds a LayoutContainer over the RecyclerView, then starts the
 * presenter. Page results are set or appended on the container. Load-more state is kept in sync
 * between the container's auto load-more and the refresh layout's footer. Error and empty states
 * swap the refresh layout for an ErrorView, whose button retries the first page.
 */
package com.taobao.android.cmykit.liquid.activity;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.cmykit.view.ErrorView;
import com.taobao.android.community.visualhub.VisualHub;
import com.taobao.homeai.view.fresh.HomeTBSwipeRefreshLayout;
import com.taobao.homeai.view.fresh.TBBaseLoadMoreFooter;
import com.taobao.homeai.view.fresh.TBSwipeRefreshLayout;
import com.taobao.ihomed.R;
import com.taobao.liquid.baseui.BaseFragment;
import com.taobao.liquid.layout.LayoutContainer;
import com.taobao.liquid.layout.callback.ILoadMoreCallback;
import com.taobao.liquid.layout.callback.InternalErrorListener;
import com.taobao.liquid.layout.plugin.ICellPlugin;
import com.taobao.liquid.layout.support.ContainerClickSupport;
import com.tmall.wireless.tangram3.structure.BaseCell;

import java.util.Map;

public class LiquidFragment extends BaseFragment<LiquidPresenter, LiquidPresenter.LiquidUI>
        implements View.OnClickListener, LiquidPresenter.LiquidUI {

    private static final String TAG = "LiquidFragment";

    private RecyclerView mRecyclerView;
    private HomeTBSwipeRefreshLayout mRefreshLayout;

    private LayoutContainer mLayoutContainer;
    private ErrorView mErrorView;

    /**
     * Filled from the activity's meta-data in initParams and left null if the lookup fails.
     */
    private String mMSCode;
    private String mNamespoace;
    private String mStyleNamespace;

    private TextView mPageTitle;

    public static LiquidFragment newInstance() {
        return new LiquidFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_liquid, container, false);
        mRecyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        mRefreshLayout = (HomeTBSwipeRefreshLayout) root.findViewById(R.id.pull_to_refresh);
        mPageTitle = (TextView) root.findViewById(R.id.page_title);
        mErrorView = (ErrorView) root.findViewById(R.id.error_view);
        root.findViewById(R.id.icon_back).setOnClickListener(this);
        // Only load-more is used; pull-to-refresh is turned off.
        mRefreshLayout.enableLoadMore(true);
        mRefreshLayout.enablePullRefresh(false);
        initPullToRefreshView(mRefreshLayout);
        return root;
    }

    private void initParams() {
        try {
            ActivityInfo activityInfo = getActivity().getPackageManager().getActivityInfo(
                    getActivity().getComponentName(),
                    PackageManager.GET_META_DATA);

            // ms_code is stored as an int in meta-data and kept as its decimal string, e.g. 12345
            // becomes "12345".
            String msCode = String.valueOf(activityInfo.metaData.getInt("ms_code"));
            String title = activityInfo.metaData.getString("page_title");
            String namespace = activityInfo.metaData.getString("namespace");
            String styleNamespace = activityInfo.metaData.getString("style_namespace");

            mMSCode = msCode;
            mPageTitle.setText(title);
            mNamespoace = namespace;
            mStyleNamespace = styleNamespace;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after initParams, because the builder and the cell plugin read mNamespoace and
     * mStyleNamespace.
     */
    private void initLayoutContainer() {
        LayoutContainer.Builder builder = new LayoutContainer.Builder(getActivity(), mNamespoace);
        mLayoutContainer = builder.setLoaderMoreListener(new ILoadMoreCallback() {
            @Override
            public void onLoadMore() {
                // Auto load-more is switched off while a page is requested so scrolling does not
                // fire a second request; showLoadMoreEnd(false) switches it back on once the page
                // arrives.
                mLayoutContainer.enableAutoLoadMore(false);
                getPresenter().requestNextPage();
            }
        })
                .setErrorListener(new InternalErrorListener() {
                    @Override
                    public void onError(int errorCode, String errorInfo, Map<String, Object> relativeInfoMap) {
                        Log.i(TAG, "onError: " + errorInfo);
                    }
                })
                .setClickListener(new ContainerClickSupport.ClickListener() {
                    @Override
                    public void onClick(@NonNull View view, @NonNull Object[] paramsArray, @Nullable BaseCell cell) {
                        if(paramsArray == null || paramsArray.length == 0) {
                            return;
                        }
                        // A tap on the network error cell retries paging. It undoes
                        // showLoadMoreError: the footer is re-enabled, the error cell is hidden
                        // and the next page is requested again.
                        if("feedsNetworkErrorView".equals(cell.parentId)) {
                            // 发起加载更多
                            mRefreshLayout.enableLoadMore(true);
                            mRefreshLayout.setLoadMore(true);
                            mLayoutContainer.hideLoadMoreNetworkErrorView();
                            getPresenter().requestNextPage();
                        }
                    }
                })
                .setRecyclerView(mRecyclerView)
                .addCellPlugin(new ICellPlugin() {
                    @Override
                    public void beforeMountView(BaseCell baseCell, View view) {
                        // Before a cell's view is mounted, the style JSON registered in VisualHub
                        // under the style namespace and the component name is parsed and stored in
                        // the cell's extras under "styles".
                        if(baseCell == null || baseCell.extras == null || baseCell.componentInfo == null) {
                            return;
                        }
                        String templateId = baseCell.componentInfo.getName();
                        String styleJson = VisualHub.getInstance().findStyleJsonById(mStyleNamespace, templateId);
                        JSONObject styles = JSONObject.parseObject(styleJson);
                        baseCell.extras.put("styles", styles);

                    }

                    @Override
                    public void afterMountView(BaseCell baseCell, View view) {
                        Log.e("luanxuan", "afterMountView: " + System.currentTimeMillis());
                    }

                    @Override
                    public void unMountView(BaseCell baseCell, View view) {

                    }

                    @Override
                    public void onClick(BaseCell baseCell, View view) {

                    }
                })
                .build();
    }

    private void initPresenter() {
        getPresenter().init(mMSCode);
    }

    @Override
    public LiquidPresenter createPresenter() {
        return new LiquidPresenter();
    }

    @Override
    public LiquidPresenter.LiquidUI getUi() {
        return this;
    }

    /**
     * Runs once, when the fragment is first shown. The order matters: the presenter may call back
     * at once, and its callbacks use mLayoutContainer, so the container is built before the
     * presenter starts.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        //get info from manifest;
        initParams();
        initLayoutContainer();
        initPresenter();
    }

    @Override
    public void renderFirstPage(JSONArray jsonArray) {
        // The first page replaces any cells already shown, so a retry from the error view does not
        // duplicate data.
        mLayoutContainer.setData(jsonArray);
    }

    @Override
    public void renderNextPage(JSONArray jsonArray) {
        // Stops the footer's loading state before the new cells are appended.
        mRefreshLayout.setLoadMore(false);
        mLayoutContainer.appendData(jsonArray);
    }

    @Override
    public void showEmptyView() {
        // The error view and the list are never visible together; hideErrorView reverses this
        // swap.
        mErrorView.setVisibility(View.VISIBLE);
        mRefreshLayout.setVisibility(View.GONE);
        mErrorView.setErrorImg(R.drawable.icon_no_publish_authors);
        mErrorView.setErrorTv("还没有收藏商品");
        mErrorView.hideErrorBtn();
    }

    @Override
    public void showErrorView() {
        mErrorView.setVisibility(View.VISIBLE);
        mRefreshLayout.setVisibility(View.GONE);
        mErrorView.setErrorImg(R.drawable.icon_net_error);
        mErrorView.setErrorTv("网络不畅通，刷新试试");
        mErrorView.setErrorBtnTv("点击刷新");
        // The retry reloads from the first page, and a successful reload calls hideErrorView.
        mErrorView.setErrorBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().requestFirstPage();
            }
        });

    }

    @Override
    public void hideErrorView() {
        mErrorView.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadMoreEnd(boolean show) {
        // 后面没有数据了
        if(show) {
            // There are no more pages: the container shows its end cell and the footer is turned
            // off, so no further load is triggered.
            mLayoutContainer.showLoadMoreEndView();
            mRefreshLayout.enableLoadMore(false);
        } else {
            // Re-enables what onLoadMore disabled, so the next scroll to the end can load another
            // page.
            mLayoutContainer.enableAutoLoadMore(true);
            mRefreshLayout.enableLoadMore(true);
        }
    }

    @Override
    public void showLoadMoreError() {
        // Shows the error cell, stops the footer and scrolls to the last cell so the error cell is
        // visible. A tap on that cell is handled by the click listener above.
        mLayoutContainer.showLoadMoreNetworkErrorView();
        mRefreshLayout.enableLoadMore(false);
        mRefreshLayout.setLoadMore(false);
        mRecyclerView.scrollToPosition(mLayoutContainer.getCells().size() - 1);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    /**
     * The back icon closes the hosting activity.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.icon_back) {
            getActivity().finish();
        }
    }

    /**
     * This listener only shows a toast. Pages are requested from the container's load-more
     * callback and from the retry click.
     */
    private void initPullToRefreshView(HomeTBSwipeRefreshLayout ptrLayout) {
        ptrLayout.setOnPushLoadMoreListener(new TBSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // 上拉加载更多
                Toast.makeText(getActivity(), "正在加载更多", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPushDistance(int distance) {

            }

            @Override
            public void onLoadMoreStateChanged(TBBaseLoadMoreFooter.LoadMoreState oldState, TBBaseLoadMoreFooter.LoadMoreState newState) {

            }
        });
    }
}
