/*
 * Actions an editing activity exposes to feature fragments, such as replaying the video and
 * toggling raw audio.
 */
package com.taobao.taopai.business.edit;

import android.widget.FrameLayout;

import com.taobao.taopai.TPEditVideoInfo;

public interface EditorHost {
    FrameLayout getTextEditorLayer();

    void toReplayVideo();

    void onCutFinish(TPEditVideoInfo info, boolean newFile);

    void audioToggle(boolean useRawAudio);
}
