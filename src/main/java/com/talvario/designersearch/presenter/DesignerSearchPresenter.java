/*
 * Runs a keyword search in two stages and reports each outcome to the attached view. searchKeyword
 * stores the keyword, bumps a generation counter, clears the per-position maps and requests the
 * main page layout. loadFeed then requests feed pages for single tab positions. For each position,
 * one map records whether a request is in flight and another holds the fields of the last returned
 * page; buildFeedParams merges those fields into the next request so later calls page onward. Feed
 * callbacks compare the generation they captured with the current one, so responses for an earlier
 * keyword are dropped. loadFeed does nothing until searchKeyword has set a non-empty keyword.
 */
package com.talvario.designersearch.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.talvario.base.BasePresenter;
import com.talvario.designerdxc.request.SjjDxcMtopUtil;
import com.talvario.designersearch.interfaces.DesignerSearchView;
import com.taobao.android.dxcontainer.AliDXContainerDataChange;
import com.taobao.android.dxcontainer.DXContainerModel;

import java.util.HashMap;
import java.util.Map;

public class DesignerSearchPresenter extends BasePresenter<DesignerSearchView> {

    private String keyword;
    /**
     * Incremented by every searchKeyword call; each feed request captures the value it started
     * with.
     */
    private int searchGeneration;

    public final static String PAGENAME_FEEDS = "search_result_page_TPDesigner_common_biz";
    public final static String PAGENAME_MAIN = "search_tab_indicator_page_TPDesigner_common_biz";

    /**
     * Keyed by feed position; true while a feed request for that position is outstanding, which
     * blocks a second concurrent load for the same position.
     */
    private Map<Integer, Boolean> loadingFlags;
    /**
     * Keyed by feed position; holds the fields of the last page that carried a hasMore field, so a
     * present key means earlier pages exist for that position.
     */
    private Map<Integer, JSONObject> pageStates;

    public DesignerSearchPresenter() {
        if (loadingFlags == null) {
            loadingFlags = new HashMap<>();
        }
        if (pageStates == null) {
            pageStates = new HashMap<>();
        }
    }

    public JSONObject buildGlobalParams() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("keyWord", keyword);
        return jsonObject;
    }

    /**
     * Values are layered in order: the keyword, then everything under currentParams' "params"
     * (which can overwrite keyWord), then limit and offset from the stored page state. For
     * example, if the last page returned offset "20", the next request carries offset "20".
     * currentParams must be non-null.
     */
    public JSONObject buildFeedParams(int position, JSONObject currentParams) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("keyWord", keyword);
        if (currentParams.containsKey("params")) {
            jsonObject.putAll(currentParams.getJSONObject("params"));
        }

        if (pageStates.containsKey(position)) {
            if (pageStates.get(position).containsKey("limit")) {
                jsonObject.put("limit", pageStates.get(position).getString("limit"));
            }
            if (pageStates.get(position).containsKey("offset")) {
                jsonObject.put("offset", pageStates.get(position).getString("offset"));
            }
        }

        return jsonObject;
    }

    public void loadFeed(int position, JSONObject currentParams) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // A position with no entry yet counts as not loading.
        if (loadingFlags.containsKey(position) && loadingFlags.get(position)) {
            return;
        }
        loadingFlags.put(position, true);
        // Captured so the callbacks below can tell whether searchKeyword ran again while this
        // request was in flight.
        final int generation = searchGeneration;
        SjjDxcMtopUtil.requestWithParams(PAGENAME_FEEDS, buildFeedParams(position, currentParams), new SjjDxcMtopUtil.SjjDxcListener() {
            @Override
            public void onSuccess2(JSONObject obj) {
                if (generation != searchGeneration) {
                    return;
                }
                DXContainerModel containerModel = AliDXContainerDataChange.parseContainerModel(obj);
                // The response counts as empty when any level is missing: no model, no children,
                // or a first child with no children of its own.
                if (containerModel == null || containerModel.getChildren() == null || containerModel.getChildren().size() <= 0 ||
                        (containerModel.getChildren().get(0) == null) || containerModel.getChildren().get(0).getChildren() == null || containerModel.getChildren().get(0).getChildren().size() <= 0) {
                    // With no stored state this was the first page, so the whole feed is empty;
                    // with stored state, earlier pages exist and this only means there is nothing
                    // more.
                    if (!pageStates.containsKey(position)) {
                        if (getUi() != null) {
                            getUi().showFeedEmptyView(position);
                        }
                    } else {
                        if (getUi() != null) {
                            getUi().showFeedNomoreData(position);
                        }
                    }
                    loadingFlags.put(position, false);
                    return;
                }

                // Only the first child is used as the feed data.
                DXContainerModel lastContainerModel = containerModel.getChildren().get(0);
                if (getUi() != null) {
                    getUi().updateFeedData(position, lastContainerModel);
                    if (lastContainerModel.getFields() != null && lastContainerModel.getFields().containsKey("hasMore")) {
                        if (!lastContainerModel.getFields().getBoolean("hasMore")) {
                            getUi().showFeedNomoreData(position);
                        }
                        // Stored only when hasMore is present; its limit and offset drive the next
                        // buildFeedParams call for this position.
                        pageStates.put(position, lastContainerModel.getFields());
                    }
                }
                loadingFlags.put(position, false);
            }

            @Override
            public void onError(String error) {
                if (generation != searchGeneration) {
                    return;
                }
                // As with empty results, a failure after earlier pages is shown as a load-more
                // error, and a failure on the first page as a failed feed.
                if (pageStates.containsKey(position)) {
                    if (getUi() != null) {
                        getUi().showLoadmoreError(position);
                    }

                } else {
                    if (getUi() != null) {
                        getUi().showFeedFailedView(position);
                    }
                }
                loadingFlags.put(position, false);
            }
        });
    }

    /**
     * Because the generation moves on and both maps are cleared, any feed response still in flight
     * is ignored, and the next loadFeed for each position starts again from the first page.
     */
    public void searchKeyword(String keyword) {
        this.keyword = keyword;
        searchGeneration++;
        loadingFlags.clear();
        pageStates.clear();
        SjjDxcMtopUtil.requestWithParams(PAGENAME_MAIN, buildGlobalParams(), new SjjDxcMtopUtil.SjjDxcListener() {
            @Override
            public void onSuccess2(JSONObject obj) {
                // A null response leaves the view unchanged.
                if (obj != null) {
                    DXContainerModel containerModel = AliDXContainerDataChange.parseContainerModel(obj);
                    // The parsed model is used only to test for emptiness; the view receives the
                    // raw response object.
                    if (containerModel == null || containerModel.getChildren() == null || containerModel.getChildren().size() == 0) {
                        if (getUi() != null) {
                            getUi().showGloablEmptyView();
                        }
                    } else {
                        if (getUi() != null) {
                            getUi().updateGloablData(obj);
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                if (getUi() != null) {
                    getUi().showGloableFailedView();
                }
            }
        });
    }
}
