/** Stand-in for the AliX sku library's AliXSkuPopupPresenter: shows the sku view the engine made (skuView) for a screen (context), and hides it. */
package com.taobao.android.sku.presenter;

import android.content.Context;
import android.view.View;

public class AliXSkuPopupPresenter {
    protected Context context;
    protected View skuView;

    public AliXSkuPopupPresenter(Context context) {
        this.context = context;
    }

    public void setSkuView(View skuView) {
        this.skuView = skuView;
    }

    public void show() {
    }

    public void dismiss() {
    }
}
