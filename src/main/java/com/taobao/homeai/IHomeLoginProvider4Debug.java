/*
 * Login provider settings built on the parent provider. The constructor sets the inherited flags,
 * and SMS login is reported as preferred. The app key comes from AppPackageInfo and so follows the
 * environment read at startup.
 */
package com.taobao.homeai;

import com.ali.user.mobile.model.RegionInfo;
import com.taobao.login4android.login.DefaultTaobaoAppProvider;

/*
 * 常规接入实现类
 */
public class IHomeLoginProvider4Debug extends DefaultTaobaoAppProvider {
    /**
     * 默认构造函数，<br>
     * 默认变量含义：详见其父类 DefaultTaobaoAppProvider DefaultAppProvider定义<br>
     * isTaobaoApp = false;<br>
     * supportMobileLogin = true;<br>
     * needEnterPriseRegister = false;<br>
     * needPwdGuide = true;<br>
     * needWindVaneInit = false;<br>
     */
    public IHomeLoginProvider4Debug() {
        isTaobaoApp = false;
        supportMobileLogin = true;
        needEnterPriseRegister = false;
        needPwdGuide = true;
        needWindVaneInit = false;
    }

    @Override
    public boolean isSmsLoginPriority() {
        return true;
    }

    @Override
    public String getAppkey() {
        return AppPackageInfo.getAppkey();
    }

    @Override
    public RegionInfo getCurrentRegion() {
        // A fresh RegionInfo with domain "CN" is built on each call, so no caller shares an
        // instance.
        RegionInfo rgInfo = new RegionInfo();
        rgInfo.domain = "CN";

        return rgInfo;
    }

}
