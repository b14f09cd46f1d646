/*
 * Click handler for the share-again button on single-item rows. It logs the click, runs an
 * authorization check and, once that succeeds, has the adapter open the SKU panel for the bound
 * entry.
 */
package com.talvario.designermine.sharehistory.rvadapter;

import android.view.View;

import com.talvario.android.designerbusiness.entry.DesignerItemEntry;
import com.talvario.android.designerbusiness.user.UserOpManager;
import com.talvario.utils.UTUtil;

class ShareAgainClickListener implements View.OnClickListener {
    final ShareHistoryNewAdapter adapter;
    final DesignerItemEntry entry;

    ShareAgainClickListener(ShareHistoryNewAdapter adapter, DesignerItemEntry entry) {
        this.adapter = adapter;
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        UTUtil.clickEventTrack("Page_recommendHistory", "recagainClick", null);
        // Commission source 3 goes through runAfterAllAuth and every other value through
        // runAfterAuth; both callbacks end in the same showSkuPanel call.
        if (entry.commissionSource == 3) {
            UserOpManager.getInstance().runAfterAllAuth(new CommissionSourceShareCallback(this));
        } else {
            UserOpManager.getInstance().runAfterAuth(new DefaultShareCallback(this));
        }
    }
}
