/*
 * Wraps an SDK latitude/longitude point behind a common type. One constructor adopts an existing
 * ILatLng; the other asks the factory for the context's map SDK to create one, first passing the
 * coordinates through MapCompat when needMapCompat() says so. The getters fall back to 0.0 when no
 * SDK node exists, so a failed construction reads as (0, 0) instead of throwing.
 */
package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.api.sdk.MapSDKManager;
import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKFactory;
import com.alibaba.ariver.commonability.map.sdk.api.RVMapSDKNode;
import com.alibaba.ariver.commonability.map.sdk.utils.MapCompat;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class RVLatLng extends RVMapSDKNode<ILatLng> {

    public RVLatLng(ILatLng t) {
        super(t, t);
    }

    public RVLatLng(MapSDKContext sdkContext, double latitude, double longitude) {
        super(sdkContext);
        if (sdkContext == null) {
            RVLogger.w("RVLatLng", "sdk context is null for default");
            return;
        }
        // The factory is looked up by mapSDK, which is only available after the super(sdkContext)
        // call above, so that call must come first.
        IMapSDKFactory factory = MapSDKManager.INSTANCE.getFactoryBySdk(mapSDK);
        try {
            // 需要兼容时先经 MapCompat 转换经纬度
            this.sdkNode = factory != null ? factory.newLatLng(
                    needMapCompat() ? MapCompat.a(latitude) : latitude,
                    needMapCompat() ? MapCompat.b(longitude) : longitude) : null;
        } catch (Throwable throwable) {
            // Any failure while the SDK creates the point is logged and swallowed, and sdkNode is
            // not assigned on this path.
            RVLogger.e("RVLatLng", throwable);
        }
    }

    public double getLatitude() {
        return sdkNode != null ? sdkNode.latitude() : 0.0;
    }

    public double getLongitude() {
        return sdkNode != null ? sdkNode.longitude() : 0.0;
    }

}
