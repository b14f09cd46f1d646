package com.evrinex.valrinor.interfaces;

import com.evrinex.valrinor.database.obj.Product;
import com.evrinex.valrinor.util.Scene;

/**
 * Told when a product's 3D model has been downloaded, with the scene model it is placed as.
 */
public interface OnDownloadCompletedListener {

    void onDownloadCompleted(Product product, Scene.Model originalModel);
}
