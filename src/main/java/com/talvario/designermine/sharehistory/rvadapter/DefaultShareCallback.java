/*
 * Runs after runAfterAuth succeeds for entries with any other commission source, then asks the
 * owning adapter to open the SKU panel for the clicked entry.
 */
package com.talvario.designermine.sharehistory.rvadapter;

import com.talvario.android.designerbusiness.user.UserCallback;

class DefaultShareCallback implements UserCallback {
    final ShareAgainClickListener listener;

    DefaultShareCallback(ShareAgainClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess() {
        listener.adapter.showSkuPanel(listener.entry);
    }
}
