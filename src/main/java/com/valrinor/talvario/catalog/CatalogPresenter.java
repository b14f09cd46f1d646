/*
 * Drives a product catalog screen. It builds the view, sends search text to the product list
 * downloader, and passes the returned list to the view through the action listener callbacks. The
 * loaded items are kept in mData, which the click handler and the prefetch logic both read, so
 * they only work once a successful download has set it. When the helper asks for preloading, a
 * scroll listener requests detail records for a window of up to seven items. Each detail that
 * carries a model then starts a download of that model's geometry and texture.
 */
package com.valrinor.talvario.catalog;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrinex.valrinor.ar.DownloadUtils;
import com.evrinex.valrinor.database.obj.ProductModel;
import com.evrinex.valrinor.util.AppCache;
import com.evrinex.valrinor.util.GlobalProperties;
import com.valrinor.talvario.catalog.actions.HSActionCatalogDetailDownloader;
import com.valrinor.talvario.catalog.actions.HSActionProductListDownloader;
import com.valrinor.talvario.catalog.models.CatalogDetailItem;
import com.valrinor.talvario.catalog.models.CatalogList;
import com.valrinor.talvario.catalog.models.CatalogSimpleItem;
import com.valrinor.talvario.catalog.views.CatalogView;
import com.valrinor.talvario.helpers.analytics.V1AnalyticsUtils;
import com.valrinor.talvario.helpers.debug.DebugUtilities;
import com.valrinor.talvario.helpers.misc.HSAction;
import com.valrinor.talvario.helpers.misc.HSPresenter;
import com.valrinor.talvario.helpers.views.ILoadMoreHandler;
import com.talvario.android.designer.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class CatalogPresenter extends HSPresenter implements HSAction.IActionStateListener, View.OnClickListener, ILoadMoreHandler {

    public CatalogView mView;
    public HSActionProductListDownloader mDownloader;
    /**
     * Created on the first fetch call and reused by later calls.
     */
    public HSActionCatalogDetailDownloader mDetailDownloader = null;
    public ICatalogPageHelper mHelper;

    public CatalogPresenter(ICatalogPageHelper helper) {
        this.mDownloader = new HSActionProductListDownloader(this);
        this.mView = new CatalogView();
        this.mHelper = helper;
    }

    /**
     * Null until the first successful list download, and replaced with the new list on each later
     * success.
     */
    public ArrayList<CatalogSimpleItem> mData;

    public View createView(Context context) {
        View root = mView.createUIView(context, this, this);
        initializeSearchView();

        if (mHelper.isPreloadNeeded()) {
            // Preload the models of the items around the first visible position
            mView.listenRecyclerViewScrollChanged(new RecyclerView.OnScrollListener() {

                // First visible position recorded by onScrolled, -1 until the first scroll event
                // arrives.
                public int mLastStart = -1;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        if (mData != null && !mData.isEmpty()) {
                            // Clamps the window to the list. For example, with mLastStart 10 and
                            // 12 items, start is 10 and end is min(17, 12) = 12, so items 10 and
                            // 11 are fetched. With mLastStart -1, start becomes 0 and end is
                            // min(6, size).
                            int start = Math.min(mLastStart, mData.size() - 1);
                            start = start < 0 ? 0 : start;
                            int end = Math.min(mLastStart + 7, mData.size());
                            fetch(start, end);
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // While no position has been recorded yet or the list sits at its top, every
                    // scroll event requests the first seven items again. Fetch skips any item that
                    // no longer needs downloading.
                    if (mData != null && (mLastStart == -1 || mLastStart == 0)) {
                        fetch(0, Math.min(7, mData.size()));
                    }
                    // The cast throws ClassCastException if the RecyclerView uses a layout manager
                    // other than GridLayoutManager.
                    int start = ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if (start != mLastStart) {
                        mLastStart = start;
                    }
                }
            });
        }
        return root;
    }


    public void updateProductsView(String result, String text, boolean isRecommended) {
        // Java guarantees UTF-8 support, so the catch does not run in practice; if it did, the
        // unencoded text would be sent.
        try {
            text = URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The waiting bar and the scroll back to the top happen only when the downloader accepts
        // the request.
        if (mDownloader.download(result, 0, text, isRecommended)) {
            mView.showWaitingBar();
            mView.scrollToPosition(0);
        }
    }

    public void scrollToLastPosition() {
        // Set by onClick, so a position of 0 is never restored.
        int position = GlobalProperties.scrollTop;

        if (position > 0) {
            mView.scrollToPosition(position);
        }
    }

    public void clearSearchEdtValue() {
        mView.clearSearchEdtValue();
    }

    @Override
    public void onActionSucceed(Object data) {
        // A null result leaves both the previous data and the view unchanged.
        CatalogList catalogList = (CatalogList) data;
        if (null != catalogList) {
            mData = catalogList.getItems();
            mView.updateData(mData);
        }
    }

    @Override
    public void onActionFailure() {
        mView.showErrorData();
    }

    @Override
    public void onClick(View v) {
        // The tag must hold an Integer; if it is missing, unboxing it throws a
        // NullPointerException.
        int index = (int) v.getTag(R.id.view_tag_index);
        if (v.getId() == R.id.product_content_container) {
            if (index >= mData.size()) {
                DebugUtilities.triggerException();
                return;
            }

            CatalogSimpleItem item = mData.get(index);
            mHelper.onCatalogClick(item.getId());
            // Rounds the index down to a multiple of three, so index 7 is saved as 6.
            // scrollToLastPosition later scrolls back to that position.
            GlobalProperties.scrollTop = index - index % 3;
            V1AnalyticsUtils.trackEvent("Product_Added", "Product_Id",
                    item.getId());
        }

    }

    @Override
    public void loadMoreData(int offset) {
        mDownloader.downloadMore(offset);
    }

    public final void initializeSearchView() {
        // A search sends the key without a category and records it in AppCache, clearing the
        // cached default category id.
        mView.setSearchViewAction(searchKey -> {
            updateProductsView("", searchKey, false);
            AppCache.cachedSearchKey = searchKey;
            AppCache.cachedDefaultCategoryId = "";
            V1AnalyticsUtils.trackEvent("Search",
                    "Keywords", searchKey);
        });
    }

    public final void fetch(int start, int end) {
        // The listener attached here ignores failures and any null detail.
        if (mDetailDownloader == null) {
            mDetailDownloader = new HSActionCatalogDetailDownloader(new HSAction.IActionStateListener() {
                @Override
                public void onActionSucceed(Object data) {
                    CatalogDetailItem item = (CatalogDetailItem) data;
                    if (item == null) {
                        return;
                    }
                    ProductModel model = item.getModel();
                    String id = item.getId();

                    if (model != null) {
                        DownloadUtils.getInstance().downloadModel(
                                id, model.getGeometryUrl(), model.getTextureUrl(), null);
                    }
                }

                @Override
                public void onActionFailure() {

                }
            });
        }

        // The break stops the loop when end runs past the list. The loop requires mData to be
        // non-null.
        for (int i = start; i < end; i++) {
            if (i >= mData.size()) {
                break;
            }
            CatalogSimpleItem item = mData.get(i);
            if (DownloadUtils.getInstance().needDownloading(item.getId())) {
                mDetailDownloader.download(item.getId(), false);
            }
        }

    }
}
