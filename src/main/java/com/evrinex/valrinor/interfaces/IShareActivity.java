/*
 * Contract for querying change state and for obtaining or attaching a share image.
 */
package com.evrinex.valrinor.interfaces;

import android.content.Intent;
import android.graphics.Bitmap;

public interface IShareActivity {

    boolean isSomethingChanged();

    Bitmap getBitmapOfShareImage();

    boolean addImageToShareIntent(Intent shareIntent);
}
