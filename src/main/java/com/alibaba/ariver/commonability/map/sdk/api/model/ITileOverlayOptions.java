/*
 * Fluent builder for a tile overlay whose tiles come from a URL provider or from a raw-bytes
 * provider. It also sets z-order, visibility and transparency, with separate on/off switches and
 * sizes for the memory and disk caches.
 */
package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKNode;

public interface ITileOverlayOptions<T> extends IMapSDKNode<T> {

    ITileOverlayOptions<T> setUrlTileProvider(IUrlTileProvider urlTileProvider);

    ITileOverlayOptions<T> setBinaryTileProvider(IBinaryTileProvider binaryTileProvider);

    ITileOverlayOptions<T> setZIndex(float tileZIndex);

    ITileOverlayOptions<T> setDiskCacheEnabled(boolean enable);

    ITileOverlayOptions<T> setMemoryCacheEnabled(boolean enable);

    ITileOverlayOptions<T> setDiskCacheSize(int size);

    ITileOverlayOptions<T> setMemCacheSize(int size);

    ITileOverlayOptions<T> setVisible(boolean visible);

    ITileOverlayOptions<T> setTransparency(float transparency);

    /**
     * Callback giving the URL of the tile at coordinates x, y for a zoom level, along with the
     * minimum and maximum levels the provider serves.
     */
    interface IUrlTileProvider {
        java.net.URL getTileUrl(int x, int y, int zoom);

        int getMaxLevel();

        int getMinLevel();
    }

    interface IBinaryTileProvider {
        /**
         * Callback returning a tile's content directly as bytes for the given tile coordinates and
         * zoom, with no URL involved.
         */
        byte[] getTile(int x, int y, int zoom);
    }
}
