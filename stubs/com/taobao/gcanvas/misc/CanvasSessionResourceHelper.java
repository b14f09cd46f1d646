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
}
