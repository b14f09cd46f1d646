/*
 * Sets up the Taopai library by filling the static adapter slots in TPAdapterInstance for image
 * loading, login and navigation. It then calls MontageWorkspaceManager.with(), hands the
 * application context to the uploader and registers the Taopai Weex module. The slots are static,
 * so each assignment replaces whatever was set before it.
 */
package com.taobao.homeai.homeai_taopai;

import android.app.Application;
import android.widget.ImageView;

import com.taobao.android.nav.Nav;
import com.taobao.homeai.beans.impl.IHomeLogin;
import com.taobao.ihomed.R;
import com.taobao.phenix.intf.Phenix;
import com.taobao.taopai.TBNavAdapterImpl;
import com.taobao.taopai.adapter.TPImageLoaderAdapter;
import com.taobao.taopai.business.weex.TaopaiWeexModule;
import com.taobao.taopai.common.ITPImageAdapter;
import com.taobao.taopai.common.ITPLoginAdapter;
import com.taobao.taopai.common.Options;
import com.taobao.taopai.common.TPAdapterInstance;
import com.taobao.taopai.script.MontageWorkspaceManager;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.common.WXException;
import com.brinoro.export.UploaderGlobal;

import java.io.Serializable;
import java.util.HashMap;

public class Launcher_Init_Taopai implements Serializable {

    private Nav mNav;

    /**
     * 内部不要做耗时操作
     */
    public void init(Application application, HashMap<String, Object> params) {

        //图片加载接口的使用
        TPAdapterInstance.mImageAdapter = new ITPImageAdapter() {
            @Override
            public void setImage(String imageUrl, ImageView imageView) {
                // Skips the load when the view's tag already holds this URL. Setting the tag
                // before loading makes a repeated bind of the same URL a no-op.
                if (imageUrl != null && imageView != null) {
                    if (imageUrl.equals(imageView.getTag())) {

                    } else {
                        imageView.setTag(imageUrl);
                        Phenix.instance().load(imageUrl).placeholder(R.drawable.taopai_face_ww_default_pic_left).into(imageView);
                    }
                }

            }

            @Override
            public void setImage(String imageUrl, ImageView imageView, Options options) {
                // Behaves the same as the two-argument overload; the passed options do not change
                // how the image is loaded.
                if (imageUrl != null && imageView != null) {
                    if (imageUrl.equals(imageView.getTag())) {

                    } else {
                        imageView.setTag(imageUrl);
                        Phenix.instance().load(imageUrl).placeholder(R.drawable.taopai_face_ww_default_pic_left).into(imageView);
                    }
                }

            }
        };

        //图片加载接口的使用
        TPAdapterInstance.mImageAdapter = new TPImageLoaderAdapter();

        //登录接口的使用
        TPAdapterInstance.mLoginAdapter = new ITPLoginAdapter() {
            @Override
            public String getUserId() {
                return IHomeLogin.instance().getUserId();
            }

            @Override
            public void login() {
                // A login is started only when there is no valid session, so repeated calls with a
                // live session do nothing.
                if (!IHomeLogin.instance().isSessionValid()) {
                    IHomeLogin.instance().login(true);
                }
            }
        };

        //路由接口的使用
        TPAdapterInstance.mNavAdapter = new TBNavAdapterImpl();

        MontageWorkspaceManager.with();

        // init env
        UploaderGlobal.setContext(application);

        // 注册taopai weex模块
        try {
            // A WXException from registration is only printed, and startup continues without the
            // module.
            WXSDKEngine.registerModule("taopaiModule", TaopaiWeexModule.class);
        } catch (WXException e) {
            e.printStackTrace();
        }
    }

}
