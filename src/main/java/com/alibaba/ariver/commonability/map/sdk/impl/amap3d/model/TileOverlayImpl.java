/*
 * Wraps a live SDK TileOverlay so callers can remove it through ITileOverlay; removal does nothing
 * if the wrapped overlay is null.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.ITileOverlay;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.AMap3DSDKNode;
import com.amap.api.maps.model.TileOverlay;

public class TileOverlayImpl extends AMap3DSDKNode<TileOverlay> implements ITileOverlay<TileOverlay> {
    public TileOverlayImpl(TileOverlay overlay) {
        super(overlay);
    }
    
    @Override
    public void remove() {
        if (sdkNode != null) {
            sdkNode.remove();
        }
    }
}
