/** Stand-in for the adapter SDK's AliImageLoadAdaptService: the image-loading service the host app provides to SDKs. */
package com.ali.adapt.api.image;

import android.content.Context;
import android.widget.ImageView;

public interface AliImageLoadAdaptService {
    void downloadImage(Context context, String imageUrl, AliImageLoadCallback callback);

    void downloadImage(Context context, String imageUrl, int width, int height, AliImageLoadCallback callback);

    void bindImage(ImageView imageView, String url);

    void bindImage(ImageView imageView, String url, int defaultDrawableId);

    void bindImage(ImageView imageView, String url, int defaultDrawableId, AliImageBindCallback callback);

    void bindImage(ImageView imageView, String url, int defaultDrawableId, int width, int height);

    void bindImage(ImageView imageView, String url, int defaultDrawableId, int width, int height, AliImageBindCallback callback);
}
