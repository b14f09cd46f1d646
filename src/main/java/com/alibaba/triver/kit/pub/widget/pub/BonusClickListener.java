/*
 * Handles taps on the task entry button: logs each tap and, unless PubBonusAction's tip popup is
 * already open, refetches bonus info with autoUpload true, handing the reply to BonusInfoCallback.
 */
package com.alibaba.triver.kit.pub.widget.pub;

import android.util.Pair;
import android.view.View;

import com.alibaba.triver.kit.api.TinyApp;
import com.alibaba.triver.kit.api.utils.CommonUtils;

/**
 * 任务入口点击：埋点、防止重复点击并拉取任务信息
 */
class BonusClickListener implements View.OnClickListener {
    final PubBonusAction bonusAction;
    final TinyApp app;

    BonusClickListener(PubBonusAction bonusAction, TinyApp app) {
        this.bonusAction = bonusAction;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        bonusAction.taskEntryButton.setEnabled(false);
        // The button stays disabled for 1000 ms until ReenableClickRunnable turns it back on, so
        // repeated taps in that second are dropped.
        bonusAction.taskEntryButton.postDelayed(new ReenableClickRunnable(this), 1000);
        //点击任务入口
        CommonUtils.g(bonusAction.page, "TaskNavButton", new Pair<String, String>("miniapp_object_type", bonusAction.page.b() ? "index" : "subpage"));
        if (bonusAction.isTipPopupShowing()) {
            return;
        }
        bonusAction.fetchBonusInfo(app, true, new BonusInfoCallback(this));
    }
}
