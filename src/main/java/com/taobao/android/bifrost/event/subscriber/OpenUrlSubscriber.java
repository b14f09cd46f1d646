/*
 * Opens the URL carried by an event through the navigator from Protocal, using the context given
 * at construction, on the main thread.
 */
package com.taobao.android.bifrost.event.subscriber;

import android.content.Context;
import android.text.TextUtils;

import com.taobao.android.bifrost.event.DefEventResult;
import com.taobao.android.bifrost.event.EventResult;
import com.taobao.android.bifrost.event.EventSubscriber;
import com.taobao.android.bifrost.event.OpenUrlEvent;
import com.taobao.android.bifrost.event.ThreadMode;
import com.taobao.android.bifrost.protocal.Protocal;

/**
 * 默认openUrl Event 实现
 */
public class OpenUrlSubscriber implements EventSubscriber<OpenUrlEvent>
{

    /**
     * Set once by the constructor; SubscribeManager passes the context that was given to run.
     */
    public Context mContext;

    public OpenUrlSubscriber(Context context)
    {
        this.mContext = context;
    }

    @Override
    public EventResult handleEvent(OpenUrlEvent event)
    {
        EventResult rst;
        // A null or empty URL returns FAILURE without navigating; any other value is passed to
        // jump unchanged and yields SUCCESS.
        if (TextUtils.isEmpty(event.url))
        {
            rst = DefEventResult.FAILURE;
        }
        else
        {
            Protocal.getNav().jump(mContext, event.url);
            rst = DefEventResult.SUCCESS;
        }

        return rst;
    }

    @Override
    public ThreadMode getThreadMode()
    {
        return ThreadMode.MainThread;
    }

}
