/*
 * Reloads a page on the main thread. Any new request parameters carried by the event first replace
 * the page's cached ones. The cached parameters for that page are then loaded through DataEngine
 * with the caller's callback.
 */
package com.taobao.android.bifrost.event.subscriber;

import com.taobao.android.bifrost.config.ContextCacheCenter;
import com.taobao.android.bifrost.data.DataEngine;
import com.taobao.android.bifrost.event.DataRefreshEvent;
import com.taobao.android.bifrost.event.EventResult;
import com.taobao.android.bifrost.event.EventSubscriber;
import com.taobao.android.bifrost.event.ThreadMode;

public class DataRefreshSubscriber implements EventSubscriber<DataRefreshEvent>
{

    @Override
    public EventResult handleEvent(DataRefreshEvent event)
    {
        DataLoadParam mParam = (DataLoadParam)event.getParam();
        if (mParam != null)
        {
            // 有新的请求参数时先更新缓存
            if (mParam.requestParam != null)
            {
                ContextCacheCenter.getInstance().setRequestParam(mParam.pageName, mParam.requestParam);
            }
            DataEngine.loadDataWithStrategy(ContextCacheCenter.getInstance().getRequestParam(mParam.pageName), mParam.callBack);
        }
        // Returns null whether or not a load started, unlike the load-more subscriber's SUCCESS or
        // FAILURE.
        return null;
    }

    @Override
    public ThreadMode getThreadMode()
    {
        return ThreadMode.MainThread;
    }

}
