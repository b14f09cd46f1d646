package com.taobao.taopai.tracking;

/** Stand-in for the video engine's tracking of what the user adds to the composition. */
public interface CompositorTracker {
    void onAddEffectTrack();

    void onAddCaption();

    void onAddFilter();

    void onAddSticker();

    void updateBeautyData();

    void updateShapeData();
}
