/*
 * Saves, reads and removes contribution drafts in the app's default cache, keyed by the draft id
 * with the prefix "designer_contribution_"; getDraft casts whatever is stored under that key to
 * ContributionModel.
 */
package com.talvario.android.contribution.draft;

import com.talvario.android.contribution.model.ContributionModel;
import com.talvario.cache.CacheManager;

/**
 * @desc:投稿草稿中心，草稿的持久化
 */
public class ContributionDraftCenter {

    public static void saveDraft(ContributionModel model, String draftId) {
        CacheManager.getDefaultCache().put("designer_contribution_" + draftId, model);
    }

    public static ContributionModel getDraft(String draftId) {
        return (ContributionModel) CacheManager.getDefaultCache().get("designer_contribution_" + draftId);
    }

    public static void clearDraft(String draftId) {
        CacheManager.getDefaultCache().remove("designer_contribution_" + draftId);
    }


}
