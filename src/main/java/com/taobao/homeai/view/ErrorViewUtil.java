/*
 * Builds a network error view whose left button forwards clicks to the given refresh callback,
 * with the right button and the error-code line hidden; the error records the current URL.
 */
package com.taobao.homeai.view;

import android.content.Context;
import android.view.View;

import com.taobao.ihomed.R;
import com.taobao.uikit.extend.component.TBErrorView;
import com.taobao.uikit.extend.component.error.Error;

public class ErrorViewUtil {
    public static TBErrorView getNetworkErrorView(final Context mContext,final View.OnClickListener refreshCallback,String currUrl) {
        // A null context yields null, so callers must handle a missing view.
        if (mContext == null) return null;
        TBErrorView sysErrorView = new TBErrorView(mContext);
        Error error = Error.Factory.newError("ANDROID_SYS_NETWORK_ERROR", "\u7f51\u7edc\u9519\u8bef,\u8bf7\u7a0d\u540e\u518d\u8bd5");
        error.url = currUrl;

        sysErrorView.setError(error);
        sysErrorView.setButton(TBErrorView.ButtonType.BUTTON_LEFT, mContext.getString(R.string.click_refresh), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshCallback.onClick(v);

            }
        });
        sysErrorView.setButtonVisibility(TBErrorView.ButtonType.BUTTON_RIGHT, View.GONE);
        // 隐藏错误码
        if (sysErrorView.findViewById(R.id.uik_mapping_code) != null) {
            sysErrorView.findViewById(R.id.uik_mapping_code).setVisibility(View.GONE);
        }
        return sysErrorView;
    }
}
