/*
 * Declares two ways to share from an Activity; the full variant adds a business ID to the title,
 * text, image URL and link.
 */
package com.taobao.avplayer.common;

import android.app.Activity;

public interface IDWShareAdapter {
    void shareFull(Activity activity, String title, String text, String imageUrl, String url, String bizId);

    void shareSimple(Activity activity, String title, String text, String imageUrl, String url);
}
