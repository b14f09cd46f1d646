/*
 * Handles the server reply to a draft save for the multi-image publisher. On success it clears the
 * dirty flag, deletes the draft, stores the returned draftId and sampleId in the shared model and
 * switches the view from loading to progress. On failure it only hides loading and may show a
 * toast.
 */
package com.talvario.android.contribution.multiimage;

import com.alibaba.fastjson.JSONObject;
import com.talvario.network.interf.IRequestCallback;

class DraftSaveCallback extends IRequestCallback<JSONObject> {
    final MultiImageContributionPublisher publisher;
    final boolean reloadOnSuccess;
    final boolean showErrorToast;

    DraftSaveCallback(MultiImageContributionPublisher publisher, boolean reloadOnSuccess, boolean showErrorToast) {
        this.publisher = publisher;
        this.reloadOnSuccess = reloadOnSuccess;
        this.showErrorToast = showErrorToast;
    }

    @Override
    public void onError(Throwable throwable) {
        // The view is held by reference and may be gone; UI calls are then skipped, so the error
        // toast also needs a live view.
        if (publisher.viewRef != null && publisher.viewRef.get() != null) {
            publisher.viewRef.get().hideLoading();
            if (showErrorToast) {
                publisher.showToast2("保存草稿失败");
            }
        }
    }

    @Override
    public void onSuccess(JSONObject data) {
        publisher.dirty = false;
        publisher.deleteDraft();

        String draftId = data.getString("draftId");
        String sampleId = data.getString("sampleId");

        publisher.contributionContext.model.draftId = draftId;
        publisher.contributionContext.model.sampleId = sampleId;

        if (publisher.viewRef != null && publisher.viewRef.get() != null) {
            publisher.viewRef.get().hideLoading();
            publisher.viewRef.get().showProgress();
        }

        // Only when requested does the publisher finish and release after the ids are stored.
        if (reloadOnSuccess) {
            publisher.finishAndRelease();
        }
    }
}
