/**
 * Stand-in for the video SDK's feature hub (mafia; a plain stand-in): one per application, it lists
 * by kind (audio, beauty, filter, sticker, shape, subtitles, effect) the editor features its
 * resource service has delivered to this device; there is no such service here, so every list is
 * empty.
 */
package com.taobao.taopai.mafia;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class FeatureHub {

    private static FeatureHub instance;

    public static synchronized FeatureHub getInstance(Context context) {
        if (instance == null) {
            instance = new FeatureHub();
        }
        return instance;
    }

    public List<String> getAudio() {
        return Collections.emptyList();
    }

    public List<String> getBeauty() {
        return Collections.emptyList();
    }

    public List<String> getFilter() {
        return Collections.emptyList();
    }

    public List<String> getSticker() {
        return Collections.emptyList();
    }

    public List<String> getShape() {
        return Collections.emptyList();
    }

    public List<String> getSubtitles() {
        return Collections.emptyList();
    }

    public List<String> getEffect() {
        return Collections.emptyList();
    }
}
