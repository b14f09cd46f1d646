package com.alibaba.triver.kit.api.proxy;

import android.content.Context;

import com.alibaba.triver.kit.api.Page;

/**
 * Stand-in for the mini-app container's share proxy: the host shares a page's content (a image
 * url, b text, c title, e link) and tells the listener when its panel shows (b) and closes (a).
 */
public interface IShareProxy {

    void share(Context context, Page page, ShareInfo shareInfo, IShareListener shareListener);

    class ShareInfo {
        public String a;
        public String b;
        public String c;
        public String e;
    }

    interface IShareListener {
        void a(boolean dismissed);

        void b();
    }
}
