package com.valrinor.talvario.catalog.models;

import java.io.Serializable;

/**
 * One product of a catalog page as the server lists it: id, name, picture and brand logo.
 */
public class CatalogSimpleItem implements Serializable {
    public String id;
    public String name;
    public String image;
    public String vendorIcon;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getVendorIcon() {
        return vendorIcon;
    }
}
