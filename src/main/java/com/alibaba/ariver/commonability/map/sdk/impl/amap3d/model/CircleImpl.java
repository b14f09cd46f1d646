/*
 * Wraps a circle already drawn with AMap so it can be removed through ICircle.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.ICircle;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.AMap3DSDKNode;
import com.amap.api.maps.model.Circle;

public class CircleImpl extends AMap3DSDKNode<Circle> implements ICircle<Circle> {
    public CircleImpl(Circle circle) {
        super(circle);
    }

    @Override
    public void remove() {
        // Skips the call when no SDK circle is held, so remove is a no-op in that case.
        if(node!=null)
            node.remove();
    }
}
