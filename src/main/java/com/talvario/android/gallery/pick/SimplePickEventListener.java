/*
 * Implements IMediaPickClient.EventListener with empty bodies for all three callbacks, so a
 * subclass overrides only the ones it needs and the rest do nothing.
 */
package com.talvario.android.gallery.pick;

import com.taobao.android.mediapick.IMediaPickClient;
import com.taobao.android.mediapick.media.Media;

/**
 * description：用于统一判空的 默认的监听器
 */
public class SimplePickEventListener implements IMediaPickClient.EventListener {

    @Override
    public void a(Media media, int finalCount) {

    }

    @Override
    public void b(Media media, int finalCount) {

    }

    @Override
    public void c(Media media, int position) {

    }
}
