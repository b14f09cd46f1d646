/** Stand-in for the Tangram layout engine's IInnerImageSetter: loads an image address into an image view. */
package com.tmall.wireless.tangram3.util;

import android.widget.ImageView;

public interface IInnerImageSetter {
    <IMAGE extends ImageView> void doLoadImageUrl(IMAGE imageView, String url);
}
