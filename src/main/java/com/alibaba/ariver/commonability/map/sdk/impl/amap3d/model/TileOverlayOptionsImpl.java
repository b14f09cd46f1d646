/*
 * Builds an SDK TileOverlayOptions through the chainable ITileOverlayOptions interface. Tile
 * sources come in as IUrlTileProvider or IBinaryTileProvider and are adapted with anonymous
 * subclasses of BaseUrlTileProvider and BaseBinaryTileProvider, which the SDK calls back for each
 * tile. The remaining setters for z-index, caching, visibility and transparency pass straight
 * through.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model;

import com.alibaba.ariver.commonability.map.sdk.api.model.ITileOverlayOptions;
import com.alibaba.ariver.commonability.map.sdk.impl.amap3d.AMap3DSDKNode;
import com.amap.api.maps.model.TileOverlayOptions;

import java.net.URL;

public class TileOverlayOptionsImpl extends AMap3DSDKNode<TileOverlayOptions> implements ITileOverlayOptions<TileOverlayOptions> {
    
    
    public TileOverlayOptionsImpl() {
        super(new TileOverlayOptions());
    }

    @Override
    public ITileOverlayOptions<TileOverlayOptions> setUrlTileProvider(final IUrlTileProvider provider) {
        // The adapter keeps the caller's provider and forwards every tile URL request and
        // zoom-limit query to it, so that provider must stay usable for as long as the overlay
        // draws. A null argument sets the SDK's tile provider to null, replacing whichever
        // provider was set before.
        if (provider != null) {
            sdkNode.tileProvider(new BaseUrlTileProvider() {
                @Override
                public URL getTileUrl(int x, int y, int z) {
                    return provider.getTileUrl(x, y, z);
                }

                @Override
                public int getMaxLevel() {
                    return provider.getMaxLevel();
                }

                @Override
                public int getMinLevel() {
                    return provider.getMinLevel();
                }
            });
        } else {
            sdkNode.tileProvider(null);
        }
        return this;
    }

    @Override
    public ITileOverlayOptions<TileOverlayOptions> setZIndex(float v) {
        sdkNode.zIndex(v);
        return this;
    }

    @Override
    public ITileOverlayOptions<TileOverlayOptions> setBinaryTileProvider(final IBinaryTileProvider provider) {
        // Shares the tileProvider slot with setUrlTileProvider, so whichever setter runs last
        // decides the tile source. Only getTile is forwarded, and any other methods are left to
        // BaseBinaryTileProvider.
        if (provider != null) {
            sdkNode.tileProvider(new BaseBinaryTileProvider() {
                @Override
                public byte[] getTile(int x, int y, int z) {
                    return provider.getTile(x, y, z);
                }
            });
        } else {
            sdkNode.tileProvider(null);
        }
        return this;
    }

    @Override
    public ITileOverlayOptions<TileOverlayOptions> setDiskCacheEnabled(boolean enabled) {
        sdkNode.diskCacheEnabled(enabled);
        return this;
    }

    @Override
    public ITileOverlayOptions<TileOverlayOptions> setMemCacheSize(int size) {
        sdkNode.memCacheSize(size);
        return this;
    }

    @Override
    public ITileOverlayOptions<TileOverlayOptions> setMemoryCacheEnabled(boolean enabled) {
        sdkNode.memoryCacheEnabled(enabled);
        return this;
    }

    @Override
    public ITileOverlayOptions<TileOverlayOptions> setDiskCacheSize(int size) {
        sdkNode.diskCacheSize(size);
        return this;
    }

    @Override
    public ITileOverlayOptions<TileOverlayOptions> setVisible(boolean visible) {
        sdkNode.visible(visible);
        return this;
    }

    @Override
    public ITileOverlayOptions<TileOverlayOptions> setTransparency(float transparency) {
        sdkNode.transparency(transparency);
        return this;
    }
}
