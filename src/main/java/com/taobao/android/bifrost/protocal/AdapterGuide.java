/*
 * Describes the set of adapters a host project supplies, and BtProtocalManager.initAdapter calls
 * every getter once and registers the results. Image, navigation, network, app, tracking and login
 * adapters must be implemented. Logging defaults to a fresh LogAdapter, while video and config
 * default to null, which registration skips without error.
 */
package com.taobao.android.bifrost.protocal;

import com.taobao.android.bifrost.protocal.core.IAppAdapter;
import com.taobao.android.bifrost.protocal.core.IConfigAdapter;
import com.taobao.android.bifrost.protocal.core.IImageLoadAdapter;
import com.taobao.android.bifrost.protocal.core.ILogAdapter;
import com.taobao.android.bifrost.protocal.core.ILoginAdapter;
import com.taobao.android.bifrost.protocal.core.INavAdapter;
import com.taobao.android.bifrost.protocal.core.INetworkRequestAdapter;
import com.taobao.android.bifrost.protocal.core.IUserTrackAdapter;
import com.taobao.android.bifrost.protocal.core.IVideoAdapter;
import com.taobao.android.bifrost.protocal.core.def.LogAdapter;

/**
 * 各个协议adapterd的guide，使用具体的工程去实现并初始化
 */
public abstract class AdapterGuide {

    public abstract IImageLoadAdapter getImageLoadAdapter();

    public abstract INavAdapter getNavAdapter();

    public abstract INetworkRequestAdapter getNetworkRequestAdapter();

    public abstract IAppAdapter getAppAdapter();

    /**
     * Spelled as declared; initAdapter calls this exact name, so renaming it means changing both
     * places.
     */
    public abstract IUserTrackAdapter getUserTarckAdapter();

    /** 异常和日志 */
    public ILogAdapter getLogAdapter(){ return new LogAdapter();}

    /** 视频播放器 */
    public IVideoAdapter getVideoAdapter(){return null;}

    /** GetConfig */
    public IConfigAdapter getConfigAdapter(){return null;}

    /** 登录actioner*/
    public abstract ILoginAdapter getLoginAdapter();
}
