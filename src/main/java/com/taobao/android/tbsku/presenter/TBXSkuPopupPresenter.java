/*
 * Shows the SKU view by adding it to the root container of a TBXSkuActivity, and dismisses it by
 * finishing that activity.
 */
package com.taobao.android.tbsku.presenter;

import android.content.Context;

import com.taobao.android.sku.presenter.AliXSkuPopupPresenter;
import com.taobao.android.tbsku.TBXSkuActivity;

public class TBXSkuPopupPresenter extends AliXSkuPopupPresenter {

    public TBXSkuPopupPresenter(Context context) {
        super(context);
    }


    @Override
    public void show() {
        // Any failure, including a context that is not a TBXSkuActivity, is swallowed, so the call
        // does nothing.
        try {
            ((TBXSkuActivity) context).addSkuInRootContainer(skuView);
        } catch (Throwable t) {
        }
    }

    @Override
    public void dismiss() {
        try {
            ((TBXSkuActivity) context).finish();
        } catch (Throwable t) {
        }
    }
}
