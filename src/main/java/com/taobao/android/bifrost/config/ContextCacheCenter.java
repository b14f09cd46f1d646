/*
 * Keeps a single process-wide map from a string key to a DataCache, so a request parameter and a
 * node bundle can be stored and looked up later. setRequestParam keys by url and setNodeBundle by
 * page name, but both write to the same map, so the two values share an entry only when the
 * strings are equal. Each setter creates the entry on first use and otherwise overwrites just its
 * own field. Each getter returns null when the key has no entry.
 */
package com.taobao.android.bifrost.config;

import com.taobao.android.bifrost.data.NodeBundleWrapper;
import com.taobao.android.bifrost.protocal.entity.IRequestParam;

import java.util.HashMap;

public class ContextCacheCenter {

    private HashMap<String, DataCache> mCaches = new HashMap<>();

    public enum DataType{
        request,
        data,
    }

    private ContextCacheCenter(){

    }

    private static ContextCacheCenter mInstance = null;

    /**
     * The instance is created lazily on the first call and reused afterwards.
     */
    public static ContextCacheCenter getInstance(){
        if(mInstance == null){
            mInstance = new ContextCacheCenter();
        }
        return mInstance;
    }

    public void setRequestParam(String url,IRequestParam requestParam){
        // A null requestParam is ignored, and any stored value stays in place. setNodeBundle has
        // no such check, so passing null there clears the stored bundle.
        if(requestParam != null){
            if(mCaches == null){
                mCaches = new HashMap<>();
            }
            DataCache cache = mCaches.get(url);
            if(cache == null){
                cache = new DataCache();
                cache.netParam = requestParam;
                mCaches.put(url,cache);
            }else{
                cache.netParam = requestParam;
            }
        }
    }

    public void setNodeBundle(String pageName, NodeBundleWrapper nodeBundle){
        if(mCaches == null){
            mCaches = new HashMap<>();
        }
        DataCache cache = mCaches.get(pageName);
        if(cache == null){
            cache = new DataCache();
            cache.nodeWrapper= nodeBundle;
            mCaches.put(pageName,cache);
        }else{
            cache.nodeWrapper= nodeBundle;
        }
    }

    public IRequestParam getRequestParam(String url){
        IRequestParam requestParam = null;
        if(mCaches != null){
            DataCache cache = mCaches.get(url);
            if(cache != null){
                requestParam = cache.netParam;
            }
        }
        return requestParam;
    }

    public NodeBundleWrapper getNodeBundle(String pageName){
        NodeBundleWrapper node = null;
        if(mCaches != null){
            DataCache cache = mCaches.get(pageName);
            if(cache != null){
                 node = cache.nodeWrapper;
            }
        }
        return node;
    }
}
