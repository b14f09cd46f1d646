package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKNode;
import com.alibaba.ariver.commonability.map.sdk.api.animation.IAnimation;

/**
 * Handle to a marker already on the map. getId identifies it; setObject2 and getObject2 carry an
 * arbitrary caller object alongside it.
 */
public interface IMarker<T> extends IMapSDKNode<T> {

    String getId();

    void setObject2(Object object);

    Object getObject2();

    void setZIndex2(float zIndex);

    void startAnimation2();

    void showInfoWindow2();

    void hideInfoWindow2();

    void remove();

    void setDraggable(boolean draggable);

    void setPosition(ILatLng position);

    ILatLng getPosition();

    void setRotateAngle2(float rotateAngle);

    void setTitle(String title);

    void setSnippet2(String snippet);

    void setIcon(IBitmapDescriptor icon);

    void setAnchor(int anchorU, int anchorV);

    void setVisible(boolean visible);

    void setAnimation2(IAnimation animation);

}
