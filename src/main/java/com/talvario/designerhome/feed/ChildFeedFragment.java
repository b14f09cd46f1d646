/*
 * Hosts a feed fragment for one tab and shows the filters that come with the feed data. The filter
 * groups are parsed from preloaded data or from the first feed response. They appear either as a
 * single spinner or as a button that opens a side popup. Chosen options are kept in filterBeanMap
 * and shown as deletable tags. Each change refreshes the feed, and the request hook merges
 * business, tab and filter params into every request. The setters must run before onCreateView,
 * because initFeed and the parsing read their values.
 */
package com.talvario.designerhome.feed;

import android.graphics.Color;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvario.commonview.spinner.TPHSelectPop;
import com.talvario.commonview.spinner.TphSpinnerView;
import com.talvario.commonview.xpopup.XPopup;
import com.talvario.commonview.xpopup.enums.PopupPosition;
import com.talvario.designerdxc.fragment.SjjDXCFragment;
import com.talvario.designerhome.R;
import com.talvario.utils.ColorUtil;
import com.talvario.utils.UTUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChildFeedFragment extends Fragment {
    /**
     * These names are handed to the embedded feed fragment in initFeed: the page name to its
     * factory, and the other two to its section and page-name setters.
     */
    static final String PAGE_NAME="homepage_second_feed_page_TPDesigner_common_biz";
    static final String FEED_SECTION_NAME="container_homepage_feed_waterfall";
    static final String FEED_PAGE_NAME="homepage_feed_more_page_TPDesigner_common_biz";
    private View rootView;
    private TphSpinnerView singleFilter;
    private View multiFilter;
    private RecyclerView filterListView;
    private FilterTagAdapter adapter;
    /**
     * Maps a filter-group index (its position in filerBeanList) to the option chosen in that
     * group; its values are merged into every feed request.
     */
    private ArrayMap<Integer,TabFilterBean> filterBeanMap=new ArrayMap<>();
    private SjjDXCFragment feedFragment;
    private View filterContainer;
    private TabFilterBean currentBiz;
    public void setBiz(TabFilterBean currentBiz) {
        this.currentBiz = currentBiz;
    }

    /**
     * Any filter group whose name equals this bean's name is left out when the filter list is
     * parsed in showFilterView.
     */
    private TabFilterBean needRemoveFilterBean;

    public void setNeedRemoveFilterBean(TabFilterBean needRemoveFilterBean) {
        this.needRemoveFilterBean = needRemoveFilterBean;
    }

    /**
     * Builds the feed fragment, wires its request and response hooks, and puts it into the feed
     * container; called once per view creation from initView.
     */
    private void initFeed() {
        feedFragment=SjjDXCFragment.newInstance(PAGE_NAME);
        feedFragment.setFeedSectionName(FEED_SECTION_NAME);
        feedFragment.setFeedPageName(FEED_PAGE_NAME);
        feedFragment.setUtPageName(utPageName);
        feedFragment.setRequestWrapper(new SjjDXCFragment.RequestWrapper() {
            @Override
            public void onResponse(int i, int i1, JSONObject jsonObject, JSONObject filterData) {
                if (!filterShowed){
                    showFilterView(filterData);
                }
            }

            @Override
            public void onRequest(int i, JSONObject jsonObject, int i1) {
                // add the business, tab and chosen filter params to the request
                if (currentBiz!=null) {
                    jsonObject.putAll(currentBiz.params);
                }
                // putAll overwrites equal keys, so tab params override business params and chosen
                // filter params override both.
                if (tabFilterBean!=null) {
                    jsonObject.putAll(tabFilterBean.params);
                }
                if (filterBeanMap!=null) {
                    Collection<TabFilterBean> values = filterBeanMap.values();
                    for (TabFilterBean value : values) {
                        jsonObject.putAll(value.params);
                    }
                }
            }
        });
        // Reset so that a recreated view parses filters again.
        filterShowed=false;
        // With preloaded data the filters are built at once instead of waiting for the first
        // response; the parse is asynchronous, so a response arriving before it completes can
        // parse again.
        if (preData !=null){
            feedFragment.setPreDataJson(preData);
            showFilterView(preData);
        }
        getChildFragmentManager().beginTransaction().replace(R.id.feedContainer, feedFragment).commit();
    }



    /**
     * Set only after a successful parse on the main thread; cleared when the view or fragment is
     * destroyed.
     */
    private boolean filterShowed=false;
    private void initView() {
        singleFilter = rootView.findViewById(R.id.singleFilter);
        multiFilter = rootView.findViewById(R.id.multiFilter);
        filterListView=rootView.findViewById(R.id.filterListView);
        filterContainer=rootView.findViewById(R.id.filterContainer);
        initFeed();
    }

    /**
     * Set through newInstance; its params are added to each feed request.
     */
    private TabFilterBean tabFilterBean;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.fragment_home_second_feed_child,container,false);
        initView();
        return rootView;
    }


    /**
     * Takes the new selection map wholesale, so the caller's map becomes the shared state read by
     * onRequest and the tag adapter.
     */
    private void onChooseFilter(ArrayMap<Integer, TabFilterBean> map) {
        filterBeanMap=map;
        // The tag row is shown only in multi-group mode; with a single group the spinner already
        // shows the choice.
        if (map.size()>0&& filerBeanList.size()>1) {
            filterListView.setVisibility(View.VISIBLE);
        }
        // The adapter is created lazily on the first choice; onDestroyView nulls it so a recreated
        // RecyclerView gets a fresh one.
        if (adapter==null) {
            adapter = new FilterTagAdapter();
            filterListView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
            filterListView.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
        update();
    }

    /**
     * The key is the group index, so it looks up the group in filerBeanList and clears the
     * selected flag on all its options, including the preselected "all" option.
     */
    private void removeFilter(Integer key, TabFilterBean bean) {
        TabFilterBean facetFilter = filerBeanList.get(key);
        List<TabFilterBean> subFilterList = facetFilter.subFilterList;
        Iterator<TabFilterBean> iterator = subFilterList.iterator();
        while (iterator.hasNext()){
            TabFilterBean next = iterator.next();
            next.selected=false;
        }
        filterBeanMap.remove(key);
        adapter.notifyDataSetChanged();
        // Hides the tag row once the last tag is removed, then reloads the feed without that
        // filter's params.
        if (filterBeanMap.size()==0){
            filterListView.setVisibility(View.GONE);
        }
        update();
    }

    /**
     * Every selection change goes through here; the refresh triggers onRequest, which picks up the
     * current filterBeanMap.
     */
    private void update() {
        feedFragment.refresh(true);
    }

    /**
     * Opens the multi-group filter panel from the right edge, seeded with the current groups;
     * returns early when the fragment is not attached.
     */
    public void showFilterPop(){
        if (getActivity() ==null){
            return;
        }
        FeedFilterPop filterPop = new FeedFilterPop(getActivity());
        filterPop.setData(filerBeanList);
        filterPop.setOnFilterChange(new FeedFilterPop.OnFilterChangeListener() {
            @Override
            public void onFilterChanged(List<TabFilterBean> filerBeanList, ArrayMap<Integer, TabFilterBean> map) {
                // The popup reports both the updated group list and the new selection, and both
                // replace this fragment's state before the feed refreshes.
                trackFilter(map.values());
                ChildFeedFragment.this.filerBeanList =filerBeanList;
                onChooseFilter(map);
            }
        });
        XPopup.Builder builder = new XPopup.Builder(getContext());
        builder.popupPosition(PopupPosition.Right);
        builder.asCustom(filterPop);
        filterPop.show();
    }

    /**
     * Tab data is set through a setter rather than arguments, so it exists only on this instance.
     */
    public static ChildFeedFragment newInstance(TabFilterBean filterBean) {
        ChildFeedFragment fragment = new ChildFeedFragment();
        fragment.setTabFilterData(filterBean);
        return fragment;
    }

    private void setTabFilterData(TabFilterBean filterBean) {
        tabFilterBean =filterBean;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        filterShowed=false;
        preData=null;
        // Dropped with the view because it is bound to the old RecyclerView.
        adapter=null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        filterShowed=false;
        preData=null;
    }
    private JSONObject preData;

    public void setPreData(JSONObject preData) {
        this.preData=preData;
    }
    private List<TabFilterBean> filerBeanList;
    /**
     * Parses the filter groups on an IO thread and builds the filter bar on the main thread.
     */
    public void showFilterView(JSONObject filterData){
        Observable.create(new ObservableOnSubscribe<List<TabFilterBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<TabFilterBean>> emitter) throws Exception {
                // Walks data.data.<filter section>.fields; fastjson returns null for a missing
                // key, so the next call in the chain throws and the error path hides the filter
                // bar.
                JSONObject c = filterData.getJSONObject("data").getJSONObject("data")
                .getJSONObject("container_homepage_second_feed_filter_sec_TPDesigner_common_biz")
                    .getJSONObject("fields");
                List<TabFilterBean> filterList = JSON.parseArray(c.getJSONArray("filterList").toJSONString(), TabFilterBean.class);
                List<TabFilterBean> needShowFilterList=new ArrayList<>();
                for (TabFilterBean filter:filterList){
                    List<TabFilterBean> subFilterList = filter.subFilterList;
                    // preselect the "all" option of each filter group
                    if (subFilterList!=null){
                        for (TPHSelectPop.SelectableItem item:subFilterList) {
                            boolean isAll="全部".equals(item.name);
                            if (isAll){
                                item.selected=true;
                                break;
                            }
                        }
                    }

                    // The preselection above runs first, so even a skipped group has its "all"
                    // option marked.
                    if (needRemoveFilterBean!=null && filter.name.equals(needRemoveFilterBean.name)){
                        continue;
                    }
                    needShowFilterList.add(filter);
                }
                // Emits once and never completes; only onNext and onError matter to the observer.
                emitter.onNext(needShowFilterList);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<List<TabFilterBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<TabFilterBean> filerBeanList) {
                ChildFeedFragment.this.filerBeanList =filerBeanList;
                // Zero groups hides the whole bar, one group uses the inline spinner, and two or
                // more use the popup button.
                if (ChildFeedFragment.this.filerBeanList ==null|| ChildFeedFragment.this.filerBeanList.size()==0){
                    filterContainer.setVisibility(View.GONE);
                }else if (ChildFeedFragment.this.filerBeanList.size()==1){
                    showSingleFilter();
                }else {
                    showMultiFilter();
                }
                filterShowed=true;
            }

            @Override
            public void onError(Throwable e) {
                filterContainer.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Multi-group mode: the button opens showFilterPop, and the spinner is hidden.
     */
    private void showMultiFilter() {
        filterContainer.setVisibility(View.VISIBLE);
        multiFilter.setVisibility(View.VISIBLE);
        multiFilter.setOnClickListener(v->{
            showFilterPop();
        });
        singleFilter.setVisibility(View.GONE);
    }

    /**
     * Single-group mode: the spinner shows the first group's name as its title and that group's
     * options as tags, single-select.
     */
    private void showSingleFilter() {
        if (filerBeanList.get(0)==null){
            return;
        }
        filterContainer.setVisibility(View.VISIBLE);
        multiFilter.setVisibility(View.GONE);
        filterListView.setVisibility(View.GONE);
        singleFilter.setVisibility(View.VISIBLE);
        singleFilter.setShowType(TPHSelectPop.ShowType.TAG);
        singleFilter.setSelectType(TPHSelectPop.SelectType.SINGLE);
        singleFilter.setTitle(filerBeanList.get(0).name);
        singleFilter.setSingleListener(new TPHSelectPop.SingleSelectListener() {
            @Override
            public void onSingleSelected(TPHSelectPop selectPop, TPHSelectPop.SelectableItem item) {
                // A new map with the fixed key 0 replaces any earlier choice, so only one option
                // is ever active in this mode.
                ArrayMap<Integer, TabFilterBean> map = new ArrayMap<>();
                map.put(0, (TabFilterBean) item);
                trackFilter(map.values());
                onChooseFilter(map);
            }
        });
        // The options are TabFilterBean instances, which is why the selected item can be cast back
        // above.
        singleFilter.setData(filerBeanList.get(0).subFilterList);
    }

    private String utName;
    private String utPageName;

    /**
     * utPageName is copied into the feed only in initFeed, so a call after the view exists affects
     * tracking here but not the feed.
     */
    public void setUtInfo(String utName, String utPageName) {
        this.utName=utName;
        this.utPageName=utPageName;
    }


    /**
     * Sends a click event named utName + "FilterClick" with the chosen option names joined by ";".
     */
    private void trackFilter(Collection<TabFilterBean> values) {
        if (values==null){
            return;
        }
        Map map=new HashMap();
        // For example, options "A" and "B" give " A;B;": a leading space and a trailing separator.
        StringBuilder sb=new StringBuilder(" ");
        for (TabFilterBean bean:values){
            sb.append(bean.name).append(";");
        }
        map.put("filter",sb.toString());
        UTUtil.clickEventTrack(utPageName,utName+"FilterClick",map);

    }

    private class FilterTagAdapter extends RecyclerView.Adapter<FilterTagViewHolder> {
        @Override
        public int getItemCount() {
            // One tag per chosen option; the count follows filterBeanMap directly.
            return filterBeanMap.size();
        }

        @NonNull
        @Override
        public FilterTagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView= LayoutInflater.from(getContext()).inflate(R.layout.item_filter_deletable,parent,false);
            return new FilterTagViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull FilterTagViewHolder holder, int position) {
            holder.bind(position);
        }
    }
    private class FilterTagViewHolder extends RecyclerView.ViewHolder{

        private final TextView tvName;
        private final ImageView imgDelete;

        private final View colorView;
        public FilterTagViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            imgDelete = itemView.findViewById(R.id.imgDelete);
            colorView = itemView.findViewById(R.id.color);
        }

        public void bind(int position) {
            // ArrayMap keeps entries sorted by key hash, and an Integer's hash is its value, so
            // tags appear in ascending group order.
            Integer key = filterBeanMap.keyAt(position);
            TabFilterBean bean = filterBeanMap.valueAt(position);
            // names like "rgb(r,g,b)" are shown as a color swatch
            if (bean.name.startsWith("rgb")){
                // For example, "rgb(12,34,56)" becomes "12,34,56" and splits into three parts for
                // Color.rgb.
                String rgb = bean.name.replace("rgb", "").replace("(", "").replace(")", "");
                String[] num = rgb.split(",");
                // Any other part count falls back to showing the raw name as text.
                if (num.length==3){
                    tvName.setVisibility(View.GONE);
                    colorView.setVisibility(View.VISIBLE);
                    colorView.setBackground(ColorUtil.createBorderedDrawable(Color.rgb(Integer.parseInt(num[0]), Integer.parseInt(num[1]), Integer.parseInt(num[2]))));
                }else{
                    tvName.setVisibility(View.VISIBLE);
                    colorView.setVisibility(View.GONE);
                    tvName.setText(bean.name);
                }
            }else{
                tvName.setVisibility(View.VISIBLE);
                colorView.setVisibility(View.GONE);
                tvName.setText(bean.name);
            }
            // Captures this row's key so that deleting the tag removes exactly that group's
            // choice.
            imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeFilter(key,bean);
                }
            });
        }
    }
}
