/*
 * Wraps an IUiSettings object so callers can switch map controls and gestures on or off. Each
 * method copies sdkNode into a local and forwards the call only when it is non-null, so a missing
 * node turns setters into no-ops and the query into false.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

/**
 * RVUiSettings
 */
public class RVUiSettings extends RVMapSDKNode<IUiSettings> {
    /**
     * The same object is passed as both base-constructor arguments. A null sdkNode afterwards is
     * only logged, so a wrapper with no node is still built.
     */
    public RVUiSettings(IUiSettings uiSettings) {
        super(uiSettings, uiSettings);
        if (sdkNode == null) {
            RVLogger.w("RVUiSettings", "sdk node is null");
        }
    }

    public void setCompassEnabled(boolean visible) {
        // Reading the field once into a local means the null check and the forwarded call use the
        // same reference.
        IUiSettings uiSettings = sdkNode;
        if (uiSettings != null) {
            uiSettings.setCompassEnabled2(visible);
        }
    }

    public void setScaleControlsEnabled(boolean visible) {
        IUiSettings uiSettings = sdkNode;
        if (uiSettings != null) {
            uiSettings.setScaleControlsEnabled2(visible);
        }
    }

    /**
     * The left and bottom offsets are passed through unchanged, with no range check here.
     */
    public void setLogoMargin(int left, int bottom) {
        IUiSettings uiSettings = sdkNode;
        if (uiSettings != null) {
            uiSettings.setLogoMargin(left, bottom);

        }
    }

    public void setMyLocationButtonEnabled(boolean visible) {
        IUiSettings uiSettings = sdkNode;
        if (uiSettings != null) {
            uiSettings.setMyLocationButtonEnabled(visible);

        }
    }

    public boolean isZoomGesturesEnabled() {
        IUiSettings uiSettings = sdkNode;
        if (uiSettings != null) {
            return uiSettings.isZoomGesturesEnabled();

        }
        // With no node this reports false, so callers cannot tell "gestures disabled" from "no
        // settings object".
        return false;
    }

    public void setRotateGesturesEnabled(boolean visible) {
        IUiSettings uiSettings = sdkNode;
        if (uiSettings != null) {
            uiSettings.setRotateGesturesEnabled2(visible);

        }
    }

    public void setTiltGesturesEnabled(boolean visible) {
        IUiSettings uiSettings = sdkNode;
        if (uiSettings != null) {
            uiSettings.setTiltGesturesEnabled2(visible);
        }
    }

    public void setScrollGesturesEnabled(boolean visible) {
        IUiSettings uiSettings = sdkNode;
        if (uiSettings != null) {
            uiSettings.setScrollGesturesEnabled2(visible);
        }
    }

    public void setZoomGesturesEnabled(boolean visible) {
        IUiSettings uiSettings = sdkNode;
        if (uiSettings != null) {
            uiSettings.setZoomGesturesEnabled2(visible);
        }
    }

    /**
     * One flag goes to setAllGesturesEnabled2 in a single call, instead of separate calls to the
     * per-gesture setters above.
     */
    public void setAllGesturesEnabled(boolean visible) {
        IUiSettings uiSettings = sdkNode;
        if (uiSettings != null) {
            uiSettings.setAllGesturesEnabled2(visible);
        }
    }

    public void setIndoorSwitchEnabled(boolean visible) {
        IUiSettings uiSettings = sdkNode;
        if (uiSettings != null) {
            uiSettings.setIndoorSwitchEnabled2(visible);
        }
    }

    public void setZoomControlsEnabled(boolean visible) {
        IUiSettings uiSettings = sdkNode;
        if (uiSettings != null) {
            uiSettings.setZoomControlsEnabled2(visible);
        }
    }
}
