package com.evrinex.valrinor.database.obj;

import java.io.Serializable;

/**
 * Where a product's 3D model is downloaded from: its geometry, its texture, both in one file,
 * and (for assemblies) the list of parts.
 */
public class ProductModel implements Serializable {
    public String geometryUrl;
    public String textureUrl;
    public String modelUrl;
    public String geometryTextureCompoundUrl;

    public String getGeometryUrl() {
        return geometryUrl;
    }

    public String getTextureUrl() {
        return textureUrl;
    }

    /** The one file holding both geometry and texture (the serialized model). */
    public String getGeometryTextureCompoundUrl() {
        return geometryTextureCompoundUrl;
    }

    public String getModelUrl() {
        return modelUrl;
    }
}
