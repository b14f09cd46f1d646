package com.valrinor.talvario.catalog;

/**
 * The catalog screen as its presenter sees it: whether product details are fetched ahead, and
 * which product was picked.
 */
public interface ICatalogPageHelper {

    boolean isPreloadNeeded();

    void onCatalogClick(String catalogId);
}
