/*
 * Hides a bound load-more footer while the scroller state is below 8 and shows it otherwise. Views
 * of any other type are left unchanged.
 */
package com.talvario.dxcext.plugin;

import android.view.View;

import com.talvario.designerdxc.core.plugins.ITalvarioDxcModelPlugin;
import com.talvario.dxcext.loadmore.TalvarioLoadMoreView;
import com.taobao.android.dxcontainer.DXContainerModel;

/**
 *  加载更多插件，用来判断是否展示loadmore视图
 *
 */
public class LoadmorePlugin extends ITalvarioDxcModelPlugin {

    @Override
    public void onItemBind(int scrollerState, DXContainerModel model, View view, int position) {
        super.onItemBind(scrollerState, model, view, position);

        // Only a TalvarioLoadMoreView is handled. This view-level visibility is separate from the
        // footer's own state-driven visibility.
        if (view == null || !(view instanceof TalvarioLoadMoreView)) {
            return;
        }

        //小于8时不展示loadmore视图，否则展示
        if (scrollerState < 8) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }

    }
}
