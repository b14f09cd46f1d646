/** Stand-in for the Dinamic template engine's ViewResult: the view made or bound, and whether that worked. */
package com.taobao.android.dinamic.view;

import android.view.View;

public class ViewResult {
    private final View view;
    private final boolean renderSuccess;
    private final boolean bindDataSuccess;

    public ViewResult(View view, boolean renderSuccess, boolean bindDataSuccess) {
        this.view = view;
        this.renderSuccess = renderSuccess;
        this.bindDataSuccess = bindDataSuccess;
    }

    public View getView() {
        return view;
    }

    public boolean isRenderSuccess() {
        return renderSuccess;
    }

    public boolean isBindDataSuccess() {
        return bindDataSuccess;
    }
}
