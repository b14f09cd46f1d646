package com.valrinor.talvario.document.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A product placed in a design, as its shopping list shows it.
 */
public class HSShoppingListProduct implements Serializable {
    public String productId;
    public String brandName;
    public String title;
    public String vendorUrl;
    public String vendorThumb;
    public String price;
    public ArrayList<String> images = new ArrayList<String>();
}
