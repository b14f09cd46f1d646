/*
 * Each getter reads one field of the attached CatalogSimpleItem and returns null while no data is
 * attached, so a cell read before attachData gets nulls instead of failing.
 */
package com.valrinor.talvario.catalog.models;

import com.valrinor.talvario.helpers.views.HSRecyclerViewItem;

/**
 * A product cell of the catalog grid (view type 1), showing a CatalogSimpleItem.
 */
public class CatalogDisplayItem extends HSRecyclerViewItem<CatalogSimpleItem> {
    public static final int TYPE_PRODUCT = 1;

    /**
     * The row type is fixed here, so an adapter picks this cell's layout by TYPE_PRODUCT.
     */
    public CatalogDisplayItem() {
        super(TYPE_PRODUCT);
    }

    public String getProductIcon() {
        return mData != null ? mData.getImage() : null;
    }

    public String getVendorIcon() {
        return mData != null ? mData.getVendorIcon() : null;
    }

    public String getProductName() {
        return mData != null ? mData.getName() : null;
    }
}
