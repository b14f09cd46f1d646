package com.alibaba.ariver.commonability.map.sdk.api.model;

/**
 * Stand-in for the mini-app map component's binary tile provider: a tile layer that gives each
 * tile's picture bytes itself.
 */
public abstract class RVBinaryTileProvider extends RVTileProvider implements ITileOverlayOptions.IBinaryTileProvider {

    public RVBinaryTileProvider(int width, int height) {
        super(width, height);
    }

    @Override
    public abstract byte[] getTile(int x, int y, int zoom);
}
