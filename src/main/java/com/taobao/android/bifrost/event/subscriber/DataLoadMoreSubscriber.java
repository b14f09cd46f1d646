/*
 * Handles a load-more request for a page on the main thread. It copies the page's cached request
 * parameters and overwrites them with values from the page node's root JSON. It then hands that
 * copy to DataEngine together with the caller's callback.
 */
package com.taobao.android.bifrost.event.subscriber;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.bifrost.config.ContextCacheCenter;
import com.taobao.android.bifrost.data.DataEngine;
import com.taobao.android.bifrost.data.model.node.PageNode;
import com.taobao.android.bifrost.event.DataLoadMoreEvent;
import com.taobao.android.bifrost.event.DefEventResult;
import com.taobao.android.bifrost.event.EventResult;
import com.taobao.android.bifrost.event.EventSubscriber;
import com.taobao.android.bifrost.event.ThreadMode;
import com.taobao.android.bifrost.protocal.entity.IRequestParam;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * 处理加载更多事件
 */
public class DataLoadMoreSubscriber implements EventSubscriber<DataLoadMoreEvent>
{

    @Override
    public EventResult handleEvent(DataLoadMoreEvent event)
    {
        DataLoadParam mParam = (DataLoadParam)event.getParam();
        EventResult rst;
        if (mParam != null)
        {
            IRequestParam param = ContextCacheCenter.getInstance().getRequestParam(mParam.pageName);
            // Edits the result of clone() rather than the object held in ContextCacheCenter for
            // the page.
            IRequestParam dp = (IRequestParam)param.clone();
            replacePageParam(dp, ContextCacheCenter.getInstance().getNodeBundle(mParam.pageName).getPageNode());
            DataEngine.loadDataWithStrategy(dp, mParam.callBack);
            // SUCCESS is returned once the load call returns; loaded data goes to mParam.callBack.
            rst = DefEventResult.SUCCESS;
        }
        else
        {
            rst = DefEventResult.FAILURE;
        }
        return rst;
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    private void replacePageParam(IRequestParam param, PageNode pageNode)
    {
        // Each top-level key of the root JSON replaces the request parameter of the same name, its
        // value taken as a string. For example, root {"page":2} over {"page":"1","q":"x"} gives
        // {"page":"2","q":"x"}. Writes go into the map returned by getParam.
        JSONObject pageJson = pageNode.root;
        HashMap mapParam = param.getParam();
        Set<String> keys = pageJson.keySet();
        Iterator<String> ites = keys.iterator();
        while (ites.hasNext())
        {
            String key = ites.next();
            if (mapParam.containsKey(key))
            {
                mapParam.remove(key);
            }
            mapParam.put(key, pageJson.getString(key));
        }
    }

    @Override
    public ThreadMode getThreadMode()
    {
        return ThreadMode.MainThread;
    }

}
