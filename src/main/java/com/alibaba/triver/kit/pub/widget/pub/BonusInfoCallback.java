/*
 * Handles the reply to a bonus-info request made for a bonus click listener. A failure shows a
 * retry toast. A success stores the info on the listener's bonus action, shows the tip popup,
 * passes the info to the title bar's more action, and refreshes the badges.
 */
package com.alibaba.triver.kit.pub.widget.pub;

import com.alibaba.triver.kit.api.network.CommonListener;
import com.alibaba.triver.kit.api.utils.TriverToastUtils;
import com.alibaba.triver.kit.pub.network.request.favor.BonusInfo;

class BonusInfoCallback implements CommonListener<BonusInfo,BonusInfo> {
    final BonusClickListener listener;

    BonusInfoCallback(BonusClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(String s, String s1, BonusInfo o) {
        TriverToastUtils.showToast(listener.bonusAction.context, "数据先生开小差了，请稍后再试");
    }

    @Override
    public void onSuccess(BonusInfo bonusInfo) {
        listener.bonusAction.bonusInfo = bonusInfo;
        listener.bonusAction.showTipPopup(listener.app, bonusInfo);
        PubMoreAction moreAction = listener.bonusAction.titleView.getAction(PubMoreAction.class);
        if (moreAction != null) {
            moreAction.updateBonusInfo(bonusInfo);
        }
        // This runs last because updateIconState reads the bonusInfo field assigned above, not the
        // argument.
        listener.bonusAction.updateIconState();
    }

}
