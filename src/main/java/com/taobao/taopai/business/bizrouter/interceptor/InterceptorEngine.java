/*
 * Looks up routing interceptors in a public map keyed by source name plus target name, where "?"
 * stands for either side, and combines their results into one intercept decision.
 */
package com.taobao.taopai.business.bizrouter.interceptor;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;

public class InterceptorEngine {

    public static final String UNKNOWN_TARGET = "?";

    public HashMap<String, IRouterInterceptor> interceptorHashMap = new HashMap<>(8);

    public InterceptorEngine(){
        init();
    }

    private void init(){
    }

    /**
     * Keys are plain string concatenation, so map entries must be built through this method to
     * match check.
     */
    public static String getInterceptorKey(String from, String to){
        return from + to;
    }

    /**
     * Tries the exact key, then any-source, then any-target, and runs each interceptor found.
     * Intercept flags are OR-ed together, and a consumed result stops the search. Example: exact
     * gives intercept=false, consumed=false; "?"+to gives intercept=true, consumed=true; the
     * result is true and from+"?" never runs.
     */
    public boolean check(Activity activity, String from, String to){
        ArrayList<String> keys = new ArrayList<String>();
        // 规则满足顺序为 完全匹配  目标匹配 来源匹配
        keys.add(getInterceptorKey(from, to));
        keys.add(getInterceptorKey(UNKNOWN_TARGET, to));
        keys.add(getInterceptorKey(from, UNKNOWN_TARGET));

        boolean flag = false;
        for (String key : keys){
            if (!interceptorHashMap.containsKey(key)){
                continue;
            }
            IRouterInterceptor interceptor = interceptorHashMap.get(key);
            InterceptorResult result = interceptor.execute(activity);
            flag |= result.intercept;
            if (result.consumed){
                break;
            }
        }
        return flag;

    }
}
