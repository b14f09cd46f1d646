/*
 * The contract a design-detail screen implements. Through it, the screen refreshes its detail,
 * comment and feed sections, sets page and comment loading states, ends load-more or marks that no
 * more data remains, shows or hides the contribution tip or error, and exposes its arguments
 * Bundle.
 */
package com.valrinor.hscommunity.detail.view;

import android.os.Bundle;

import com.allemex.businessimpl.common.view.HSLoadingView;
import com.valrinor.hstoolapi.model.ToolContestExtras;
import com.talvario.base.IBaseUI;

public interface IDesignDetailItemView extends IBaseUI {

    void finishLoadMore();

    void updateDetail();

    void updateCommentList();

    void updateFeedList(Boolean hasMore);

    void setLoadType(HSLoadingView.LoadType loadType);

    void setCommentLoadType(HSLoadingView.LoadType loadType);

    void setNoMoreData(boolean isNoMore);

    void showContributionTip(ToolContestExtras contestExtras);
    void hideContributionTip();
    void showContributionError();
    Bundle getArguments();
}
