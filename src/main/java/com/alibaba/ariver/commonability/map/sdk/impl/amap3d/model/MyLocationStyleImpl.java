/*
 * Adapts an SDK MyLocationStyle to IMyLocationStyle, wrapping either a fresh instance or one
 * supplied by the caller.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.IMyLocationStyle;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.AMap3DSDKNode;
import com.amap.api.maps.model.MyLocationStyle;

public class MyLocationStyleImpl extends AMap3DSDKNode<MyLocationStyle> implements IMyLocationStyle<MyLocationStyle> {
    public MyLocationStyleImpl() {
        super(new MyLocationStyle());
    }

    public MyLocationStyleImpl(MyLocationStyle myLocationStyle) {
        super(myLocationStyle);
    }

    /**
     * Returns the constant 1 regardless of the wrapped style's settings.
     */
    @Override
    public int getMyLocationType() {
        return 1;
    }
}
