/*
 * Common type for tile sources; RVTileOverlayOptions.setTileProvider tells its kinds apart with
 * instanceof checks.
 */
package com.alibaba.ariver.commonability.map.sdk.api.model;

public class RVTileProvider {

    public RVTileProvider(int width, int height) {
    }
}
