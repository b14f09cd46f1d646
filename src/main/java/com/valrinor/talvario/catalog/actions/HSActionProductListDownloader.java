/*
 * Downloads a paged product catalog for a category and search keyword, and merges each page into
 * one list that is reported to the action's listener. download decides whether a request is
 * needed, and it may answer straight from a static cache. Otherwise it starts a network task whose
 * response comes back through setResult under a fixed key. setResult parses the JSON, stores it as
 * the first page or appends it to the current list, and passes the shared list to afterAction.
 */
package com.valrinor.talvario.catalog.actions;

import com.evrinex.valrinor.interfaces.Changeable;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.valrinor.talvario.catalog.models.CatalogList;
import com.valrinor.talvario.helpers.debug.DebugUtilities;
import com.valrinor.talvario.helpers.misc.HSAction;
import com.valrinor.talvario.helpers.network.GetPlistItemTask;
import com.valrinor.talvario.helpers.network.HSServerAPIParams;
import com.talvario.appinfo.AppGlobals;

/**
 * 下载目录
 *
 */
public class HSActionProductListDownloader extends HSAction implements Changeable {

    /**
     * Accumulated result across pages: the first parsed page becomes this object, and later pages
     * are appended to its item list, so it grows with each downloadMore.
     */
    public CatalogList mItems = null;
    /**
     * Static, so shared by all instances; after each successful parse it points at the very same
     * object as mItems.
     */
    public static CatalogList sCatalogListCache;

    /**
     * Together with mSearchKey this holds the last query; since both start empty, a first
     * download("", 0, "", …) counts as a repeat and returns false.
     */
    public String mCategoryId = "";
    public String mSearchKey = "";

    public HSActionProductListDownloader(final IActionStateListener actionStateListener) {
        preAction(actionStateListener);
    }

    @Override
    public void setResult(final Object result, final String key) {
        // Only the response tagged with the key that download passes to startTask is handled;
        // results under any other key are ignored.
        if ("get_miniproducts_by_category_url".equals(key)) {
            if (result == null) {
                afterAction(false);
                DebugUtilities.triggerException();
                return;
            }
            final Gson gson = new Gson();
            try {
                // The result is cast to String, so a non-String result would throw
                // ClassCastException, which this catch does not handle.
                CatalogList items = gson.fromJson((String) result, CatalogList.class);
                if(mItems == null) {
                    mItems = items;
                } else {
                    mItems.getItems().addAll(items.getItems());
                }
                sCatalogListCache = mItems;
                afterAction(true, sCatalogListCache);
            } catch (final JsonSyntaxException exception) {
                afterAction(false);
                exception.printStackTrace();
                DebugUtilities.triggerException();
            }
        }
    }

    /**
     * Downloads more catalogs.
     *
     * @param limit the offset to continue from.
     */
    public void downloadMore(final int limit) {
        // Reuses the stored query and bypasses the cache; because the query is unchanged, an
        // offset of 0 here starts nothing.
        download(mCategoryId, limit, mSearchKey, false);
    }

    /**
     * Downloads catalogs.
     *
     * @param categoryId The ID of the category to download.
     * @return True if a request was started.
     */
    public boolean download(final String categoryId, final int offset, final String keyword, final boolean useCache) {
        // A repeat of the same category and keyword at offset 0 starts no request. A new category
        // or keyword empties the current list first, and drops the static cache that shares it.
        if(mCategoryId.equals(categoryId) && mSearchKey.equals(keyword)) {
            if(offset == 0) {
                return false;
            }
        } else {
            mCategoryId = categoryId;
            mSearchKey = keyword;
            if(mItems != null) {
                mItems.getItems().clear();
                sCatalogListCache = null;
            }
        }

        if (useCache) {
            // With useCache, mItems is replaced by the cache even when it is null; a null cache
            // then falls through to a request, and the next parse starts a fresh list.
            mItems = sCatalogListCache;
            if (mItems != null) {
                afterAction(true, mItems);
                return false;
            }
        }

        HSServerAPIParams serverAPIParams = new HSServerAPIParams()
                .addOffset(offset)
                .addLimit()
                .addLanguage()
                .addTenant()
                .addDescOrder()
                .add("f", "c")
                .add("categoriesIds", categoryId)
                .add("t", keyword)
                .add("sort", "rank")
                .add("attributeIds", "attr-support-platform_attr-support-platform-mobile");
        // The response returns asynchronously through setResult with the key
        // "get_miniproducts_by_category_url".
        checkError(GetPlistItemTask.startTask(this, AppGlobals.getApplication(),
                "https://global-api.valrinor.com/global-taurus/app/model/search?tenant=hsm&l=en_US&treeId=front-category-root-hsm&categoriesIds={{categoriesIds}}&attributeIds=attr-support-platform_attr-support-platform-mobile",
                "get_miniproducts_by_category_url", null, null, null, serverAPIParams.toGet()));
        return true;
    }
}
