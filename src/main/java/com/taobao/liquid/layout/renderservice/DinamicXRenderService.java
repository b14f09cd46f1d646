/*
 * Renders cells with a DinamicX engine. During parsing, each component info is turned into a
 * template item, fetched through the engine and cached by component id. createView, mountView and
 * getItemViewType later look templates up by that id. init must run before mountView, because it
 * registers the click and event-bus handlers on the engine and obtains the MVHelper used to find a
 * view's cell. Items queued during parsing are downloaded in one batch by onDownloadComponentInfo.
 */
package com.taobao.liquid.layout.renderservice;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.dinamicx.DXEngineConfig;
import com.taobao.android.dinamicx.DXRenderOptions;
import com.taobao.android.dinamicx.DXResult;
import com.taobao.android.dinamicx.DXRootView;
import com.taobao.android.dinamicx.DinamicXEngine;
import com.taobao.android.dinamicx.template.download.DXTemplateItem;
import com.taobao.android.dinamicx.template.utils.DXHashUtil;
import com.taobao.liquid.layout.ContainerUserContext;
import com.taobao.liquid.layout.support.ContainerClickSupport;
import com.taobao.liquid.layout.support.PluginManger;
import com.taobao.liquid.layout.support.dinamic.DinamicClickEventHandler;
import com.taobao.liquid.layout.support.dinamic.EventBusPostHandler;
import com.taobao.liquid.layout.support.dinamic.EventBusReceiveHandler;
import com.tmall.wireless.tangram3.MVHelper;
import com.tmall.wireless.tangram3.TangramEngine;
import com.tmall.wireless.tangram3.core.protocol.ElementRenderService;
import com.tmall.wireless.tangram3.dataparser.concrete.ComponentInfo;
import com.tmall.wireless.tangram3.eventbus.BusSupport;
import com.tmall.wireless.tangram3.eventbus.IEventHandlerReceiver;
import com.tmall.wireless.tangram3.support.CellSupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DinamicXRenderService extends ElementRenderService {

    /**
     * When this key is present in cell data, mountView renders from a new JSONObject built from
     * that data. It then removes the key from the original data.
     */
    public static final String FLAG_INVALIDATE = "_flag_invalidate_";

    private DinamicXEngine mDinamicXEngine;
    private ContainerUserContext mContainerUserContext;

    // 待下载的模板
    private List<DXTemplateItem> mDownloadList = new ArrayList<>();

    /**
     * Maps component id to its fetched template. Ids whose fetch returned null have no entry.
     */
    private Map<String, DXTemplateItem> mComponentIdentifyMap = new HashMap<>();
    /**
     * One builder is shared by all mounts and set to the current user context before each build.
     */
    private DXRenderOptions.Builder mOptionsBuilder = new DXRenderOptions.Builder();
    private MVHelper mMvHelper;
    private ContainerClickSupport mContainerClickListener;
    /**
     * Stays null when the constructor gets a null or empty map.
     */
    private Map<String, IEventHandlerReceiver> mHandlerReceiverMap;

    public DinamicXRenderService(DXEngineConfig config,
                                 Map<String, IEventHandlerReceiver> receiverMap,
                                 ContainerClickSupport clickSupport) {
        mDinamicXEngine = new DinamicXEngine(config);
        mContainerClickListener = clickSupport;
        // Entries are copied into a new map, so later changes to the caller's map do not affect
        // this service.
        if (receiverMap != null && receiverMap.size() > 0) {
            mHandlerReceiverMap = new HashMap<>();
            mHandlerReceiverMap.putAll(receiverMap);
        }
    }

    @Override
    public void init(TangramEngine tangramEngine) {
        BusSupport busSupport = tangramEngine.getService(BusSupport.class);
        // The click support passed to the constructor must be non-null here.
        DinamicClickEventHandler clickEvent = new DinamicClickEventHandler(mContainerClickListener.getClickListener());
        mDinamicXEngine.registerEventHandler(DinamicClickEventHandler.DX_EVENT_FTAP, clickEvent);
        // "postEvent" is registered as an event handler and "handleEvent" as a data parser, both
        // keyed by DXHashUtil hashes and sharing the same BusSupport.
        mDinamicXEngine.registerEventHandler(DXHashUtil.hash("postEvent"), new EventBusPostHandler(busSupport));
        mDinamicXEngine.registerDataParser(DXHashUtil.hash("handleEvent"), new EventBusReceiveHandler(busSupport, mHandlerReceiverMap));
        mMvHelper = tangramEngine.getService(MVHelper.class);

        // Assumes the CellSupport service is a PluginManger. Otherwise this cast throws
        // ClassCastException.
        PluginManger pluginManger = (PluginManger) tangramEngine.getService(CellSupport.class);
        clickEvent.init(mMvHelper, pluginManger);

    }

    @Override
    public View createView(Context context, ViewGroup parent, ComponentInfo componentInfo) {
        long st = System.currentTimeMillis();
        DXResult<DXRootView> dxResult = mDinamicXEngine.createView(context
                , mComponentIdentifyMap.get(componentInfo.getId()));
        long et = System.currentTimeMillis();
        Log.i("DinamicXRenderService", "Dinamic createView  cost: ====> " + (et - st));
        if (!dxResult.hasError()) {
            return dxResult.result;
        } else {
            // On error, a plain Space is returned. mountView later reports false for it because it
            // is not a DXRootView.
            return new Space(context);
        }
    }

    @Override
    public boolean mountView(JSONObject data, View view) {
        boolean bool = false;
        long st = System.currentTimeMillis();
        // Views that are not DXRootView, such as the Space fallback, are not rendered and return
        // false.
        if (view instanceof DXRootView) {
            DXRootView dxRootView = (DXRootView) view;
            DXResult<DXRootView> result;

            if (data.containsKey(FLAG_INVALIDATE)) {
                JSONObject tempData = new JSONObject(data);
                // The template is found through the cell bound to this view, which needs mMvHelper
                // from init.
                result = mDinamicXEngine.renderTemplate(view.getContext(), dxRootView
                        , mComponentIdentifyMap.get(mMvHelper.resolver().getCell(view).componentInfo.getId())
                        , tempData, dxRootView.getPosition()
                        , mOptionsBuilder.withUserContext(mContainerUserContext).build());

                // The marker is removed after rendering, so the next mount of the same data takes
                // the plain branch.
                data.remove(FLAG_INVALIDATE);
            } else {
                result = mDinamicXEngine.renderTemplate(view.getContext(), dxRootView
                        , mComponentIdentifyMap.get(mMvHelper.resolver().getCell(view).componentInfo.getId())
                        , data, dxRootView.getPosition()
                        , mOptionsBuilder.withUserContext(mContainerUserContext).build());
            }

            // A null or failed result collapses the view to height zero, which hides the cell.
            bool = result != null && !result.hasError();
            if (!bool) {
                view.getLayoutParams().height = 0;
            }
            long et = System.currentTimeMillis();
            Log.e("DinamicXRenderService", "Dinamic mountView  cost  : ===> " + (et - st));
        }
        return bool;
    }

    @Override
    public void unmountView(JSONObject data, View view) {
    }

    @Override
    public String getItemViewType(String type, ComponentInfo componentInfo) {
        String itemViewType = type;
        // A component with a cached template gets the type plus the template identifier; for
        // example, type "T" with identifier "X" gives "TX". This keeps views of different
        // templates apart for reuse. Ids without a template keep the plain type.
        if (mComponentIdentifyMap.containsKey(componentInfo.getId())) {
            itemViewType += mComponentIdentifyMap.get(componentInfo.getId()).getIdentifier();
        }
        return itemViewType;
    }

    @Override
    public ComponentInfo onParseComponentInfo(ComponentInfo componentInfo) {
        Log.e("DinamicXRenderService", "onParseComponentInfo:  start");
        // The item is queued before the fetch, so the batch download includes it whether or not
        // the fetch succeeds.
        DXTemplateItem templateItem = convertTemplateItem(componentInfo);
        if (!mDownloadList.contains(templateItem)) {
            mDownloadList.add(templateItem);
        }

        templateItem = mDinamicXEngine.fetchTemplate(templateItem);

        Log.e("DinamicXRenderService", "onParseComponentInfo: end");
        if (templateItem != null) {
            mComponentIdentifyMap.put(componentInfo.getId(), templateItem);
        } else {
            // 模板不可用时返回 null
            componentInfo = null;
        }
        return componentInfo;
    }

    @Override
    public void onDownloadComponentInfo(List<ComponentInfo> componentInfoList) {
        // Ignores its argument and downloads everything queued so far. The queue is not cleared
        // here.
        mDinamicXEngine.downLoadTemplates(mDownloadList);
    }

    @Override
    public String getSDKBizName() {
        return "DinamicX";
    }

    public DinamicXEngine getDinamicXEngine(){
        return mDinamicXEngine;
    }

    /**
     * Only name, version and URL are carried over into the template item.
     */
    private DXTemplateItem convertTemplateItem(ComponentInfo cardInfo) {
        DXTemplateItem templateItem = new DXTemplateItem();
        templateItem.name = cardInfo.getName();
        templateItem.version = cardInfo.getVersion();
        templateItem.templateUrl = cardInfo.getUrl();
        return templateItem;
    }

    /**
     * Applied to mounts that happen after this call; it stays null until set.
     */
    public void setContainerUserContext(ContainerUserContext containerUserContext) {
        mContainerUserContext = containerUserContext;
    }

}
