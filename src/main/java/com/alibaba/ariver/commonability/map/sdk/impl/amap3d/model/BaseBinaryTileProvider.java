/*
 * Empty abstract base that subclasses extend to implement the AMap TileProvider interface.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.amap3d.model;

import com.amap.api.maps.model.TileProvider;

public abstract class BaseBinaryTileProvider implements TileProvider {

}
