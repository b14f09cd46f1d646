/*
 * Search screen that switches between an entry view with the edit box and history (state 0), a
 * loading view (state 3) and a tabbed result container (state 2) through SearchStateManager.
 * Searches from the edit box, a history label or the loading view's retry all go through
 * handleSearch, which records history, shows loading and asks the presenter. The presenter answers
 * through the DesignerSearchView callbacks. Global results fill the container, global empty or
 * failure reuse the loading view, and per-tab callbacks are routed to the container by tab index.
 * mapTabParams caches each tab's request fields for load-more and error retry, and is cleared on
 * every new search. onCreateView creates the manager, map and views, so it must run before any
 * search.
 */
package com.talvario.designersearch;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.talvario.base.components.BaseMVPFragment;
import com.talvario.commonview.LoadingView;
import com.talvario.designerdxc.TalvarioLayoutContainer;
import com.talvario.designerdxc.core.interfaces.ILoadMoreCallback;
import com.talvario.designerdxc.core.interfaces.OnErrorListener;
import com.talvario.designerdxc.core.plugins.ITalvarioDxcModelPlugin;
import com.talvario.designersearch.customview.DesignerEditView;
import com.talvario.designersearch.customview.SearchHistoryView;
import com.talvario.designersearch.entry.SearchKeyEntry;
import com.talvario.designersearch.history.SearchHistoryManager;
import com.talvario.designersearch.interfaces.DesignerSearchView;
import com.talvario.designersearch.interfaces.SearchHistoryLabelProvider;
import com.talvario.designersearch.presenter.DesignerSearchPresenter;
import com.talvario.utils.NavUtils;
import com.talvario.utils.UTUtil;
import com.taobao.android.dxcontainer.DXContainerModel;

import java.util.HashMap;
import java.util.Map;

public class DesignerSearchFragment extends BaseMVPFragment<DesignerSearchPresenter, DesignerSearchView> implements DesignerSearchView {

    private SearchHistoryView historyView;
    private DesignerEditView searchView;

    private RelativeLayout rl_enter;

    private RelativeLayout rl_result;
    private LoadingView loadingView;
    private SearchStateManager manager;
    private TalvarioLayoutContainer layoutContainer;
    /**
     * Tab index to the request fields last used for that tab; filled lazily by the load-more
     * callback.
     */
    private Map<Integer, JSONObject> mapTabParams;
    /**
     * Kept so the loading view's error click can repeat the last search.
     */
    private String currentSearchKey;
    private String defaultWords;

    /**
     * Arguments are attached only for a non-null bundle; onAttach later reads the default words
     * from them.
     */
    public static DesignerSearchFragment newInstance(Bundle bundle) {
        DesignerSearchFragment fragment = new DesignerSearchFragment();
        if (bundle != null) {

            fragment.setArguments(bundle);
        }
        return fragment;
    }


    /**
     * Stores the keyword in the shared history manager and then refreshes the label view with the
     * full history list.
     */
    public void handelSearchHistory(String content) {
        SearchKeyEntry searchKeyEntry = new SearchKeyEntry();
        searchKeyEntry.setKeyword(content);
        SearchHistoryManager.getInstance().addHistory(searchKeyEntry);
        historyView.setLabData(SearchHistoryManager.getInstance().getHistory());
    }

    public void handleSearch(final String content) {
        currentSearchKey = content;
        // Clearing the cached tab params makes load-more for the new result read fields from the
        // new tab models, not from the previous search.
        mapTabParams.clear();
        searchView.startSearch(content);
        handelSearchHistory(content);
        // Shows the loading view with load type 0 before the presenter request starts.
        manager.setState(3);
        loadingView.setLoadType(0);
        getPresenter().searchKeyword(content);

        Map<String, String> params = new HashMap<>();
        params.put("keywords", content);
        UTUtil.clickEventTrack("Page_keywordsSearch", "searchClick", params);

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getArguments() != null) {

            // When there are no arguments, defaultWords stays unset and is passed to the edit view
            // as is.
            defaultWords = NavUtils.getParam(getArguments(), "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search, container, false);
        searchView =  rootView.findViewById(R.id.search_edit_view);
        searchView.setDefaultText(defaultWords);
        searchView.setSearchEditAction(new DesignerEditView.SearchEditAction() {
            @Override
            public void onSearch(String content) {
                handleSearch(content);
            }

            @Override
            public void onTextCleared() {

                manager.setState(0);
            }

            @Override
            public void onCancel() {

                if (getActivity() != null) {

                    getActivity().finish();
                }
            }
        });

        historyView =  rootView.findViewById(R.id.search_history);
        historyView.setLabelTextViewProvider(new SearchHistoryLabelProvider());
        historyView.setLabData(SearchHistoryManager.getInstance().getHistory());
        historyView.setLabelEventListener(new SearchHistoryView.LabelEventLiastener() {
            @Override
            public void onLabelClick(SearchKeyEntry searchKeyEntry) {

                handleSearch(searchKeyEntry.getKeyword());
            }
        });

        rl_enter = rootView.findViewById(R.id.rl_enter);
        rl_result = rootView.findViewById(R.id.rl_search_result);
        loadingView = rootView.findViewById(R.id.lodingView);


        // The manager and the tab map are created only once per fragment instance, but the views
        // are looked up and registered again on each onCreateView.
        if (manager == null) {

            manager = new SearchStateManager(getActivity());
        }

        // State numbers used across this class: 0 for the entry area, 3 for the loading view, 2
        // for the results; the screen starts on the entry area.
        manager.registerStateView(0, rl_enter);
        manager.registerStateView(3, loadingView);
        manager.registerStateView(2, rl_result);
        manager.setState(0);

        if (mapTabParams == null) {
            mapTabParams = new HashMap<>();
        }

        loadingView.setErrorListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                handleSearch(currentSearchKey);
            }
        });

        // Runs last because the container's view is added to rl_result, which must already be
        // found.
        initLayoutContainer();

        return rootView;
    }

    @Override
    public DesignerSearchPresenter createPresenter() {
        return new DesignerSearchPresenter();
    }

    @Override
    public DesignerSearchView getUi() {
        return this;
    }

    @Override
    public void onPause() {
        super.onPause();
        UTUtil.pageTrack(getActivity(), "Page_keywordsSearch", false, "b28891317");
    }

    @Override
    public void onResume() {
        super.onResume();
        UTUtil.pageTrack(getActivity(), "Page_keywordsSearch", true, "b28891317");
    }

    @Override
    public void showFeedEmptyView(int index) {

        layoutContainer.showEmptyStateAt(index);
    }

    @Override
    public void showFeedFailedView(int index) {
        layoutContainer.showErrorStateAt(index);
    }

    @Override
    public void showFeedNomoreData(int index) {
        layoutContainer.setLoadMoreEnd(index);
    }

    /**
     * Global empty and failure reuse the loading state with load types 1 and 2 instead of separate
     * views.
     */
    @Override
    public void showGloablEmptyView() {
        manager.setState(3);
        loadingView.setLoadType(1);
    }

    @Override
    public void showGloableFailedView() {

        manager.setState(3);
        loadingView.setLoadType(2);
    }

    @Override
    public void showLoadmoreError(int index) {
        layoutContainer.showLoadMoreError(index);
    }

    @Override
    public void updateFeedData(int index, DXContainerModel model) {

        layoutContainer.updateTabModel(index, model);
    }

    @Override
    public void updateGloablData(JSONObject data) {
        // Switches the loading view's type before leaving state 3, then shows the results and
        // fills the container.
        loadingView.setLoadType(8);
        manager.setState(2);
        layoutContainer.setData(data);

    }

    private void initLayoutContainer() {
        TalvarioLayoutContainer.Builder builder = new TalvarioLayoutContainer.Builder(getActivity());
        builder.setPageName("Page_keywordsSearch");

        builder.addPlugin(new ITalvarioDxcModelPlugin() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Reads the model at the container's current index and builds the event name from
                // its utName, for example "Designer" gives "searchResultsDesignerTabClick".
                JSONObject fields = layoutContainer.getEngineModelAt(layoutContainer.getCurrentIndex()).getFields();
                if (fields != null) {
                    UTUtil.clickEventTrack("Page_keywordsSearch", "searchResults" + fields.getString("utName") + "TabClick", null);
                }
            }
        });
        builder.setLoadMoreCallback(new ILoadMoreCallback() {
            @Override
            public void onLoadMore(int index) {
                // The first load-more for a tab takes the fields from the container's model and
                // caches them; later calls reuse the cache. A tab whose model has null fields
                // loads nothing and is not cached.
                if (mapTabParams.containsKey(index)) {
                    getPresenter().loadFeed(index, mapTabParams.get(index));
                } else {
                    DXContainerModel model = layoutContainer.getEngineModelAt(index);
                    if (model.getFields() != null) {
                        getPresenter().loadFeed(index, model.getFields());
                        mapTabParams.put(index, model.getFields());
                    }
                }
            }
        });

        builder.setErrorListener(new OnErrorListener() {
            @Override
            public void onErrorCode(int index) {
                // Retry only works for tabs that have already cached params through load-more;
                // other tabs ignore the error click.
                if (mapTabParams.containsKey(index)) {
                    getPresenter().loadFeed(index, mapTabParams.get(index));
                }
            }

        });
        layoutContainer = builder.build();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        // The built container's view fills the result layout that state 2 shows.
        rl_result.addView(layoutContainer.createContainerView(), params);

    }
}
