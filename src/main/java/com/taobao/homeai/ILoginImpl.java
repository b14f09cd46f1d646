/*
 * Adapts the ILogin interface to the app's login and identity-verification singletons through one
 * lazily created shared instance.
 */
package com.taobao.homeai;

import com.taobao.homeai.beans.impl.IHomeLogin;
import com.taobao.homeai.utils.IdentityVerify;

import tb.ILogin;

/**
 * 登录相关 接口实现
 */
public class ILoginImpl implements ILogin {

    private static ILoginImpl sInstance;

    private ILoginImpl() {
    }

    /**
     * Synchronized, so concurrent first calls still build only one instance.
     */
    public static synchronized ILoginImpl create(){
        if(sInstance == null){
            sInstance = new ILoginImpl();
        }
        return sInstance;
    }

    @Override
    public String getUserId() {
        return IHomeLogin.instance().getUserId();
    }

    @Override
    public void queryHasVerify() {
        IdentityVerify.getInstance().queryHasVerify();
    }
}
