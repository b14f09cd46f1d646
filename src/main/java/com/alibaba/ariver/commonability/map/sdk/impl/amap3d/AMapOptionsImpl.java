/*
 * Wraps an AMap SDK AMapOptions for use through IAMapOptions; the no-argument constructor starts
 * from a fresh default AMapOptions.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d;

import com.alibaba.ariver.commonability.map.sdk.api.IAMapOptions;
import com.amap.api.maps.AMapOptions;

public class AMapOptionsImpl extends AMap3DSDKNode<AMapOptions> implements IAMapOptions<AMapOptions> {

    public AMapOptionsImpl() {
        super(new AMapOptions());
    }

    public AMapOptionsImpl(AMapOptions mAMapOptions) {
        super(mAMapOptions);
    }
}
