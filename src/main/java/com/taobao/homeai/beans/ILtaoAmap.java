/*
 * Service contract, resolved through BeanFactory, that returns the last known AMap location and
 * declares a success or failure callback.
 */
package com.taobao.homeai.beans;

import com.amap.api.location.AMapLocation;
import com.taobao.homeai.beanfactory.anotation.BeanImpl;

@BeanImpl("com.taobao.homeai.beans.impl.LtaoAmapImp")
public interface ILtaoAmap {
    interface LocationCallback {
        void onSuccess(AMapLocation aMapLocation);

        void onFailed(String s);
    }

    AMapLocation getLastLocation();
}
