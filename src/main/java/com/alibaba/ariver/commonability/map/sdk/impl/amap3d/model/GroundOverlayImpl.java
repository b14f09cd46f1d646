/*
 * Wraps an AMap GroundOverlay, an image laid over the map, for removal, visibility changes and
 * image swaps through IGroundOverlay. Each method does nothing when no SDK overlay is held.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.IBitmapDescriptor;
import com.alibaba.ariver.commonability.map.sdk.api.model.IGroundOverlay;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.AMap3DSDKNode;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.GroundOverlay;

public class GroundOverlayImpl extends AMap3DSDKNode<GroundOverlay> implements IGroundOverlay<GroundOverlay> {
    public GroundOverlayImpl(GroundOverlay groundOverlay) {
        super(groundOverlay);
    }

    @Override
    public void remove() {
        if(node != null)
            node.remove();
    }
    @Override
    public void setVisible(boolean visible) {
        if(node != null)
            node.setVisible(visible);
    }

    @Override
    public void setImage(IBitmapDescriptor iBitmapDescriptor) {
        // The new image is applied only when an overlay is held and the descriptor unwraps to an
        // AMap BitmapDescriptor; otherwise the current image stays.
        if(node != null && iBitmapDescriptor != null)
        {
            Object sdkNode = iBitmapDescriptor.getSDKNode();
            if(sdkNode instanceof BitmapDescriptor)
                node.setImage((BitmapDescriptor) sdkNode);
        }
    }
}
