/*
 * Builds, on each getHandler call, a new execution chain of six interceptors. Each interceptor is
 * handed the same dispatcher. They run from long-image sharing through custom tools, WeChat/QQ,
 * third-party apps and system sharing to contract sharing.
 */
package com.talvario.designergroupshare.adapter.handler;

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

public class DesignerHandlerMapping implements HandlerMapping {

    @Override
    public HandlerExecutionChain getHandler(ShareActionDispatcher shareActionDispatcher) {
        //以下为处理逻辑顺序，也是默认的执行链，若想修改处理逻辑，对于的修改下面链条，替换成自定义的HandlerInterceptor
        List<HandlerInterceptor> interceptors = new ArrayList<>();
        interceptors.add(new PicShareHandlerInterceptor(shareActionDispatcher));//长图分享处理逻辑
        interceptors.add(new DefineToolHandlerInterceptor(shareActionDispatcher));//自定义工具处理逻辑
        interceptors.add(new WxqqHandlerInterceptor(shareActionDispatcher));//微信qq分享处理逻辑
        interceptors.add(new ThirdAppHandlerInterceptor(shareActionDispatcher));//三方app处理逻辑
        interceptors.add(new OfficeToolHandlerInterceptor(shareActionDispatcher));//系统分享处理逻辑
        interceptors.add(new ContractHandlerInterceptor(shareActionDispatcher));//合约分享处理逻辑
        // The chain gets the list in the order of the add calls, so reordering them changes which
        // interceptor runs first.
        return new HandlerExecutionChain(interceptors);
    }
}
