/*
 * Handles the server reply to a draft save for a mixed-scene contribution: it tracks success or
 * failure, and on success stores the returned ids, clears the modified flag, updates the view and
 * optionally destroys the contribution.
 */
package com.talvario.android.contribution.mixscene;

import com.alibaba.fastjson.JSONObject;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.utils.UTUtil;

/**
 * 保存草稿回调封装
 *
 */
class SaveDraftCallback extends IRequestCallback<JSONObject> {
    final MixSceneContribution contribution;
    final boolean destroyOnSuccess;
    final boolean showErrorToast;

    /**
     * 创建保存草稿回调
     *
     * @param destroyOnSuccess 草稿保存成功后是否销毁发稿器
     * @param showErrorToast 保存失败时是否提示
     */
    SaveDraftCallback(MixSceneContribution contribution, boolean destroyOnSuccess, boolean showErrorToast) {
        this.contribution = contribution;
        this.destroyOnSuccess = destroyOnSuccess;
        this.showErrorToast = showErrorToast;
    }

    @Override
    public void onError(Throwable throwable) {
        UTUtil.clickEventTrack("Page_contributionPublish", "saveFail", null);
        // Failure is always tracked; the toast appears only when the caller asked for it.
        if (showErrorToast) {
            contribution.hideLoadingAndShowToast("保存草稿失败");
        }
    }

    @Override
    public void onSuccess(JSONObject data) {
        UTUtil.clickEventTrack("Page_contributionPublish", "saveSuccess", null);
        contribution.deleteDraft();

        // getString yields null for a missing key, so an absent id overwrites the stored one with
        // null.
        String draftId = data.getString("draftId");
        String sampleId = data.getString("sampleId");
        //更新调用成功的返回值
        contribution.context.model.draftId = draftId;
        contribution.context.model.sampleId = sampleId;

        contribution.modified = false;
        // Both viewRef and what it returns may be null, so the view is touched only when both are
        // present.
        if (contribution.viewRef != null && contribution.viewRef.get() != null) {
            contribution.viewRef.get().hideLoading();
            contribution.viewRef.get().showToast("保存成功");
        }

        // Destroy runs last, after the model and view are updated.
        if (destroyOnSuccess) {
            contribution.destroy();
        }
    }
}
