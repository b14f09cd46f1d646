/*
 * Shows one category's works as a two-column staggered list, with a horizontal tab strip and a
 * collapsible three-column grid of the same subcategories for switching between them. Both the
 * strip and the grid read the shared dataList, and both keep currentPostion and currentData in
 * step; a pick in either one asks the presenter for page 1 of that subcategory. The presenter
 * answers through updateCategoryData or showErrorview, which fill mdataList, drive the loading
 * view and end pull-to-refresh. setDataList must run before onCreate, because onCreate picks the
 * first entry as the starting subcategory and onCreateView builds the tabs from the list.
 */
package com.talvario.designerwork.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvario.android.designerbusiness.entry.DesignerWorkCategoryDataEntry;
import com.talvario.android.designerbusiness.entry.DesignerWorkCategoryDataListBean;
import com.talvario.android.designerbusiness.entry.DesignerWorkCategoryEntry;
import com.talvario.android.designerbusiness.widget.TalvarioRecyclerView;
import com.talvario.base.components.SupportLazyInitMVPFragment;
import com.talvario.base.features.IRefreshable;
import com.talvario.base.features.LazyInitType;
import com.talvario.commonview.LoadingView;
import com.talvario.designerrender.CommonRenderAdapter;
import com.talvario.designerrender.RenderData;
import com.talvario.designerrender.common.CommonRecyclerAdapter;
import com.talvario.designerrender.common.CommonViewHolder;
import com.talvario.designerrender.module.ComponmentType;
import com.talvario.designerrender.view.StaggeredDividerItemDecoration;
import com.talvario.designerwork.R;
import com.talvario.designerwork.R;
import com.talvario.designerwork.R;
import com.talvario.designerwork.interfaces.DesignerWorkCategoryView;
import com.talvario.designerwork.presenter.DesignerWorkCategoryPresenter;
import com.talvario.layoutmanager.DesignerGridLayoutManager;
import com.talvario.layoutmanager.DesignerStaggeredGridLayoutManager;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.UTUtil;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 作品库二级分类列表
 */
public class DesignerWorkCategoryFragment extends SupportLazyInitMVPFragment<DesignerWorkCategoryPresenter, DesignerWorkCategoryView> implements DesignerWorkCategoryView, IRefreshable {
    private static final String TAG = DesignerWorkCategoryFragment.class.getSimpleName();


    /**
     * Toggle icon that switches between the tab strip and the grid panel; animTabChange swaps its
     * image at the end of each animation.
     */
    private ImageView iv_change;
    private String categoryName;
    private String categoryType;

    private TabLayout tabLayout;
    private SmartRefreshLayout smartRefreshLayout;

    /**
     * Subcategories shown by both the tab strip and the grid adapter. Index i in this list is tab
     * i and grid cell i, so the two views can share currentPostion.
     */
    public List<DesignerWorkCategoryEntry.DesignerWorkCategoryData.DesignerWorkCategoryChildData.DesignerWorkCategoryChildChildData> dataList;
    private TalvarioRecyclerView tRecyclerView;
    private TRecyclerView tRecyclerViewTag;
    private CommonRecyclerAdapter tabAdapter;

    private RelativeLayout rl_tab;
    private LoadingView loadingView;

    /**
     * Distance in pixels the grid panel slides. A value of 0 means not measured yet, and
     * animTabChange computes it on first use.
     */
    private int movePosition;
    /**
     * Index of the selected subcategory in dataList. The tab listener and the grid click handler
     * only reload when a new index differs from this one.
     */
    private int currentPostion;
    /**
     * True while the grid panel is open, so the next animTabChange closes it. It flips as soon as
     * an animation starts.
     */
    private  boolean isChange;
    /**
     * Set for the length of a toggle animation so that taps during it are ignored; it is cleared
     * in onAnimationEnd.
     */
    private boolean isChangeing;


    /**
     * Set when a pull-to-refresh starts, so the next result or error knows to stop the refresh
     * header.
     */
    private boolean isRefresh;
    /**
     * Remembers that the list footer is in its no-more-data state, so a refresh or retry can reset
     * it.
     */
    private boolean isNoMoreData;
    /**
     * Rows backing the works adapter. Page 1 replaces its contents and later pages append to it.
     */
    private List<RenderData> mdataList;
    private CommonRenderAdapter adapter;
    /**
     * Subcategory passed to every presenter load, including pull-to-refresh and the error retry.
     */
    private DesignerWorkCategoryEntry.DesignerWorkCategoryData.DesignerWorkCategoryChildData.DesignerWorkCategoryChildChildData currentData;
    private WeakFragmentHandler mHandler;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Reads only the arguments and dataList here, so a list set after this point leaves
        // currentData null and currentPostion 0.
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            categoryName = getArguments().getString("category_name");
            categoryType = getArguments().getString("category_type");
        }
        if(dataList!=null&&dataList.size()>=1){
            currentData = dataList.get(0);
            currentPostion = 0;
        }

        mHandler = new WeakFragmentHandler(this);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run first, because every later init step uses the views it looks up.
        View view = inflater.inflate(R.layout.layout_fragment_work_category, container, false);
        initView(view);
        initTabLayout();
        initTabRecycleView();
        initRefreshLayout();
        initRecycleView();
        return view;
    }

    private void initRefreshLayout() {
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reloads the current subcategory with the flags false and true, the same call the
                // error retry makes.
                getPresenter().loadCategoryData(false,currentData,true);
                isRefresh = true;
                // Clears the footer's end-of-list state so that paging can resume after the
                // refresh.
                if(isNoMoreData){
                    tRecyclerView.resetNoMoreData();
                }
            }
        });
    }

    private void initTabLayout() {
        // Each tab gets a custom view and a width from its name length: 14 dp per character plus
        // 59 dp for the first tab and 47 dp for the others. For example, a six-character name
        // gives 84 + 59 = 143 dp as the first tab and 131 dp elsewhere.
        if (dataList != null && dataList.size() > 0) {
            tabLayout.removeAllTabs();
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i) != null) {
                    TabLayout.Tab tab = tabLayout.newTab();
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.item_work_category_tablayout, null);
                    TextView tv_name = view.findViewById(R.id.tv_category_name);
                    RelativeLayout rl_container = view.findViewById(R.id.rl_container);
                    tv_name.setText(dataList.get(i).name);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_container.getLayoutParams();
                    if (i == 0) {
                        params.width = DimensionUtil.dpToPx(dataList.get(i).name.length() * 14) + DimensionUtil.dpToPx(59.0F);
                    }else {
                        params.width = DimensionUtil.dpToPx(dataList.get(i).name.length() * 14) + DimensionUtil.dpToPx(47.0F);
                    }
                    tab.setCustomView(view);
                    // The tag holds the tab's TextView so that select and unselect can toggle its
                    // selected state directly.
                    tab.setTag(tv_name);
                    tabLayout.addTab(tab);

                }
            }
        }


        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Reloads only on a real change of index, and refreshes the grid so its highlight
                // follows the tab. The click is tracked on every selection.
                if (currentPostion != position) {
                    currentPostion = position;
                    if (tabAdapter != null) tabAdapter.notifyDataSetChanged();
                    ((TextView) tab.getTag()).setSelected(true);
                    if (dataList != null && dataList.size() > position && dataList.get(position) != null) {
                        currentData = dataList.get(position);
                        getPresenter().loadCategoryData(true, currentData, false);
                    }
                }

                Map<String, String> params = new HashMap<>();
                params.put("tabId", currentData.name);
                UTUtil.clickEventTrack("Page_designerDesign", "hsDesignerApp.design.fgtag", params);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView) tab.getTag()).setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // A grid pick moves currentPostion and the indicator without selecting a tab.
                // Tapping the TabLayout's own selected tab can therefore still mean a different
                // index, and it is handled as a new selection.
                if (currentPostion != tab.getPosition()) {
                    tabLayout.setScrollPosition(tab.getPosition(), 0, true);
                    onTabSelected(tab);
                }
            }
        });
    }


    /**
     * Toggles between the tab strip and the grid panel by fading the strip while sliding the grid
     * vertically, both over 500 ms. The first call needs dataList to be non-null, since the slide
     * distance comes from its size.
     */
    public void animTabChange() {
        if (isChangeing) {
            return;
        }
        if (movePosition == 0) {
            // The number of grid rows is ceil(size / 3), and the distance is rows × 53 dp + 33 dp.
            // For example, 7 entries give 3 rows, so 159 + 33 = 192 dp.
            int size = dataList.size() % 3 == 0 ? dataList.size() / 3 : dataList.size() / 3 + 1;
            movePosition = size * DimensionUtil.dpToPx(53.0F)+DimensionUtil.dpToPx(33.0F);
        }
        isChangeing = true;
        // Closing: the strip fades in and the grid slides up by movePosition, then rl_tab is
        // hidden when the animation ends.
        if (isChange) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(tabLayout, "alpha", 0, 1);
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(tRecyclerViewTag, "translationY", 0, -movePosition);
            animator.setDuration(500);
            animator1.setDuration(500);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    tabLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isChangeing = false;
                    rl_tab.setVisibility(View.GONE);
                    iv_change.setImageResource(R.drawable.work_select);

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animatorSet.play(animator).with(animator1);
            animatorSet.start();
            isChange = false;


        } else {

            // Opening: rl_tab is shown at the start, the grid slides from -movePosition down to 0
            // while the strip fades out, and the strip is set to GONE at the end.
            ObjectAnimator animator = ObjectAnimator.ofFloat(tabLayout, "alpha", 1, 0);
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(tRecyclerViewTag, "translationY", -movePosition, 0);
            animator.setDuration(500);
            animator1.setDuration(500);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    rl_tab.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    tabLayout.setVisibility(View.GONE);
                    iv_change.setImageResource(R.drawable.work_unselect);
                    isChangeing = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animatorSet.play(animator).with(animator1);
            animatorSet.start();
            isChange = true;
        }


    }

    public void autoRefresh() {
        // The view may not exist yet when this is reached from a delayed handler message, so it is
        // checked first.
        if (smartRefreshLayout != null)
            smartRefreshLayout.autoRefresh();
    }

    public void initRecycleView() {
        // Builds the adapter and layout only once and reuses mdataList if it already exists. Later
        // calls leave the current adapter and listener as they are.
        if (adapter == null) {
            if (mdataList == null) mdataList = new ArrayList<>();
            adapter = new CommonRenderAdapter(mdataList, getContext(), false);
            StaggeredGridLayoutManager staggeredGridLayoutManager = new DesignerStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            // GAP_HANDLING_NONE keeps the staggered layout from moving items between columns to
            // fill gaps.
            staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            tRecyclerView.setLayoutManager(staggeredGridLayoutManager);
            tRecyclerView.addItemDecoration(new StaggeredDividerItemDecoration());
            tRecyclerView.setOnLoadMorListener(new TalvarioRecyclerView.OnLoadMoreListner() {
                @Override
                public void onLoadMore() {
                    // Asks for the next page; its rows arrive through updateCategoryData with
                    // currPage greater than 1.
                    getPresenter().loadNextPage();
                }
            });
            tRecyclerView.setAdapter(adapter);
        }

    }

    public void initTabRecycleView() {
        // Three-column grid over the same dataList as the tab strip, so a grid position is also a
        // tab index.
        DesignerGridLayoutManager layoutManager = new DesignerGridLayoutManager(getContext(), 3);
        tRecyclerViewTag.setLayoutManager(layoutManager);
        tabAdapter = new CommonRecyclerAdapter<DesignerWorkCategoryEntry.DesignerWorkCategoryData.DesignerWorkCategoryChildData.DesignerWorkCategoryChildChildData>(dataList) {
            @Override
            public void setUI(CommonViewHolder holder, int position, DesignerWorkCategoryEntry.DesignerWorkCategoryData.DesignerWorkCategoryChildData.DesignerWorkCategoryChildChildData data, @NonNull List payloads) {
                if (data == null) return;
                View itemView = holder.getItemView();
                TextView textView = (TextView) holder.getView(R.id.tv_category_name);
                if (!TextUtils.isEmpty(data.name)) textView.setText(data.name);
                // Only the cell at currentPostion is shown selected, which is why selection
                // changes call notifyDataSetChanged.
                textView.setSelected(position == currentPostion);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // On a new pick it moves the tab indicator, loads the subcategory and
                        // closes the panel with animTabChange. Tapping the cell that is already
                        // selected only records the tracking event.
                        if (currentPostion != position) {
                            currentPostion = position;
                            tabAdapter.notifyDataSetChanged();
                            tabLayout.setScrollPosition(position, 0, true);
                            if (dataList != null && dataList.size() > position && dataList.get(position) != null) {
                                currentData = dataList.get(position);
                                getPresenter().loadCategoryData(true, currentData, false);
                            }
                            animTabChange();
                        }
                        Map<String, String> params = new HashMap<>();
                        params.put("tabId", currentData.name);
                        UTUtil.clickEventTrack("Page_designerDesign", "hsDesignerApp.design.fgtag", params);
                    }
                });
            }

            @Override
            public int obtainLayoutResourceID(int type) {
                return R.layout.item_work_tab_layout;
            }
        };
        tRecyclerViewTag.setAdapter(tabAdapter);

    }


    @Override
    public @NonNull
    LazyInitType lazyInitType() {
        // Lazy init waits for the user-visible hint, so the first load runs when the page is first
        // shown rather than when it is created.
        return LazyInitType.onUserVisibleHint;
    }

    @Override
    public void onLazyInit() {
        // The category id comes from the category_type argument and must be set before the first
        // load.
        getPresenter().setCategoryId(categoryType);
        getPresenter().loadCategoryData(true, currentData, false);
        loadingView.setLoadType(0);
    }

    @Override
    public void showErrorview(boolean isInitCall) {
        // Ends a pending pull-to-refresh right away, then marks the list's load as failed.
        if (isRefresh) {
            smartRefreshLayout.finishRefresh(0);
            isRefresh = false;
        }
        tRecyclerView.finishLoadDataError();

        // The full error state appears only when nothing is listed, so a failed later page keeps
        // the works already shown.
        if(mdataList.size()<=0){
            loadingView.setLoadType(2);
        }
    }

    public void initView(View view) {
        tabLayout = view.findViewById(R.id.category_tablayout);
        smartRefreshLayout = view.findViewById(R.id.smartrefresh);
        tRecyclerView = view.findViewById(R.id.recycleview);
        tRecyclerViewTag = view.findViewById(R.id.recycle_tab);
        rl_tab = view.findViewById(R.id.rl_tab);
        iv_change = view.findViewById(R.id.tv_change);
        // Both the icon and the rl_tab bar toggle the panel, so either can open or close it.
        iv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animTabChange();
            }
        });

        loadingView = view.findViewById(R.id.loadingView);
        loadingView.setErrorListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Retry repeats the pull-to-refresh request and resets the footer and loading view
                // the same way.
                getPresenter().loadCategoryData(false, currentData, true);
                if(isNoMoreData){
                    tRecyclerView.resetNoMoreData();
                }
                loadingView.setLoadType(0);
            }
        });
        rl_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animTabChange();
            }
        });


    }


    @Override
    public void updateCategoryData(DesignerWorkCategoryDataEntry.DataBean dataBean, int currPage, boolean isNoMoreData) {

        if (isRefresh) {
            smartRefreshLayout.finishRefresh(0);
            isRefresh = false;
        }

        // An empty page 1 shows the empty state with setLoadType(1). An empty later page changes
        // nothing, so the footer is left as it was.
        if (dataBean == null || dataBean.list == null || dataBean.list.size() == 0) {
            if (currPage == 1) {
                loadingView.setLoadType(1);
            }

        } else {
            loadingView.setLoadType(3);

            // The old size is taken before page 1 clears the list. It is the start index for the
            // insert notice on later pages.
            int size = mdataList.size();

            // A new first page replaces the list and clears any earlier end-of-list state before
            // applying the new one.
            if (currPage == 1) {
                mdataList.clear();
                if(this.isNoMoreData){
                    this.isNoMoreData = false;
                    tRecyclerView.resetNoMoreData();
                }
            }
            // This parameter shadows the field; the field is updated here so that refresh and
            // retry can later reset the footer.
            if (isNoMoreData) {
                tRecyclerView.setNoMoreData();
                this.isNoMoreData = true;
            } else {
                tRecyclerView.finishLoadData();
            }

            for (DesignerWorkCategoryDataListBean bean : dataBean.list) {
                RenderData renderData = new RenderData();
                renderData.designerWorkCategoryDataListBean = bean;
                // Every row is rendered with the work-category item type and carries the page name
                // used for tracking.
                renderData.viewType = ComponmentType.workcategoryitem.value;
                renderData.pageName  = "Page_designerDesign";
                mdataList.add(renderData);
            }

            if (tRecyclerView != null && currPage == 1) tRecyclerView.smoothScrollToPosition(0);

            if (adapter != null) {
                // Page 1 redraws everything and schedules one more scroll to the top 100 ms later.
                // Later pages insert only the new range: with 20 rows and 10 new, that is
                // notifyItemRangeInserted(20, 10).
                if (currPage == 1) {
                    adapter.notifyDataSetChanged();
                    mHandler.sendEmptyMessageDelayed(WeakFragmentHandler.MSG_REFREAH, 100);
                } else {
                    adapter.notifyItemRangeInserted(size, mdataList.size() - size);
                }
            }
        }

    }


    /**
     * Runs from the handler's MSG_REFREAH message after page 1 is bound, to scroll back to the
     * first row.
     */
    public void refreshRecycleview() {
        if (tRecyclerView != null) {
            tRecyclerView.smoothScrollToPosition(0);
        }


    }

    /**
     * Stores the list by reference; the tab strip, grid and selection logic all read this same
     * list.
     */
    public void setDataList(List<DesignerWorkCategoryEntry.DesignerWorkCategoryData.DesignerWorkCategoryChildData.DesignerWorkCategoryChildChildData> dataList) {
        this.dataList = dataList;
    }

    /**
     * Delays scroll-to-top and auto-refresh by 100 ms. It holds the fragment only through a
     * WeakReference, so a queued message does not keep the fragment reachable, and messages that
     * arrive after it is collected do nothing.
     */
    private static class WeakFragmentHandler extends Handler {

        private final WeakReference<DesignerWorkCategoryFragment> fragmentRef;

        public static final int MSG_REFREAH = 2;
        public static final int MSG_AUTO_REFRESH = 1;

        public WeakFragmentHandler(DesignerWorkCategoryFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DesignerWorkCategoryFragment fragment = fragmentRef.get();
            switch (msg.what) {
                case MSG_REFREAH:
                    if (fragment != null) {
                        fragment.refreshRecycleview();
                    }
                    break;
                // Sent by refresh(); it starts the SmartRefreshLayout refresh, which reaches the
                // listener set in initRefreshLayout.
                case MSG_AUTO_REFRESH:
                    if (fragment != null) {
                        fragment.autoRefresh();
                    }
                default:
            }
        }
    }

    @Override
    public DesignerWorkCategoryPresenter createPresenter() {
        // Called by the MVP base class to create the presenter returned by getPresenter().
        return new DesignerWorkCategoryPresenter();
    }

    @Override
    public DesignerWorkCategoryView getUi() {
        // The fragment is its own view for the presenter's callbacks.
        return this;
    }

    @Override
    public void refresh() {
        if (tRecyclerView != null) {
            tRecyclerView.smoothScrollToPosition(0);
            mHandler.sendEmptyMessageDelayed(WeakFragmentHandler.MSG_AUTO_REFRESH, 100);
        }
    }

}
