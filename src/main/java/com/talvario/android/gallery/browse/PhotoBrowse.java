/*
 * Launches the browse screen and defines the intent keys and the transition name that the browse
 * classes share.
 */
package com.talvario.android.gallery.browse;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class PhotoBrowse {

    public static final String KEY_BROWSE_GALLERY_DATA = "__KEY_BROWSE_GALLERY_DATA";
    public static final String KEY_BROWSE_GALLERY_TRANSITION = "__KEY_BROWSE_GALLERY_TRANSITION";
    public static final String KEY_BROWSE_GALLERY_POSITION = "__KEY_BROWSE_GALLERY_POSITION";
    /**
     * Set as the transition name on the entry page's image view.
     */
    public static final String TRANSITION_NAME_BROWSE = "__TRANSITION_NAME_BROWSE";

    public static void start(@NonNull Context context, List<String> urls, int position) {
        Intent intent = new Intent(context, BrowseGalleryActivity.class);
        // The extra needs an ArrayList, so the input is copied into one; a null list becomes an
        // empty one.
        ArrayList<String> params = new ArrayList<>();
        if (urls != null) {
            params.addAll(urls);
        }
        intent.putStringArrayListExtra(KEY_BROWSE_GALLERY_DATA, params);
        // Passed through without checks; BrowseGalleryModel reads it back with a default of 0.
        intent.putExtra(KEY_BROWSE_GALLERY_POSITION, position);
        context.startActivity(intent);
    }
}
