/*
 * Callbacks a pipeline owner receives: progress and completion per node, identified by its
 * Provider, errors wrapped as MediaPipelineException, and state transitions.
 */
package com.taobao.taopai.mediafw;

import javax.inject.Provider;

public interface MediaPipelineClient {
    void onNodeProgress(
            MediaPipeline media,
            Provider<? extends MediaNode> node,
            float progress
    );

    void onNodeComplete(
            MediaPipeline media,
            Provider<? extends MediaNode> node,
            int id
    );

    void onError(
            MediaPipeline media,
            MediaPipelineException cause
    );

    void onStateTransition(
            MediaPipeline media
    );
}
