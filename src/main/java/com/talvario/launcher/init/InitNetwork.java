/*
 * Configures the network stack at app start, in a fixed order: the network SDK is initialised with
 * the Application, its SSL, certificate-validation and SPDY switches are set from two downgrade
 * flags, custom request domains are set up with the passed params, a body-parameter wrapper is
 * installed on the shared traffic singleton, and the API interceptor is initialised.
 */
package com.talvario.launcher.init;

import android.app.Application;

import anetwork.channel.config.NetworkConfigCenter;
import anetwork.channel.http.NetworkSdkSetting;

import com.allemex.businessimpl.common.HSApiInterceptor;
import com.allemex.businessimpl.common.HSBodyParamWrapper;
import com.talvario.appinfo.AppEnvironment;
import com.talvario.network.TalvarioMtopGlobalTraffic;

import java.util.HashMap;

public class InitNetwork {


    public static void init(Application app, HashMap<String, Object> params) {
        // SPDY ends up enabled only when both downgrade flags are false, so either flag alone
        // turns it off.
        NetworkSdkSetting.init(app);

        //关闭https的开关,默认为https
        NetworkConfigCenter.setSSLEnabled(!(AppEnvironment.isSpdySslDowngrade()));
        //关闭https验证部分证书的开关
        NetworkConfigCenter.setHttpsValidationEnabled(!(AppEnvironment.isHttpsValidationDowngrade()));
        //关闭http2的开关,默认为http2
        NetworkConfigCenter.setSpdyEnabled(!(AppEnvironment.isSpdySslDowngrade()) && !(AppEnvironment.isHttpsValidationDowngrade()));

        new InitMtopCustomDomain().init(app, params);

        TalvarioMtopGlobalTraffic.getInstance().setRequestWrapper(new HSBodyParamWrapper());

        HSApiInterceptor.init();
    }
}
