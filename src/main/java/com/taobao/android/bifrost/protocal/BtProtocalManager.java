package com.taobao.android.bifrost.protocal;

import com.taobao.android.bifrost.protocal.core.IBaseAdapter;

import java.util.HashMap;

/**
 *  协议管理类，用于注册各个协议
 */
public class BtProtocalManager {

    private static BtProtocalManager instance;

    private HashMap<Class, IBaseAdapter>  adapterHashMap;

    private boolean init = false;

    private BtProtocalManager(){

    }

    public boolean isInit() {
        return init;
    }

    public static BtProtocalManager getInstance(){
        if(instance == null){
            instance = new BtProtocalManager();
        }
        return instance;
    }

    /**
     * 各工程实现的Guide
     *
     * @param guide
     */
    public void initAdapter(AdapterGuide guide){
        registerAdapter(guide.getImageLoadAdapter(),
                guide.getNavAdapter(),
                guide.getNetworkRequestAdapter(),
                guide.getAppAdapter(),
                guide.getUserTarckAdapter(),
                guide.getLogAdapter(),
                guide.getVideoAdapter(),
                guide.getConfigAdapter(),
                guide.getLoginAdapter());
    }

    /**
     * 按各适配器实现的协议接口注册
     * @param baseList
     */
    public void registerAdapter(IBaseAdapter...baseList){
        if(isInit()){
            return;
        }
        if(adapterHashMap == null){
            adapterHashMap = new HashMap<>();
        }
        for(IBaseAdapter adapter : baseList){
            if(adapter != null){
                // The key is the protocol interface the adapter implements, declared by its own
                // class or by a superclass, in any place among its interfaces. A later adapter
                // with the same key replaces the earlier one.
                adapterHashMap.put(protocolOf(adapter.getClass()), adapter);
            }
        }
    }

    private static Class protocolOf(Class type){
        for(Class c = type; c != null; c = c.getSuperclass()){
            for(Class i : c.getInterfaces()){
                if(IBaseAdapter.class.isAssignableFrom(i)){
                    return i;
                }
            }
        }
        return null;
    }

    public IBaseAdapter getAdapter(Class adapter){
        // Returns null before any registration, or when nothing was registered for that interface.
        return adapterHashMap != null ? adapterHashMap.get(adapter) : null;
    }

}
