/*
 * Runs after runAfterAllAuth succeeds for entries whose commission source is 3, then asks the
 * owning adapter to open the SKU panel for the clicked entry.
 */
package com.talvario.designermine.sharehistory.rvadapter;

import com.talvario.android.designerbusiness.user.UserCallback;

class CommissionSourceShareCallback implements UserCallback {
    final ShareAgainClickListener listener;

    CommissionSourceShareCallback(ShareAgainClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        listener.adapter.showSkuPanel(listener.entry);
    }
}
