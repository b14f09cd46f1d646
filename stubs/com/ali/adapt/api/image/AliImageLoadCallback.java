/** Stand-in for the adapter SDK's AliImageLoadCallback: told when an image download ends. */
package com.ali.adapt.api.image;

import android.graphics.drawable.BitmapDrawable;

public interface AliImageLoadCallback {
    void onDownloadSuccess(String url, BitmapDrawable drawable);

    void onDownloadFailed(String url);
}
