/*
 * Lists the calls a publish screen must handle: showing and hiding progress, closing, and showing
 * success, failure or a failure description.
 */
package com.talvario.android.contribution.multiimage;

import com.talvario.android.contribution.task.ContributionOnlineCheck;

public interface IPublishView extends ContributionOnlineCheck.IView{
    void showProgress();
    void hideProgress();
    @Override
    void finish();
    void showPublishFailureDescription();
    void showPublishSuccess();
    void showPublishFailure();
}
