/*
 * Runs the search-entry screen. Typed text goes to the view model for suggestions. Taps on a
 * hot-search key, a suggestion, a history label or the search action all lead to handlerSearch,
 * which saves history and opens the result page. The view model is created and hot searches are
 * requested in onAttach, before any view exists; onViewCreated then builds both lists and observes
 * the suggest and hot-search data against the view lifecycle. suggestString holds the last text
 * sent for suggestions, and suggestion results are applied only when their keyword matches it.
 */
package com.talvario.designersearch;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.mtl.appmonitor.AppMonitor;
import com.talvario.base.arch.EventObserver;
import com.talvario.base.components.BaseFragment;
import com.talvario.base.features.IVisibilityTrack;
import com.talvario.designersearch.adapter.HotSearchAdapter;
import com.talvario.designersearch.adapter.SearchSuggestAdapter;
import com.talvario.designersearch.customview.SearchHistoryViewV2;
import com.talvario.designersearch.customview.XuanpinEditView;
import com.talvario.designersearch.databinding.FragmentSearchV2Binding;
import com.talvario.designersearch.entry.HotSearchEntry;
import com.talvario.designersearch.entry.SearchKeyEntry;
import com.talvario.designersearch.history.SearchHistoryManager;
import com.talvario.designersearch.interfaces.SearchHistroyLabelNewProvider;
import com.talvario.designersearch.viewmodel.DesignerSearchV2ViewModel;
import com.talvario.log.DesignerLog;
import com.talvario.utils.FragmentVisibilityTrackHelper;
import com.talvario.utils.NavUtils;
import com.talvario.utils.PageTrackHelper;
import com.talvario.utils.UTUtil;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DesignerSearchFragmentV2 extends BaseFragment implements IVisibilityTrack {
    private SearchSuggestAdapter adapter;
    FragmentSearchV2Binding binding;
    private HotSearchAdapter hotSearchAdapter;
    /**
     * The same list object is handed to HotSearchAdapter, so updates clear and refill it in place
     * instead of reassigning the field.
     */
    private List<HotSearchEntry.HotSearchDataEntry.HotSearchItemEntry> hotSearchList;
    /**
     * Handed to SearchSuggestAdapter and indexed by click position, so it is refilled in place and
     * never reassigned.
     */
    private List<SearchKeyEntry> suggestList;
    /**
     * The last text passed to loadSuggest; null until the first onSuggest call, and used both to
     * match responses and as the "keyword" analytics value.
     */
    private String suggestString;
    DesignerSearchV2ViewModel viewModel;
    /**
     * Read from the "search_default_words" argument (empty string when absent) and shown as the
     * edit view's hint.
     */
    private String defauleWord;

    private final FragmentVisibilityTrackHelper fragmentVisibilityTrackHelper = new FragmentVisibilityTrackHelper(this);

    /**
     * Shared path for every search trigger and needs the fragment to be attached, since
     * getActivity() is dereferenced. History is added before setLabData so the refreshed labels
     * already include this keyword; the result page gets it as "searchKey", and the zero
     * transition resources turn off the open animation.
     */
    public void handlerSearch(SearchKeyEntry entry) {
        DesignerLog.infoWithTag("search", TAG, "handlerSearch:" + entry.keyword);
        SearchHistoryManager.getInstance().addNewHistory(entry);

        binding.searchHistory.setLabData();
        binding.searchEditView.startSearch(entry.keyword);

        NavUtils.navigate(getContext(), "talvario://m.talvario.com/searchResult", "searchKey", entry.keyword);

        getActivity().overridePendingTransition(0, 0);
    }

    /**
     * The list and adapter are created only once, so a recreated view reuses the same data; the
     * click listener and a new horizontal layout manager are set on each call.
     */
    public void initHotSearch() {
        if (hotSearchList == null) {
            hotSearchList = new ArrayList<>();
        }

        if (hotSearchAdapter == null) {
            hotSearchAdapter = new HotSearchAdapter(getContext(), hotSearchList);
        }

        // A tapped hot key is wrapped in a new SearchKeyEntry and searched like typed text, then
        // logged as hotsearchClick.
        hotSearchAdapter.setOnHotSearchKeyListener(new HotSearchAdapter.OnHotSearchKeyListener() {
            @Override
            public void onKeyClick(String key) {
                SearchKeyEntry entry = new SearchKeyEntry();
                entry.keyword = key;
                handlerSearch(entry);

                Map<String, String> map = new HashMap<>();
                map.put("keyword", entry.keyword);
                UTUtil.clickEventTrack("Page_sellectionSearch", "hotsearchClick", map);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        binding.hotsearch.setLayoutManager(manager);
        binding.hotsearch.setAdapter(hotSearchAdapter);

    }

    /**
     * Follows the same create-once pattern as initHotSearch, with a vertical list for suggestions.
     */
    public void initSuggest() {
        if (suggestList == null) {
            suggestList = new ArrayList<>();
        }

        if (adapter == null) {
            adapter = new SearchSuggestAdapter(getContext(), suggestList);
        }

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        binding.rvSuggest.setLayoutManager(manager);
        binding.rvSuggest.setAdapter(adapter);

        binding.rvSuggest.setOnItemClickListener(new TRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(TRecyclerView parent, View itemView, int position, long id) {
                // The click position is used directly as an index into suggestList, the list given
                // to the adapter.
                SearchKeyEntry entry = suggestList.get(position);

                Map<String, String> map = new HashMap<>();
                // Logs the text the user typed together with the suggestion they picked.
                map.put("keyword", suggestString);
                map.put("relatedwords", entry.keyword);
                UTUtil.clickEventTrack("Page_sellectionSearch", "relatedClick", map);

                if (entry != null) {
                    handlerSearch(entry);
                }
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        if (getArguments() != null) {
            defauleWord = NavUtils.getParamOrDefault(getArguments(), "search_default_words", "");
        }

        // A provider scoped to this fragment returns the same view model while the fragment lives.
        // Hot-search loading starts here, and its result is consumed by the observer registered in
        // onViewCreated.
        viewModel = new ViewModelProvider(this).get(DesignerSearchV2ViewModel.class);
        viewModel.loadHotSearch();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the fragment for visibility-based page tracking under the given page name and
        // id string.
        PageTrackHelper.trackVisibilityPage(this, "Page_sellectionSearch", "a2157c.24179898");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = FragmentSearchV2Binding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        fragmentVisibilityTrackHelper.onHiddenChanged(hidden);
    }

    /**
     * Called by the host activity on a new intent; it is skipped when the view has not been
     * created yet and binding is still null.
     */
    public void onNewIntent() {
        if (binding != null) {
            binding.searchEditView.onNewIntent();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The lists and adapters must exist before the observers below, because those observers
        // write into them.
        initSuggest();
        initHotSearch();

        // Observing with the view lifecycle owner stops callbacks once the view is destroyed, so
        // binding is never touched after that.
        viewModel.getSuggestData().observe(getViewLifecycleOwner(), new EventObserver<DesignerSearchV2ViewModel.SuggestData>() {
            @Override
            public void onEvent(DesignerSearchV2ViewModel.SuggestData suggestData) {
                // Drops stale or empty responses. Example: the user types "ch" and then "cha", so
                // suggestString becomes "cha"; a late response with keyword "ch" fails equals and
                // is ignored.
                if (suggestData != null && !TextUtils.isEmpty(suggestData.keyword) && suggestData.keyword.equals(suggestString)) {

                    // Cleared before branching so that an empty response leaves no old suggestions
                    // behind.
                    suggestList.clear();
                    if (suggestData != null && suggestData.searchKeys != null && !suggestData.searchKeys.isEmpty()) {
                        suggestList.addAll(suggestData.searchKeys);
                        binding.rvSuggest.setVisibility(View.VISIBLE);

                        Map<String, String> map = new HashMap<>();
                        map.put("keyword", suggestString);
                        // Suggestion keywords are gathered and serialized into one JSON array
                        // string, e.g. ["a","b"], for the relatedwords field.
                        List keys = new ArrayList();

                        for (int i = 0; i < suggestList.size(); i++) {
                            keys.add(suggestList.get(i).keyword);
                        }

                        map.put("relatedwords", JSON.toJSONString(keys));

                        UTUtil.showEventTrack("Page_sellectionSearch", "relatedshow", map);

                        JSONObject obj = new JSONObject();
                        obj.put("suggest", suggestString);
                        // Monitoring records a success when suggestions come back and a failure
                        // with code "0" when none do, both tagged with the typed text.
                        AppMonitor.Alarm.commitSuccess("Page_Search", "search_suggest", obj.toJSONString());
                    } else {
                        JSONObject obj = new JSONObject();
                        obj.put("suggest", suggestString);
                        AppMonitor.Alarm.commitFail("Page_Search", "search_suggest", obj.toJSONString(), "0", "search suggest is empty");
                        binding.rvSuggest.setVisibility(View.GONE);
                    }

                    // Runs for both branches so the adapter always redraws with the current
                    // keyword, including after an empty result.
                    if (adapter != null) {
                        adapter.setKeyword(suggestString);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

        viewModel.getHotSearchData().observe(getViewLifecycleOwner(), new EventObserver<HotSearchEntry.HotSearchDataEntry>() {
            @Override
            public void onEvent(HotSearchEntry.HotSearchDataEntry hotSearchDataEntry) {

                // A null or empty response only hides the strip; hotSearchList is left as it was.
                if (hotSearchDataEntry == null || hotSearchDataEntry.hotsearch == null || hotSearchDataEntry.hotsearch.isEmpty()) {
                    binding.hotsearch.setVisibility(View.GONE);
                } else {
                    binding.hotsearch.setVisibility(View.VISIBLE);
                    hotSearchList.clear();
                    hotSearchList.addAll(hotSearchDataEntry.hotsearch);
                    hotSearchAdapter.notifyDataSetChanged();
                    UTUtil.showEventTrack("Page_sellectionSearch", "hotsearchshow", null);
                }

            }
        });

        // 设置标签栏目
        binding.searchHistory.setLabelTextViewProvider(new SearchHistroyLabelNewProvider());
        // A tapped history label runs the same search path and is logged as historyClick.
        binding.searchHistory.setLabelEventListener(new SearchHistoryViewV2.LabelEventLiastener() {
            @Override
            public void onLabelClick(SearchKeyEntry data) {
                if (data != null) {
                    handlerSearch(data);
                    Map<String, String> map = new HashMap<>();
                    map.put("keyword", data.keyword);
                    UTUtil.clickEventTrack("Page_sellectionSearch", "historyClick", map);
                }
            }
        });

        // Fills the history labels when the view is created; handlerSearch calls it again after
        // each new search.
        binding.searchHistory.setLabData();

        binding.searchEditView.setHintText(defauleWord);
        binding.searchEditView.setSearchEditAction(new XuanpinEditView.SearchEditAction() {
            @Override
            public void onSearch(String searchKey) {
                SearchKeyEntry entry = new SearchKeyEntry();
                entry.keyword = searchKey;
                handlerSearch(entry);

                Map<String, String> map = new HashMap<>();
                map.put("keyword", entry.keyword);
                UTUtil.clickEventTrack("Page_sellectionSearch", "searchClick", map);
            }

            @Override
            public void onTextCleared() {
                // Clearing the text only hides the suggestion list; suggestList keeps its items
                // until the next matching response.
                binding.rvSuggest.setVisibility(View.GONE);
            }

            @Override
            public void onSuggest(String searchKey) {
                viewModel.loadSuggest(searchKey);
                // Records the latest input so the suggest observer can tell current responses from
                // stale ones.
                suggestString = searchKey;
            }
        });
    }


    public static final String TAG = DesignerSearchFragmentV2.class.getSimpleName();

    /**
     * Arguments are attached only when non-null; onAttach then reads the default hint word from
     * them.
     */
    public static DesignerSearchFragmentV2 newInstnce(Bundle arguments) {
        DesignerSearchFragmentV2 fragment = new DesignerSearchFragmentV2();
        if (arguments != null) {
            fragment.setArguments(arguments);
        }
        return fragment;
    }

    /**
     * Observers are kept by the shared helper, which is also fed hidden-state changes from
     * onHiddenChanged.
     */
    @Override
    public void addVisibilityTrackObserver(@NonNull IVisibilityTrack.IVisibilityTrackObserver observer) {
        fragmentVisibilityTrackHelper.addObserver2(observer);
    }

    public void removeVisibilityTrackObserver(@NonNull IVisibilityTrack.IVisibilityTrackObserver observer) {
        fragmentVisibilityTrackHelper.removeObserver2(observer);
    }
}
