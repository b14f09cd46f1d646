/*
 * Exposes server time through IServerTimeManager by handing out one eagerly built instance whose
 * getServerTime delegates to the TimeStampManager singleton.
 */
package com.taobao.homeai.foundation.servertime;

import android.support.annotation.Keep;

import com.taobao.homeai.beans.IServerTimeManager;

@Keep
public class ServerTimeManager implements IServerTimeManager {

    public static ServerTimeManager sIntance;

    static {
        sIntance = new ServerTimeManager();
    }

    public static IServerTimeManager create() {
        return sIntance;
    }

    @Override
    public long getServerTime() {
        // Besides reading the estimate, this may start an asynchronous refresh.
        return TimeStampManager.instance().getCurrentTimeStamp();
    }
}
