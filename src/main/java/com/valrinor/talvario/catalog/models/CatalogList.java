package com.valrinor.talvario.catalog.models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of catalog products as the server lists them.
 */
public class CatalogList implements Serializable {
    public ArrayList<CatalogSimpleItem> items = new ArrayList<CatalogSimpleItem>();

    public ArrayList<CatalogSimpleItem> getItems() {
        return items;
    }
}
