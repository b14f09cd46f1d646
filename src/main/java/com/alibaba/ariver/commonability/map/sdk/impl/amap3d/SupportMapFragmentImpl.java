/*
 * Creates an AMap SupportMapFragment through its newInstance factories, either with defaults or
 * with the AMapOptions unwrapped from the given options. It then hands the fragment to the
 * superclass and adds no behavior of its own.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d;

import com.alibaba.ariver.commonability.map.sdk.api.IAMapOptions;
import com.alibaba.ariver.commonability.map.sdk.api.ISupportMapFragment;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.SupportMapFragment;

public class SupportMapFragmentImpl extends AMap3DSDKNode<SupportMapFragment> implements ISupportMapFragment<SupportMapFragment>{
    public SupportMapFragmentImpl() {
        super(SupportMapFragment.newInstance());
    }

    public SupportMapFragmentImpl(IAMapOptions<AMapOptions> options) {
        super(SupportMapFragment.newInstance(options.getSDKNode()));
    }
}
