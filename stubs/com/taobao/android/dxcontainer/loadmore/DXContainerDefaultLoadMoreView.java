/** Stand-in for the DinamicX container's DXContainerDefaultLoadMoreView: a plain text footer showing the load-more state. */
package com.taobao.android.dxcontainer.loadmore;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class DXContainerDefaultLoadMoreView extends TextView implements IDXContainerLoadMoreView {
    public DXContainerDefaultLoadMoreView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void setViewState(String text, int state) {
        setVisibility(state == 0 ? GONE : VISIBLE);
        setText(text);
    }
}
