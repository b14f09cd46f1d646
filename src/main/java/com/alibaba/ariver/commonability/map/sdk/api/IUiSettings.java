/*
 * Declares map UI switches an implementation applies: compass, logo and its margin, scale bar,
 * zoom and location buttons, indoor switch, and rotate, tilt, scroll and zoom gestures.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

public interface IUiSettings<T> extends IMapSDKNode<T> {

    void setCompassEnabled2(boolean enabled);

    void setLogoEnabled(boolean enabled);

    void setScaleControlsEnabled2(boolean enabled);

    /**
     * The only getter here; every other setting is write-only through this interface.
     */
    boolean isZoomGesturesEnabled();

    void setLogoMargin(int x, int y);

    void setRotateGesturesEnabled2(boolean enabled);

    void setTiltGesturesEnabled2(boolean enabled);

    void setZoomControlsEnabled2(boolean enabled);

    void setMyLocationButtonEnabled(boolean enabled);

    void setScrollGesturesEnabled2(boolean enabled);

    void setZoomGesturesEnabled2(boolean enabled);

    void setAllGesturesEnabled2(boolean enabled);

    void setIndoorSwitchEnabled2(boolean enabled);

}
