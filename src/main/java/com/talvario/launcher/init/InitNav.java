/*
 * Sets up app navigation during startup: it sets a resolver, passes a chain of preprocessor
 * objects to Nav.o, registers the HSNavHooker and then lets feature modules register their routes,
 * logging before and after.
 */
package com.talvario.launcher.init;

import android.app.Application;

import com.allemex.businessimpl.common.HSNavHooker;
import com.talvario.android.designer.PushPreProcessor;
import com.talvario.android.userauth.preprocessors.NavAuthPreProcessor;
import com.talvario.designerlogin.preprocessors.NavLoginPreProcessor;
import com.talvario.designerlogin.preprocessors.NavTrustLogin4WebPreProcessor;
import com.talvario.designermine.follow.RecommendShopNavProcess;
import com.talvario.launcher.processor.NavUrlValidatePreProcessor;
import com.talvario.log.DesignerLog;
import com.taobao.android.nav.Nav;
import com.taobao.android.nav.NavResolverProvider;
import com.taobao.homeai.fragment.LoginRouterRules;
import com.taobao.tao.NavHyBridPreProcessor;
import com.valrinor.hscommunity.HSCommentNav;
import com.valrinor.hsdesign.HSDesignNav;
import com.valrinor.hsprofile.HSProfile;
import com.valrinor.hsmessage.view.MessagePageFragment;

import java.io.Serializable;
import java.util.HashMap;

public class InitNav implements Serializable {

    public void init(Application application, HashMap<String, Object> params) {
        // If any step below throws, the end line is never logged, so a begin line with no matching
        // end line marks a setup that did not finish.
        DesignerLog.info("InitNav", ">>>>>>>>initNav begin");
        // 设置自定义的NavResolve
        Nav.r(new NavResolverProvider());
        // 设置预处理url链接合法化的拦截器
        Nav.o(new NavUrlValidatePreProcessor());
        Nav.o(new NavHyBridPreProcessor());
        Nav.o(new PushPreProcessor());
        // Web页面动态登录预处理
        Nav.o(new NavTrustLogin4WebPreProcessor());

        // The login, auth and shop-recommendation objects are passed in that order, after the web
        // trust-login one.
        Nav.o(new NavLoginPreProcessor());
        Nav.o(new NavAuthPreProcessor());
        Nav.o(new RecommendShopNavProcess());
        // The app's own links: the hooker answers the paths the modules put in HSNav's table.
        Nav.registerHooker(new HSNavHooker());
        // The module registrations come after the hooker, each through its own static call; adding
        // a module's routes means adding a call here.
        HSDesignNav.initNav();
        HSCommentNav.init();
        HSProfile.init();
        MessagePageFragment.registerNav();
        LoginRouterRules.registerNav();
        DesignerLog.info("InitNav", ">>>>>>>>initNav end");
    }
}
