package com.evrinex.valrinor.interfaces;

/**
 * Told by the room renderer after a product was put into the scene, after every product of a
 * loaded design is drawn, and when a product could not be loaded.
 */
public interface OnAfterProductAddedListener {

    void onAfter();

    void onAllProductsRenderCompleted();

    void onProductLoadingError();
}
