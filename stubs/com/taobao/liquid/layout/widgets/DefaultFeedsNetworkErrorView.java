/** Stand-in for the Liquid container library's DefaultFeedsNetworkErrorView: the native cell shown when loading more of a feed failed (a centred line of text). */
package com.taobao.liquid.layout.widgets;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.taobao.liquid.layout.renderservice.INativeComponent;
import com.tmall.wireless.tangram3.dataparser.concrete.ComponentInfo;

public class DefaultFeedsNetworkErrorView implements INativeComponent {
    @Override
    public View createView(Context context, ViewGroup parent, ComponentInfo cellInfo) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 24, 0, 24);
        view.setTextColor(0xFFFF5000);
        view.setText("Network error, pull to retry");
        return view;
    }

    @Override
    public boolean mountView(JSONObject data, View view) {
        return true;
    }

    @Override
    public void unMountView(JSONObject data, View view) {
    }
}
