/*
 * Builds the interceptor chain that ShareActionDispatcher uses once DesignerShareEngine.c installs
 * this mapping. Each call to a creates a fresh list of six interceptors, each bound to the given
 * dispatcher, and wraps it in a new HandlerExecutionChain, so nothing is cached between calls.
 */
package com.talvario.designergroupshare.adapters.handler;

import com.taobao.tao.handler.ShareActionDispatcher;
import com.taobao.tao.handler.inter.HandlerExecutionChain;
import com.taobao.tao.handler.inter.HandlerInterceptor;
import com.taobao.tao.handler.inter.HandlerMapping;
import com.taobao.tao.handler.interceptor.ContractHandlerInterceptor;
import com.taobao.tao.handler.interceptor.DefineToolHandlerInterceptor;
import com.taobao.tao.handler.interceptor.OfficeToolHandlerInterceptor;
import com.taobao.tao.handler.interceptor.PicShareHandlerInterceptor;
import com.taobao.tao.handler.interceptor.ThirdAppHandlerInterceptor;
import com.taobao.tao.handler.interceptor.WxqqHandlerInterceptor;

import java.util.ArrayList;
import java.util.List;

public class DesignerHandlerMapping  implements HandlerMapping {
    public DesignerHandlerMapping() {
    }

    @Override
    public HandlerExecutionChain a(ShareActionDispatcher shareActionDispatcher) {

        // The add order fixes the chain order: PicShare first, then DefineTool, Wxqq, ThirdApp,
        // OfficeTool and Contract; reordering these lines changes the order the chain holds them
        // in.
        List<HandlerInterceptor> interceptorList = new ArrayList();
        interceptorList.add(new PicShareHandlerInterceptor(shareActionDispatcher));
        interceptorList.add(new DefineToolHandlerInterceptor(shareActionDispatcher));
        interceptorList.add(new WxqqHandlerInterceptor(shareActionDispatcher));
        interceptorList.add(new ThirdAppHandlerInterceptor(shareActionDispatcher));
        interceptorList.add(new OfficeToolHandlerInterceptor(shareActionDispatcher));
        interceptorList.add(new ContractHandlerInterceptor(shareActionDispatcher));
        return new HandlerExecutionChain(interceptorList);
    }
}
