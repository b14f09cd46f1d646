package com.alibaba.ariver.commonability.map.sdk.api.model;

import java.net.URL;

/**
 * Stand-in for the mini-app map component's URL tile provider: a tile layer whose tiles are
 * fetched from the address it gives for each tile (x, y, zoom), between its zoom limits.
 */
public abstract class RVUrlTileProvider extends RVTileProvider implements ITileOverlayOptions.IUrlTileProvider {

    public RVUrlTileProvider(int width, int height) {
        super(width, height);
    }

    @Override
    public abstract URL getTileUrl(int x, int y, int zoom);

    @Override
    public int getMaxLevel() {
        return 20;
    }

    @Override
    public int getMinLevel() {
        return 3;
    }
}
