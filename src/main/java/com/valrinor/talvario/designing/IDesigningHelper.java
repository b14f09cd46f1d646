package com.valrinor.talvario.designing;

import android.graphics.Bitmap;

import com.evrinex.valrinor.database.obj.Product;

/**
 * The design screen as its designing presenter sees it: the parts of a design as they arrive, the
 * products downloaded for it, and the saving steps.
 */
public interface IDesigningHelper {

    void onBackgroundReady(Bitmap bitmap);

    void onSceneDataReady(String scene, String productsJson);

    void onMetaDataReady(String type, String roomType, String maskUrl, String description);

    void onDownloadBGFailure();

    void onProductReady(Product product);

    void onProductDownloadFailure();

    void onPrepareSave();

    void onSavingFailure();
}
