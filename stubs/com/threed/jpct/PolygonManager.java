/** Stand-in for the jPCT 3D engine's PolygonManager: which texture each polygon of an object shows (no engine runs here). */
package com.threed.jpct;

import java.util.HashMap;
import java.util.Map;

public class PolygonManager {
    private final Map<Integer, Integer> textures = new HashMap<>();
    private int defaultTexture;

    void setDefaultTexture(int textureId) {
        defaultTexture = textureId;
        textures.clear();
    }

    public int getPolygonTexture(int polygon) {
        Integer id = textures.get(polygon);
        return id != null ? id : defaultTexture;
    }

    public boolean setPolygonTexture(int polygon, TextureInfo info) {
        textures.put(polygon, info.getTextureId());
        return true;
    }
}
