package com.valrinor.talvario.ar;

import com.evrinex.valrinor.database.obj.Product;

/**
 * The AR screen as its presenter sees it: told each product whose details have been downloaded.
 */
public interface IARHelper {

    void onCatalogReady(Product product);
}
