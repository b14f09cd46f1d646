/*
 * Handle to an image overlay already on the map, allowing removal, visibility toggling and image
 * replacement.
 */
package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKNode;

public interface IGroundOverlay<T> extends IMapSDKNode<T> {

    void remove();

    void setVisible(boolean visible);

    void setImage(IBitmapDescriptor image);
}
