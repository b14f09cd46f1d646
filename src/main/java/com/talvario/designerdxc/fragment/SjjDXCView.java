/*
 * Creates a standalone container view with load-more disabled. It sends one request for the given
 * page name and params and fills the container with the response when it arrives.
 */
package com.talvario.designerdxc.fragment;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talvario.designerdxc.TalvarioLayoutContainer;
import com.talvario.designerdxc.core.click.interfaces.ClickListener;
import com.talvario.designerdxc.request.SjjDxcMtopUtil;

public class SjjDXCView {

    public static View createView(Context context, String mtopInstanceId, boolean needLogin, String atlasPageName, String pageName, JSONObject params, ClickListener clickListener) {
        TalvarioLayoutContainer.Builder builder = new TalvarioLayoutContainer.Builder(context);
        builder.setClickListener(clickListener);
        builder.setPageName(pageName);
        builder.setLoadMoreEnabled(false);
        final TalvarioLayoutContainer container = builder.build();
        SjjDxcMtopUtil.sendRequest(mtopInstanceId, needLogin, atlasPageName, params, new SjjDxcMtopUtil.SjjDxcListener() {

            @Override
            public void onSuccess2(JSONObject data) {
                container.setData(data);
            }

            @Override
            public void onError(String errorMsg) {
                // 错误时不做处理
            }
        });

        // The view is returned before the response arrives, so callers first get an empty view
        // that setData fills later.
        return container.createContainerView();

    }
}
