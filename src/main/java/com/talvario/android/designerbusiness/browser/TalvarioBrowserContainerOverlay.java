/*
 * Gives the browser container a single overlay view and keeps its bottom bar in step with the
 * page. Every page start and every back navigation passes the new URL to updateBottomBar. The view
 * and the bar reference are created together on the first getOverlayView call, so URL updates that
 * arrive earlier find mBottomBar null and are ignored.
 */
package com.talvario.android.designerbusiness.browser;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.taobao.ihomed.R;
import com.talvario.android.designerbusiness.browser.itemdetail.ItemDetailManager;
import com.talvario.android.designerbusiness.browser.itemdetail.ItemDetailUtil;
import com.talvario.designerbrowser.interf.IBrowserContainerOverlay;

public class TalvarioBrowserContainerOverlay implements IBrowserContainerOverlay {

    private View mOverlayView;
    private TalvarioBrowserBottomBar mBottomBar;

    @Override
    public View getOverlayView(@NonNull ViewGroup parent) {
        // Inflated once and reused, so later calls return the same view even if the parent
        // differs; attachToRoot is false, leaving attachment to the container.
        if (mOverlayView == null) {
            mOverlayView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_browser_overlay, parent, false);
            mBottomBar = mOverlayView.findViewById(R.id.talvario_bottom_bar);
        }
        return mOverlayView;
    }

    @Override
    public void onPageStarted(String url) {
        updateBottomBar(url);
    }

    @Override
    public void onWebViewBack(String url) {
        updateBottomBar(url);
    }

    /**
     * Passes the item id to the bottom bar on item detail pages and hides it on other http(s) pages.
     */
    private void updateBottomBar(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String scheme = Uri.parse(url).getScheme();
        // Non-web URLs, such as a custom scheme or a file URL, leave the bar exactly as it was.
        if (!("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            return;
        }

        if (mBottomBar != null) {
            boolean isItemDetailLink = ItemDetailUtil.isItemDetailLink(url);
            // On a detail link the bar only receives the extracted id; this branch does not touch
            // its visibility.
            if (isItemDetailLink) {
                ItemDetailManager itemDetailManager = ItemDetailManager.getInstance();
                String itemId = itemDetailManager.getItemId(url);
                mBottomBar.setItemId(itemId);

            } else {
                // Any other http(s) page both hides the bar and resets it.
                mBottomBar.setVisibility(View.GONE);
                mBottomBar.reset();
            }
        }

    }


}
