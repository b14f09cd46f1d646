/*
 * Fetches catalog detail for an id and hands the Product built from it to the IARHelper. A single
 * downloader is created on the first request and reused afterwards.
 */
package com.valrinor.talvario.ar;

import com.evrinex.valrinor.database.obj.Product;
import com.valrinor.talvario.catalog.actions.HSActionCatalogDetailDownloader;
import com.valrinor.talvario.catalog.models.CatalogDetailItem;
import com.valrinor.talvario.helpers.misc.HSAction;

public class ARPresenter {

    public IARHelper mHelper;

    public ARPresenter(IARHelper helper) {
        mHelper = helper;
    }

    /**
     * Created lazily and then shared, so every later downloadCatalog call reports through the same
     * listener.
     */
    public HSActionCatalogDetailDownloader mCatalogDownloader = null;
    public void downloadCatalog(String catalogId) {
        if (mCatalogDownloader == null) {
            mCatalogDownloader = new HSActionCatalogDetailDownloader(new HSAction.IActionStateListener() {
                @Override
                public void onActionSucceed(Object data) {
                    // Results that arrive after mHelper has been cleared are dropped.
                    if (mHelper == null) {
                        return;
                    }

                    // The result is cast to CatalogDetailItem and converted through
                    // Product.fromCatalog before it reaches the helper.
                    mHelper.onCatalogReady(Product.fromCatalog((CatalogDetailItem) data));
                }

                @Override
                public void onActionFailure() {

                }
            });
        }
        mCatalogDownloader.download(catalogId, false);
    }

}
