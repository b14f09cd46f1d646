/*
 * Binds a list adapter to a RecyclerView or ListView supplied by the caller, loads component data
 * through DataEngine, caches it per namespace in ContextCacheCenter, downloads the templates it
 * names, and feeds the components to the adapter. The constructor runs init, which records the
 * request parameters under getNameSpace(); loadData later reads them back, and its success
 * callback leads either to the empty-state path or to setData. setData caches the bundle, starts
 * the template download, then updates the adapter by diff, append or full refresh; a finished
 * download later forces another full refresh. modifyData and remove edit the cached components and
 * notify the adapter. When a RecyclerView is supplied, child attach and detach become exposure
 * tracking and ViewStateEvent posts.
 */
package com.taobao.android.bifrost.render;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.bifrost.UIComponentManager;
import com.taobao.android.bifrost.config.ContextCacheCenter;
import com.taobao.android.bifrost.core.DTemplateManagerWrapper;
import com.taobao.android.bifrost.data.DataEngine;
import com.taobao.android.bifrost.data.DataResult;
import com.taobao.android.bifrost.data.IDataCallBack;
import com.taobao.android.bifrost.data.NodeBundleWrapper;
import com.taobao.android.bifrost.data.model.node.DataNode;
import com.taobao.android.bifrost.data.model.node.NodeBundle;
import com.taobao.android.bifrost.data.model.node.item.ExposureParamItem;
import com.taobao.android.bifrost.event.EventCenterCluster;
import com.taobao.android.bifrost.event.EventDefs;
import com.taobao.android.bifrost.event.SubscribeManager;
import com.taobao.android.bifrost.event.ViewStateEvent;
import com.taobao.android.bifrost.protocal.Protocal;
import com.taobao.android.bifrost.protocal.entity.IRequestParam;
import com.taobao.android.bifrost.refresh.WrapRecyclerView;
import com.taobao.android.bifrost.refresh.manager.TBAbsListAdapter;
import com.taobao.android.bifrost.refresh.viewhold.TBViewHolder;
import com.taobao.android.bifrost.util.ArraysUtils;
import com.taobao.android.bifrost.util.DataModelOperation;
import com.taobao.android.dinamic.tempate.DinamicTemplate;
import com.taobao.android.dinamic.tempate.DinamicTemplateDownloaderCallback;
import com.taobao.android.dinamic.tempate.DownloadResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * <br>
 * 渲染入口
 * <ul>
 * <li>1.按照配置初始化渲染上下文</li>
 * <li>2.加载数据</li>
 * <li>3.加载模板</li>
 * <li>4.填充数据，呈现</li>
 * </ul>
 */
public class TBRender {

    /**
     * <br>
     * 渲染模式
     * <ul>
     * <li>SINGLE：默认模式。</li>
     * <li>MIXTURE：混合模式，使用当前实例的命名空间订阅事件。</li>
     * </ul>
     */
    public enum Mode {
        /**
         * 默认模式。
         */
        SINGLE,
        /**
         * 混合模式，使用当前实例的命名空间。
         */
        MIXTURE
    }

    /**
     * When true, a non-append setData asks the adapter's view-holder stub to create view holders
     * for the incoming list ahead of binding.
     */
    private boolean mEnableAsyncViewCreate = false;
    private Context mContext;
    private TBAbsListAdapter mAbsListAdapter;
    private WrapRecyclerView mRecyclerView;

    /**
     * Current data; a non-append setData replaces it and an append setData merges into it. It is
     * null until the first non-empty setData, and remove does nothing until then.
     */
    public NodeBundleWrapper mNodeBundleWrapper;

    private String mPageName;
    private boolean mEnableCheckDiff = true;
    /**
     * Shown by setEmptyState and hidden by resetState; both methods do nothing while this is null.
     */
    private View mEmptyView = null;
    private long startTimeStamp = 0;

    /**
     * Random per instance and prefixed to the page name in getNameSpace, so two renderers for the
     * same page keep separate cache entries.
     */
    private String uniId = UUID.randomUUID().toString();
    private Mode curState = Mode.SINGLE;

    /**
     * Only one of these two hosts the adapter: when the guide returns both, init uses the
     * RecyclerView and the ListView is left without it.
     */
    private RecyclerView mRegisteredRecyclerView;
    private ListView mRegisteredListView;

    public TBRender(@NonNull Activity context, @NonNull String pageName, @NonNull InitGuide guide,Mode mode) {
        init(context, pageName, guide,mode);
    }

    /**
     * Operations run in list order on the cached components' rootJson. An all-scope operation runs
     * on every component; any other operation runs only on componentIndex, which must be a valid
     * index. A bundle must already be cached for this namespace by setData. For example, a list of
     * one indexed and one all-scope operation applies both, then does one full
     * notifyDataSetChanged.
     */
    public void modifyData(int componentIndex, List<DataModelOperation> list) {

        boolean hasAllScope = false;
        for (DataModelOperation op : list) {
            if (op.isAllScope()) {
                hasAllScope = true;
                //执行所有模块的op
                for (DataNode.ComponentItem component : ContextCacheCenter.getInstance().getNodeBundle(getNameSpace()).getComponents()) {
                    op.executeOperation(component.rootJson);
                }
            } else {

                JSONObject rootJson = ContextCacheCenter.getInstance().getNodeBundle(getNameSpace()).getComponents().get(componentIndex).rootJson;
                op.executeOperation(rootJson);
            }
        }

        // A single all-scope operation may have touched any item, so it forces a full refresh;
        // otherwise only the one edited position is rebound.
        if (hasAllScope) {
            if (mAbsListAdapter != null) {
                mAbsListAdapter.notifyDataSetChanged();
            }
        } else {
            if (mAbsListAdapter != null) {
                mAbsListAdapter.notifyItemChanged(componentIndex);
            }
        }
    }


    /**
     * Every exception, including the empty-pageName and missing-list checks, is caught and printed
     * here, so construction never throws and may leave the instance only partly set up.
     */
    private void init(@NonNull Activity context, @NonNull String pageName, @NonNull InitGuide guide,Mode mode) {
        try {
            startTimeStamp = System.nanoTime();
            mContext = context;
            mPageName = pageName;
            if (TextUtils.isEmpty(pageName)) {
                throw new RuntimeException("pageName must not be empty,it's used for page event track");
            }

            mAbsListAdapter = new TBAbsListAdapter(mContext,mPageName);
            // A null mode is treated as SINGLE; only MIXTURE gives the adapter and the event
            // subscriptions this instance's namespace.
            curState = mode == null ? Mode.SINGLE:mode;
            if (curState == Mode.MIXTURE) {
                mAbsListAdapter.setNameSpace(getNameSpace());
                SubscribeManager.run(context, getNameSpace());
            }else {
                SubscribeManager.run(context);
            }
            mRegisteredRecyclerView = guide.getRecyclerView();

            if (mRegisteredRecyclerView != null) {

                mRegisteredRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                    @Override
                    public void onChildViewAttachedToWindow(View view) {

                        // Only TBViewHolder children count. A holder with a componentItem is
                        // tracked as exposed, with arg1 and args when its exposure item exists and
                        // an empty map otherwise. The ATTACHED event is posted even when
                        // componentItem is null.
                        RecyclerView.ViewHolder upStreamHolder = mRegisteredRecyclerView.getChildViewHolder(view);
                        if (upStreamHolder != null && upStreamHolder instanceof TBViewHolder) {
                            TBViewHolder currentHolder = (TBViewHolder)upStreamHolder;
                            Map<String, String> args = new HashMap<>();
                            if (currentHolder.componentItem != null) {
                                ExposureParamItem paramItem   =  currentHolder.componentItem.exposureParam;
                                if (paramItem != null) {
                                    args.put("arg1", paramItem.arg1);
                                    args.put("args", paramItem.args);
                                }
                                Protocal.getUserTrack().exposureTrack(mPageName, "expose", args);
                            }

                            EventCenterCluster.getInstance(view.getContext()).postEvent(new ViewStateEvent(currentHolder.componentItem, ViewStateEvent.State.ATTACHED));
                        }
                    }

                    @Override
                    public void onChildViewDetachedFromWindow(View view) {

                        // Detach only posts the DETACHED event; no exposure is tracked here.
                        RecyclerView.ViewHolder upStreamHolder = mRegisteredRecyclerView.getChildViewHolder(view);
                        if (upStreamHolder != null && upStreamHolder instanceof TBViewHolder) {

                            TBViewHolder currentHolder = (TBViewHolder)upStreamHolder;

                            EventCenterCluster.getInstance(view.getContext()).postEvent(new ViewStateEvent(currentHolder.componentItem, ViewStateEvent.State.DETACHED));
                        }
                    }
                });
            }

            //将TBAbsListAdapter注册到引用方提供的RecyclerView或ListView
            mRegisteredListView = guide.getListView();
            // With neither view supplied, the thrown exception is caught by init's catch. For a
            // ListView, the adapter is flagged as list-backed and wrapped by the guide before it
            // is set.
            if(mRegisteredRecyclerView == null) {
                if (mRegisteredListView == null) {
                    throw new RuntimeException("mRegisteredRecyclerView must not be empty");
                } else {
                    mAbsListAdapter.setList(true);
                    mRegisteredListView.setAdapter(guide.getWrapperAdapter(mAbsListAdapter));
                }
            } else {
                mRegisteredRecyclerView.setAdapter(mAbsListAdapter);

                //交给全局UI组件容器设置RecyclerView的监听
                UIComponentManager.UIComponentGuide uiGuide = UIComponentManager.getInstance().getGuide();
                // The global UI guide is optional and is skipped when none has been registered;
                // the caller's guide always gets the listener call.
                if (uiGuide != null) {
                    uiGuide.setRecyclerViewListener(mRegisteredRecyclerView,this);
                }

                guide.setRecyclerViewListener(mRegisteredRecyclerView);
            }

            //记录一下请求参数
            ContextCacheCenter.getInstance().setRequestParam(getNameSpace(), guide.getNetConfig());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Concatenates the random id and the page name, for example "<uuid>" + "home", with no
     * separator.
     */
    public String getNameSpace() {
        return uniId + mPageName;
    }

    //根据记录的请求参数加载数据
    public void loadData(IDataCallBack callBack) {
        // Always a fresh, non-append load using the parameters init recorded for this namespace.
        loadData(callBack, ContextCacheCenter.getInstance().getRequestParam(getNameSpace()), false);
    }

    /**
     * The callback runs after the view state is updated. On a non-empty result, setData runs
     * first, so the caller's onSuccess sees the adapter already filled, and the load-finish event
     * is posted last. An empty result shows the empty state and skips setData, so earlier data
     * stays in the adapter.
     */
    private void loadData(IDataCallBack callBack, IRequestParam param, boolean isMore) {

        DataEngine.loadDataWithStrategy(param, new IDataCallBack() {
            @Override
            public void onSuccess(DataResult result) {
                if (result.nodeBundle.dataNode.componentItems.isEmpty()) {
                    setEmptyState();

                    //上报alarm
                    IRequestParam requestParam = ContextCacheCenter.getInstance().getRequestParam(getNameSpace());

                    // The alarm is sent only when a non-zero start code is configured; its code is
                    // that start code plus 3, so a start code of 100 sends "103".
                    if (requestParam != null && requestParam.getUtStartCode() != 0) {

                        HashMap<String, String> metric = new HashMap<String, String>();
                        metric.put("api", requestParam.getApi());
                        metric.put("version", requestParam.getApiVersion());
                        metric.put("params", JSONObject.toJSONString(requestParam.getParam()));

                        Protocal.getUserTrack().commitXflushAlarm(String.valueOf(requestParam.getUtStartCode() + 3),
                                JSONObject.toJSONString(requestParam.getParam()), metric);
                    }

                    if (callBack != null) callBack.onSuccess(result);
                } else {
                    resetState();
                    setData(result.nodeBundle, isMore);
                    if (callBack != null) callBack.onSuccess(result);
                    EventCenterCluster.getInstance(mContext).postEvent(EventDefs.EVENT_ID_DATA_LOAD_FINISH);
                }
            }

            @Override
            public void onFail(DataResult result) {
                if (callBack != null) callBack.onFail(result);
            }
        });
    }

    /**
     * Acts only when an empty view exists: hides it and shows the list views again, reversing
     * setEmptyState.
     */
    public void resetState() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.GONE);

            if (mRecyclerView != null) {
                mRecyclerView.setVisibility(View.VISIBLE);
            }
            if(mRegisteredRecyclerView!=null){
                mRegisteredRecyclerView.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * The wrapper removes the item; the adapter then gets the wrapper's component list again and
     * is fully refreshed. Does nothing before the first setData.
     */
    public void remove(int index){
        if(mNodeBundleWrapper != null) {
            mNodeBundleWrapper.remove(index);
            mAbsListAdapter.setData(mNodeBundleWrapper.getComponents());
            mAbsListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Acts only when an empty view exists: shows it and hides the list views.
     */
    public void setEmptyState() {

        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);

            if (mRecyclerView != null) {
                mRecyclerView.setVisibility(View.GONE);
            }
            if(mRegisteredRecyclerView!=null){
                mRegisteredRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    public TBAbsListAdapter getAdapter() {
        return mAbsListAdapter;
    }

    /**
     * Synchronized so concurrent calls do not interleave the wrapper swap, the cache write and the
     * adapter update. A null or empty bundle returns without changes, so shown data is never
     * cleared by it. Exceptions are printed and not rethrown.
     */
    public synchronized void setData(final NodeBundle bundle, boolean isAppend) {

        try {
            if (bundle == null || bundle.dataNode == null || ArraysUtils.isEmpty(bundle.dataNode.componentItems)) {
                return;
            }

            //追加时合并数据，否则替换
            if (isAppend && mNodeBundleWrapper != null) {
                // The merged items go into the existing bundle, while the adapter below receives
                // only the new items through its append path.
                DataEngine.mergeComponentNode(mNodeBundleWrapper.getNodeBundle(), bundle);
            } else {
                mNodeBundleWrapper = new NodeBundleWrapper(bundle);
            }

            // Caches the wrapper under this namespace; modifyData reads components from this cache
            // entry.
            ContextCacheCenter.getInstance().setNodeBundle(getNameSpace(), mNodeBundleWrapper);

            // The template download runs asynchronously; the adapter is filled right away and
            // refreshed again when templates finish.
            checkeTemplates();

            if (bundle != null && bundle.dataNode != null && bundle.dataNode.componentItems != null) {
                setData(bundle.dataNode.componentItems, isAppend);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads the templates listed by the current wrapper. Any failed template sends one alarm
     * code; any finished template triggers a full adapter refresh, the template-loaded event and a
     * second alarm code. Both can happen for one result.
     */
    private void checkeTemplates() {
        List<DinamicTemplate> dinamicTemplates = mNodeBundleWrapper.getTemplates();
        DTemplateManagerWrapper.getInstance().downLoadTemplates(dinamicTemplates, new DinamicTemplateDownloaderCallback() {
            @Override
            public void onDownloadFinish(DownloadResult downloadResult) {

                if (downloadResult != null && downloadResult.totalFailedTemplates != null && downloadResult.totalFailedTemplates.size() > 0) {
                    Protocal.getUserTrack().commitXflushAlarm(String.valueOf(10032), null, null);
                }

                if (downloadResult != null && downloadResult.totalFinishedTemplates != null && downloadResult.totalFinishedTemplates.size() > 0) {
                    try {
                        mAbsListAdapter.notifyDataSetChanged();
                        EventCenterCluster.getInstance(mContext).postEvent(EventDefs.EVENT_ID_LIST_TEMPLATE_LOADED);
                        Protocal.getUserTrack().commitXflushAlarm(String.valueOf(10031), null, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Chooses one of three updates. With 5 items shown, a non-append list of 4 is diffed against
     * the old data; an append of 3 inserts the range starting at 5 with size 3; an empty adapter
     * with a non-append list gets a plain full refresh.
     */
    private void setData(ArrayList<DataNode.ComponentItem> list, boolean isAppend) {

        if (ArraysUtils.isEmpty(list)) return;

        // View holders are prepared only for full loads, not for appended pages.
        if (mEnableAsyncViewCreate && !isAppend) {
            mAbsListAdapter.getViewHolderStub().initViewHolders2Cache(list);
        }

        if (!isAppend && mAbsListAdapter.getItemCount() > 0) { //已有数据时重新加载，做Diff
            // The diff compares old and new lists with move detection on. The adapter's data is
            // swapped before dispatchUpdatesTo so that its item count already matches the new list
            // when the updates are applied.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallback(mPageName, mAbsListAdapter.getData(), list), true);
            mAbsListAdapter.setData(list);
            diffResult.dispatchUpdatesTo(mAbsListAdapter);
        } else if (isAppend) {
            // The old count is read before appending so the inserted range starts at the previous
            // end of the list.
            int oldCount = mAbsListAdapter.getItemCount();
            mAbsListAdapter.appendData(list);
            mAbsListAdapter.notifyItemRangeInserted(oldCount, list.size());
        } else {
            mAbsListAdapter.setData(list);
            mAbsListAdapter.notifyDataSetChanged();
        }
    }
}
