/*
 * Configures a new tile overlay. The constructor gets an empty options object from the context's
 * SDK factory, and the setters fill in visibility, caching, transparency and the tile source, each
 * returning this for chaining. setTileProvider picks the tile source by the provider's runtime
 * type and hands it to the binary or URL setter. With no context or factory the node stays null
 * and every setter does nothing.
 */
package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.api.sdk.MapSDKManager;
import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKFactory;
import com.alibaba.ariver.commonability.map.sdk.api.RVMapSDKNode;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class RVTileOverlayOptions extends RVMapSDKNode<ITileOverlayOptions> {

    public RVTileOverlayOptions(MapSDKContext context) {
        super(context);
        if (context == null) {
            RVLogger.w("RVTileOverlayOptions", "sdk context is null for default");
            return;
        }
        IMapSDKFactory factory = MapSDKManager.INSTANCE.getFactory(context);
        sdkNode = factory != null ? factory.newTileOverlayOptions() : null;
    }

    public RVTileOverlayOptions setVisible(boolean visible) {
        if (sdkNode != null) {
            sdkNode.setVisible(visible);
        }
        return this;
    }

    public RVTileOverlayOptions setMemCacheSize(int size) {
        if (sdkNode != null) {
            sdkNode.setMemCacheSize(size);
        }
        return this;
    }

    public RVTileOverlayOptions setDiskCacheEnabled(boolean enable) {
        if (sdkNode != null) {
            sdkNode.setDiskCacheEnabled(enable);
        }
        return this;
    }

    /**
     * The RV provider object itself is handed to the SDK, not an SDK node taken from it.
     */
    public RVTileOverlayOptions setBinaryTileProvider(RVBinaryTileProvider binaryTileProvider) {
        if (sdkNode != null) {
            if (binaryTileProvider == null) {
                sdkNode.setBinaryTileProvider(null);
            } else {
                sdkNode.setBinaryTileProvider(binaryTileProvider);
            }
        }
        return this;
    }

    /**
     * A null provider clears only the binary provider and leaves any URL provider as it was. A
     * binary provider goes to setBinaryTileProvider and a URL provider to setUrlTileProvider. Any
     * other type is logged with its class name and ignored.
     */
    public RVTileOverlayOptions setTileProvider(RVTileProvider tileProvider) {
        if (sdkNode != null) {
            if (tileProvider == null) {
                sdkNode.setBinaryTileProvider(null);
            } else {
                if (tileProvider instanceof RVBinaryTileProvider) {
                    setBinaryTileProvider((RVBinaryTileProvider) tileProvider);
                } else if (tileProvider instanceof RVUrlTileProvider) {
                    setUrlTileProvider((RVUrlTileProvider) tileProvider);
                } else {
                    RVLogger.w("RVTileOverlayOptions", "provider is not found " + tileProvider.getClass());
                }
            }
        }
        return this;
    }

    /**
     * Null clears the URL provider on the SDK options; otherwise the RV provider object is passed
     * as is.
     */
    public RVTileOverlayOptions setUrlTileProvider(RVUrlTileProvider tileProvider) {
        if (sdkNode != null) {
            if (tileProvider == null) {
                sdkNode.setUrlTileProvider(null);
            } else {
                sdkNode.setUrlTileProvider(tileProvider);
            }
        }
        return this;
    }

    public RVTileOverlayOptions setTransparency(float transparency) {
        if (sdkNode != null) {
            sdkNode.setTransparency(transparency);
        }
        return this;
    }

}
