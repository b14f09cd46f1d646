package com.taobao.gcanvas.misc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the canvas engine's CanvasSessionResourceHelper: the images each canvas session has been given, by session key. */
public class CanvasSessionResourceHelper {
    private static final Map<String, List<CanvasImageResource>> IMAGES = new HashMap<>();

    public static synchronized void putImages(String sessionKey, List<CanvasImageResource> images) {
        if (sessionKey == null || images == null) {
            return;
        }
        List<CanvasImageResource> kept = IMAGES.get(sessionKey);
        if (kept == null) {
            kept = new ArrayList<>();
            IMAGES.put(sessionKey, kept);
        }
        kept.addAll(images);
    }

    /** Keeps one image for the session, replacing one kept under the same key; false without a session key or an image. */
    public static synchronized boolean putImage(String sessionKey, CanvasImageResource image) {
        if (sessionKey == null || image == null || image.image == null) {
            return false;
        }
        List<CanvasImageResource> kept = IMAGES.get(sessionKey);
        if (kept == null) {
            kept = new ArrayList<>();
            IMAGES.put(sessionKey, kept);
        }
        for (int i = 0; i < kept.size(); i++) {
            if (kept.get(i).key.equals(image.key)) {
                kept.set(i, image);
                return true;
            }
        }
        kept.add(image);
        return true;
    }

    /** The session's image under the key (the newest when given twice), or null; the last argument (the engine's lookup flags) changes nothing here. */
    public static synchronized CanvasImageResource getImage(String sessionKey, String key, int flags) {
        List<CanvasImageResource> kept = IMAGES.get(sessionKey);
        if (kept == null || key == null) {
            return null;
        }
        for (int i = kept.size() - 1; i >= 0; i--) {
            if (key.equals(kept.get(i).key)) {
                return kept.get(i);
            }
        }
        return null;
    }
}
