package com.alibaba.triver.bridge;

import android.text.TextUtils;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.app.TriverAppWrapper;
import com.alibaba.triver.app.TriverPageWrapper;
import com.alibaba.triver.kit.api.proxy.IShareProxy;

/**
 * Stand-in for the mini-app container's business bridge, of which only the mini-app share is
 * used: a page's share message goes to the host's share proxy as its title, text (the description,
 * else the content), image and link (the given path, else the page's own address). The share
 * panel's other settings (background, video, targets, extra parameters, share mode) have no place
 * in the host's share and are left out; without a share proxy or a page nothing is shared.
 */
public class BizBridge {

    public void shareTinyAppMsg(String title, String desc, String imageUrl, String path, String content,
                                String bgImgUrl, String videoUrl, JSONArray targets, JSONObject extraParams,
                                String type, String extraMenuFrom, String pagParam, String bizCode,
                                String shareMode, Page page, ApiContext apiContext) {
        IShareProxy shareProxy = RVProxy.get(IShareProxy.class);
        if (shareProxy == null || page == null) {
            return;
        }
        IShareProxy.ShareInfo shareInfo = new IShareProxy.ShareInfo();
        shareInfo.c = title;
        shareInfo.b = TextUtils.isEmpty(desc) ? content : desc;
        shareInfo.a = imageUrl;
        shareInfo.e = TextUtils.isEmpty(path) ? page.getPageURI() : path;
        shareProxy.share(apiContext != null ? apiContext.getActivity() : null,
                new TriverPageWrapper(page, new TriverAppWrapper(page.getApp())), shareInfo,
                new IShareProxy.IShareListener() {
                    @Override
                    public void a(boolean dismissed) {
                    }

                    @Override
                    public void b() {
                    }
                });
    }
}
