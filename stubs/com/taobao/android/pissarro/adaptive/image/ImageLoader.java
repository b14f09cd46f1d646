/**
 * Stand-in for the pissarro image SDK's image loader interface.
 */
package com.taobao.android.pissarro.adaptive.image;

import android.widget.ImageView;

/** The host's image loader, registered in the Environment: loads a url for a listener (a) or into a view (b). */
public interface ImageLoader {

    void a(String url, ImageOptions options, ImageLoaderListener listener);

    void b(String url, ImageOptions options, ImageView imageView);

    default void load(String url, ImageOptions options, ImageLoaderListener listener) {
        a(url, options, listener);
    }

    default void display(String url, ImageOptions options, ImageView imageView) {
        b(url, options, imageView);
    }
}
