/*
 * Carries one catalog product's details as public fields, each with a getter. It is Serializable
 * along with its nested BoundingBox, so the whole item can be passed or stored as one object.
 * Fields stay null until set, and nothing here fills or checks them.
 */
package com.valrinor.talvario.catalog.models;

import com.evrinex.valrinor.database.obj.ProductModel;

import java.io.Serializable;

/**
 * A catalog product's details as the server gives them: names, vendor, pictures, 3D model, size
 * and drawing order (zIndex, as text).
 */
public class CatalogDetailItem implements Serializable {
    public String id;
    public String name;
    public String vendor;
    public String vendorUrl;
    public String vendorLink;
    public String productType;
    /**
     * Kept as text, so a caller wanting a number must parse it.
     */
    public String zIndex;
    public String[] image;
    public ProductModel model;
    public BoundingBox boundingBox;

    /** The product's size along the three axes. */
    public static class BoundingBox implements Serializable {
        /**
         * The three lengths stay 0 when no size was set.
         */
        public float xLen;
        public float yLen;
        public float zLen;

        public float getxLen() {
            return xLen;
        }

        public float getyLen() {
            return yLen;
        }

        public float getzLen() {
            return zLen;
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getVendor() {
        return vendor;
    }

    public String getVendorUrl() {
        return vendorUrl;
    }

    public String getVendorLink() {
        return vendorLink;
    }

    public String getProductType() {
        return productType;
    }

    public String getzIndex() {
        return zIndex;
    }

    /**
     * Returns the array itself, so changes to its elements change this item.
     */
    public String[] getImage() {
        return image;
    }

    public ProductModel getModel() {
        return model;
    }

    public BoundingBox getBoundingBox() {
        return boundingBox;
    }
}
