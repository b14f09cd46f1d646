/*
 * Gives static typed access to adapters held by the BtProtocalManager singleton, so callers never
 * touch the manager. Each getter looks up the adapter by its interface class and casts the result.
 * A getter returns null when nothing was registered for that interface, except getLog, which falls
 * back to a new LogAdapter.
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
 * 各种协议的入口，直接使用，不需要关心初始化时机，
 *
 */
public class Protocal {

    /**
     * 图片加载
     * @return
     */
    public static IImageLoadAdapter getImageLoad(){
        // Returns null until an adapter whose first declared interface is IImageLoadAdapter has
        // been registered.
        return (IImageLoadAdapter) getManager().getAdapter(IImageLoadAdapter.class);
    }

    /**
     * 日志调试
     * @return
     */
    public static ILogAdapter getLog(){
        // Logging has to work before initAdapter runs or when no log adapter was registered, so a
        // missing entry yields a fresh default LogAdapter on each call instead of null.
        ILogAdapter log = (ILogAdapter)getManager().getAdapter(ILogAdapter.class);
        return log == null ? new LogAdapter() : log;
    }

    /**
     * 导航
     * @return
     */
    public static INavAdapter getNav(){
        return (INavAdapter) getManager().getAdapter(INavAdapter.class);
    }

    /**
     * 监控与埋点
     * @return
     */
    public static IUserTrackAdapter getUserTrack(){
        return (IUserTrackAdapter) getManager().getAdapter(IUserTrackAdapter.class);
    }

    /**
     * 基础请求
     * @return
     */
    public static INetworkRequestAdapter getNetworkRequest(){
        return (INetworkRequestAdapter) getManager().getAdapter(INetworkRequestAdapter.class);
    }

    /**
     * app基础信息
     * @return
     */
    public static IAppAdapter getAppAdapter(){
        return (IAppAdapter) getManager().getAdapter(IAppAdapter.class);
    }

    /**
     * 视频
     * @return
     */
    public static IVideoAdapter getVideoAdapter(){
        // AdapterGuide defaults video and config to null and registration skips nulls, so this
        // getter and getConfigAdapter return null unless the host overrides them.
        return (IVideoAdapter) getManager().getAdapter(IVideoAdapter.class);
    }

    /**
     * config
     * @return
     */
    public static IConfigAdapter getConfigAdapter(){
        return (IConfigAdapter) getManager().getAdapter(IConfigAdapter.class);
    }

    /**
     * 登录
     * @return
     */
    public static ILoginAdapter getLoginAdapter(){
        return (ILoginAdapter) getManager().getAdapter(ILoginAdapter.class);
    }

    private static BtProtocalManager getManager(){
        return BtProtocalManager.getInstance();
    }
}
