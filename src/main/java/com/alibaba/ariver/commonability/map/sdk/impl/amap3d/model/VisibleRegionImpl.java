/*
 * Wraps an SDK VisibleRegion and exposes its latLngBounds field as an ILatLngBounds by way of a
 * new LatLngBoundsImpl.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLngBounds;
import com.alibaba.ariver.commonability.map.sdk.api.model.IVisibleRegion;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.AMap3DSDKNode;
import com.amap.api.maps.model.VisibleRegion;

public class VisibleRegionImpl extends AMap3DSDKNode<VisibleRegion> implements IVisibleRegion<VisibleRegion> {
	public VisibleRegionImpl(VisibleRegion region) {
		super(region);
	}

	@Override
	public ILatLngBounds getLatLngBounds() {
		// Returns null when either the region or its bounds field is null.
		if (sdkNode != null && sdkNode.latLngBounds != null) {
			return new LatLngBoundsImpl(sdkNode.latLngBounds);
		}
		return null;
	}
}
