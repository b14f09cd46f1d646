/*
 * Declares the operations on a map marker, tied to a node type T through IMapSDKNode: an id, an
 * attached object, a position set by coordinates or by screen pixels, and the marker's icon,
 * anchor, rotation, z-order, visibility, dragging, info window and animation.
 */
package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKNode;
import com.alibaba.ariver.commonability.map.sdk.api.animation.IAnimation;

public interface IMarker<T> extends IMapSDKNode<T> {

    String getId();

    void setObject(Object object);

    Object getObject();

    void setZIndex(float zIndex);

    void startAnimation();

    void showInfoWindow();

    void hideInfoWindow();

    void remove();

    void setDraggable(boolean draggable);

    void setPosition(ILatLng position);

    ILatLng getPosition();

    void setRotateAngle(float rotateAngle);

    void setTitle(String title);

    void setSnippet(String snippet);

    void setIcon(IBitmapDescriptor icon);

    void setAnchor(float anchorU, float anchorV);

    void setFlat(boolean flat);

    void setPositionByPixels(int x, int y);

    void setVisible(boolean visible);

    void setAnimation(IAnimation animation);

}
