/*
 * Gson target for an assembly's model JSON: a "Products" array whose entries each carry an id.
 * @Keep keeps these names through shrinking, so reflection can still match them.
 */
package com.evrinex.valrinor.database.obj;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class ProductModelDetail {
    /**
     * Capitalized to match the JSON key, because Gson maps by field name.
     */
    private ArrayList<ProductSimple> Products;

    public ArrayList<ProductSimple> getProducts() {
        return Products;
    }

    public void setProducts(ArrayList<ProductSimple> output) {
        Products = output;
    }

    public static class Position
    {
    }

    public static class ProductSimple
    {
        public String id;
    }
}
