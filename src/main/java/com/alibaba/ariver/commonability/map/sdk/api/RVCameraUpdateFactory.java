/*
 * Builds RVCameraUpdate objects. Each method finds the camera-update factory of the map SDK behind
 * a MapSDKContext, which is the map itself or a point, position or bounds wrapper. It then asks
 * that factory for an SDK ICameraUpdate and wraps the result. When no factory is found, or the SDK
 * returns null, the method returns null. For the Google SDK, bearing and tilt changes are built as
 * a full camera position copied from the map's current one, which only happens when the context
 * passed in is the RVAMap itself.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

import com.alibaba.ariver.commonability.map.api.sdk.MapSDKManager;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVCameraPosition;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLngBounds;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class RVCameraUpdateFactory {


    /**
     * For the Google SDK, this reads the map's current camera position and copies it with only the
     * bearing replaced. For example, target T, zoom 15 and tilt 30 with a bearing of 90 give
     * position (T, 15, 30, 90). Any Throwable is logged. A Throwable or a null SDK update falls
     * through to the general path below.
     */
    public static RVCameraUpdate newCameraBearing(MapSDKContext mapSDKContext, float bearing) {
        RVCameraUpdate cameraUpdate = null;
        ICameraUpdateFactory cameraUpdateFactory = getCameraUpdateFactory(mapSDKContext);
        if (cameraUpdateFactory != null) {
            // Both conditions must hold: the Google SDK, and the RVAMap passed as the context. A
            // point or another context skips this branch even on the Google SDK.
            if (mapSDKContext.isGoogleMapSdk() && mapSDKContext instanceof RVAMap) {
                try {
                    RVAMap amap = (RVAMap) mapSDKContext;
                    RVCameraPosition cameraPosition = amap.getCameraPosition();
                    RVCameraPosition newCameraPosition = new RVCameraPosition(cameraPosition.target, cameraPosition.zoom, cameraPosition.tilt, bearing);
                    ICameraUpdate sdkCameraUpdate = cameraUpdateFactory.newCameraPosition(newCameraPosition.getSDKNode());
                    if (sdkCameraUpdate != null) {
                        return new RVCameraUpdate(sdkCameraUpdate);
                    }
                } catch (Throwable e) {
                    RVLogger.e("RVCameraUpdateFactory", e);
                }
            }


            ICameraUpdate sdkCameraUpdate = cameraUpdateFactory.zoomOut(bearing);
            if (sdkCameraUpdate != null) {
                cameraUpdate = new RVCameraUpdate(sdkCameraUpdate);
            }
        }
        return cameraUpdate;
    }

    /**
     * The point both selects the SDK, as the context for the lookup, and supplies the SDK node, so
     * the update belongs to the point's own SDK.
     */
    public static RVCameraUpdate newLatLng(RVLatLng latLng) {
        RVCameraUpdate cameraUpdate = null;
        ICameraUpdateFactory cameraUpdateFactory = getCameraUpdateFactory(latLng);
        if (cameraUpdateFactory != null) {
            ICameraUpdate sdkCameraUpdate = cameraUpdateFactory.newLatLng(latLng.getSDKNode());
            if (sdkCameraUpdate != null) {
                cameraUpdate = new RVCameraUpdate(sdkCameraUpdate);
            }
        }
        return cameraUpdate;
    }

    /**
     * Mirrors newCameraBearing with tilt replaced instead. For example, target T, zoom 15 and
     * bearing 90 with a tilt of 45 give position (T, 15, 45, 90), since the RVCameraPosition
     * constructor takes target, zoom, tilt, bearing in that order.
     */
    public static RVCameraUpdate newCameraTilt(MapSDKContext mapSDKContext, float tilt) {
        RVCameraUpdate cameraUpdate = null;
        ICameraUpdateFactory cameraUpdateFactory = getCameraUpdateFactory(mapSDKContext);
        if (cameraUpdateFactory != null) {
            if (mapSDKContext.isGoogleMapSdk() && mapSDKContext instanceof RVAMap) {
                try {
                    RVAMap amap = (RVAMap) mapSDKContext;
                    RVCameraPosition cameraPosition = amap.getCameraPosition();
                    RVCameraPosition newCameraPosition = new RVCameraPosition(cameraPosition.target, cameraPosition.zoom, tilt, cameraPosition.bearing);
                    ICameraUpdate sdkCameraUpdate = cameraUpdateFactory.newCameraPosition(newCameraPosition.getSDKNode());
                    if (sdkCameraUpdate != null) {
                        return new RVCameraUpdate(sdkCameraUpdate);
                    }
                } catch (Throwable e) {
                    RVLogger.e("RVCameraUpdateFactory", e);
                }
            }
            ICameraUpdate sdkCameraUpdate = cameraUpdateFactory.zoomIn(tilt);
            if (sdkCameraUpdate != null) {
                cameraUpdate = new RVCameraUpdate(sdkCameraUpdate);
            }
        }
        return cameraUpdate;
    }

    /**
     * Lookup shared by every builder here. MapSDKManager picks the SDK factory for the context,
     * and that factory's static camera-update factory is returned, or null when no factory exists.
     */
    private static ICameraUpdateFactory getCameraUpdateFactory(MapSDKContext mapSDKContext) {
        IMapSDKFactory factory = MapSDKManager.INSTANCE.getFactory(mapSDKContext);
        return factory != null ? factory.staticCameraUpdateFactory() : null;
    }

    /**
     * The position serves as its own context, so the update is built by the SDK the position
     * belongs to.
     */
    public static RVCameraUpdate newCameraPosition(RVCameraPosition cameraPosition) {
        RVCameraUpdate cameraUpdate = null;
        ICameraUpdateFactory cameraUpdateFactory = getCameraUpdateFactory(cameraPosition);
        if (cameraUpdateFactory != null) {

            ICameraUpdate sdkCameraUpdate = cameraUpdateFactory.newCameraPosition(cameraPosition.getSDKNode());
            if (sdkCameraUpdate != null) {
                cameraUpdate = new RVCameraUpdate(sdkCameraUpdate);
            }
        }
        return cameraUpdate;
    }

    /**
     * Like newLatLng, the point chooses the SDK and also provides the node that the update centers
     * on.
     */
    public static RVCameraUpdate newLatLngCenter(RVLatLng latLng) {
        RVCameraUpdate cameraUpdate = null;
        ICameraUpdateFactory cameraUpdateFactory = getCameraUpdateFactory(latLng);
        if (cameraUpdateFactory != null) {

            ICameraUpdate sdkCameraUpdate = cameraUpdateFactory.newLatLngCenter(latLng.getSDKNode());
            if (sdkCameraUpdate != null) {
                cameraUpdate = new RVCameraUpdate(sdkCameraUpdate);
            }
        }
        return cameraUpdate;
    }

    /**
     * padding is passed unchanged to the SDK's bounds-with-padding builder, together with the
     * bounds' SDK node.
     */
    public static RVCameraUpdate newLatLngBounds(RVLatLngBounds latLngBounds, int padding) {
        RVCameraUpdate cameraUpdate = null;
        ICameraUpdateFactory cameraUpdateFactory = getCameraUpdateFactory(latLngBounds);
        if (cameraUpdateFactory != null) {

            ICameraUpdate sdkCameraUpdate = cameraUpdateFactory.newLatLngBoundsWithPadding(latLngBounds.getSDKNode(), padding);
            if (sdkCameraUpdate != null) {
                cameraUpdate = new RVCameraUpdate(sdkCameraUpdate);
            }
        }
        return cameraUpdate;
    }

    /**
     * Passes width, height, paddingLeft and paddingRight, in that order, to the SDK's
     * newLatLngBoundsWithSize.
     */
    public static RVCameraUpdate newLatLngBoundsWithPadding(RVLatLngBounds latLngBounds, int width, int height, int paddingLeft, int paddingRight) {
        RVCameraUpdate cameraUpdate = null;
        ICameraUpdateFactory cameraUpdateFactory = getCameraUpdateFactory(latLngBounds);
        if (cameraUpdateFactory != null) {

            ICameraUpdate sdkCameraUpdate = cameraUpdateFactory.newLatLngBoundsWithSize(latLngBounds.getSDKNode(), width, height, paddingLeft, paddingRight);
            if (sdkCameraUpdate != null) {
                cameraUpdate = new RVCameraUpdate(sdkCameraUpdate);
            }
        }

        return cameraUpdate;
    }

    /**
     * Builds one update that sets both the center and the zoom. The point selects the SDK, and
     * zoom is passed unchanged.
     */
    public static RVCameraUpdate newLatLngZoom(RVLatLng latLng, float zoom) {
        RVCameraUpdate cameraUpdate = null;
        ICameraUpdateFactory cameraUpdateFactory = getCameraUpdateFactory(latLng);
        if (cameraUpdateFactory != null) {

            ICameraUpdate sdkCameraUpdate = cameraUpdateFactory.newLatLngZoom(latLng.getSDKNode(), zoom);
            if (sdkCameraUpdate != null) {
                cameraUpdate = new RVCameraUpdate(sdkCameraUpdate);
            }
        }

        return cameraUpdate;
    }

    /**
     * Needs no point, only a context to select the SDK. The zoom value is passed to the SDK
     * unchanged.
     */
    public static RVCameraUpdate zoomTo(MapSDKContext mapSDKContext, float zoom) {
        RVCameraUpdate cameraUpdate = null;
        ICameraUpdateFactory cameraUpdateFactory = getCameraUpdateFactory(mapSDKContext);
        if (cameraUpdateFactory != null) {

            ICameraUpdate sdkCameraUpdate = cameraUpdateFactory.zoomTo(zoom);
            if (sdkCameraUpdate != null) {
                cameraUpdate = new RVCameraUpdate(sdkCameraUpdate);
            }
        }
        return cameraUpdate;
    }
}
