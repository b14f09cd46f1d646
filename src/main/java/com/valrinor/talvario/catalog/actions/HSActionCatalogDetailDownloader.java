/*
 * Loads the detail record for one catalog item, trying the disk cache first and falling back to a
 * network request. download stores the id, parses any cached text through handleResult, and starts
 * a request only when the cache yields nothing usable. The reply arrives in setResult, which
 * caches the raw text under that id and parses it again. handleResult reports success to the
 * listener given at construction, passing the parsed item, and reports failure only for network
 * data, so a cache miss stays silent.
 */
package com.valrinor.talvario.catalog.actions;

import com.evrinex.valrinor.ValriNorApplication;
import com.evrinex.valrinor.interfaces.Changeable;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.valrinor.talvario.catalog.models.CatalogDetailItem;
import com.valrinor.talvario.helpers.cache.DiskLruCacheCatalog;
import com.valrinor.talvario.helpers.debug.DebugUtilities;
import com.valrinor.talvario.helpers.misc.HSAction;
import com.valrinor.talvario.helpers.network.GetPlistItemTask;
import com.valrinor.talvario.helpers.network.HSResponseItem;
import com.talvario.appinfo.AppGlobals;

import java.lang.reflect.Type;

public class HSActionCatalogDetailDownloader extends HSAction implements Changeable {
    /**
     * Id from the latest download call; setResult uses it as the cache key, so it must not change
     * while a request is in flight.
     */
    public String mCatalogId = "";
    public final DiskLruCacheCatalog mDiskCache = new DiskLruCacheCatalog();

    public HSActionCatalogDetailDownloader(IActionStateListener actionStateListener) {
        preAction(actionStateListener);
    }

    @Override
    public void setResult(final Object result, final String key) {
        // Replies for any other request key are ignored.
        if (!"get_productById".equals(key)) {
            return;
        }
        if (result == null) {
            afterAction(false);
            DebugUtilities.triggerException();
            return;
        }

        mDiskCache.cacheContent((String) result, mCatalogId);
        handleResult((String) result, false);
    }

    /**
     * Downloads the detail info of an item.
     *
     * @param catalogId The id of the item.
     * @param forceSync Whether to run the request synchronously.
     *
     */
    public void download(final String catalogId, final boolean forceSync) {
        mCatalogId = catalogId;

        // A cache hit notifies the listener here and ends the call; a miss or unparsable cache
        // text returns false without notifying anyone.
        final boolean isSuccessfully = handleResult(mDiskCache.loadContent(catalogId), true);
        if (isSuccessfully) {
            return;
        }

        if (forceSync) {
            GetPlistItemTask.startSyncTask(this, AppGlobals.getApplication(),
                    "https://global-api.valrinor.com/global-modelbff/api/rest/v2.0/product/{{ID}}?t=hsm",
            "get_productById", new String[]{"{{ID}}"}, new String[]{catalogId}, "", "", checkError(null));
        }
        else {
            checkError(GetPlistItemTask.startTask(this, ValriNorApplication.getApp(),
                    "https://global-api.valrinor.com/global-modelbff/api/rest/v2.0/product/{{ID}}?t=hsm", "get_productById",
                    new String[]{"{{ID}}"}, new String[]{catalogId}, "", ""));
        }
    }

    /**
     * Gson returns null for null or empty input, which lands in the else branch rather than the
     * catch. isFromCache decides whether such a failure is reported, so the cache probe can fail
     * quietly before the network fallback.
     */
    public final boolean handleResult(final String data, final boolean isFromCache) {
        final Gson gson = new Gson();
        boolean isSuccessfully = true;

        try {
            Type responseType = new TypeToken<HSResponseItem<CatalogDetailItem>>() {}.getType();
            HSResponseItem<CatalogDetailItem> response = gson.fromJson(data, responseType);
            if(response != null) {
                afterAction(true, response.item);
            } else {
                isSuccessfully = false;
                if (!isFromCache) {
                    afterAction(false);
                }
            }
        } catch (final JsonSyntaxException exception) {
            isSuccessfully = false;

            if (!isFromCache) {
                afterAction(false);
                exception.printStackTrace();
                DebugUtilities.triggerException();
            }
        }

        return isSuccessfully;
    }
}
