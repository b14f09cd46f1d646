/** Stand-in for the jPCT 3D engine's TextureInfo: a texture id with the texture coordinates of a polygon's three corners (no engine runs here). */
package com.threed.jpct;

public class TextureInfo {
    private final int textureId;
    private final float[] coords;

    public TextureInfo(int textureId, float u0, float v0, float u1, float v1, float u2, float v2) {
        this.textureId = textureId;
        this.coords = new float[] {u0, v0, u1, v1, u2, v2};
    }

    public int getTextureId() {
        return textureId;
    }

    public float[] getCoords() {
        return coords.clone();
    }
}
