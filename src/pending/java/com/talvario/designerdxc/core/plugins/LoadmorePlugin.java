/*
 * After mount, hides a TalvarioLoadMoreView when its index is below 8 and shows it otherwise.
 */
package com.talvario.designerdxc.core.plugins;

import android.view.View;

import com.talvario.designerdxc.core.view.TalvarioLoadMoreView;
import com.taobao.android.dxcontainer.DXContainerModel;

public class LoadmorePlugin extends ITalvarioDxcModelPlugin {
    @Override
    public void afterMountView(int index, DXContainerModel model, View view, int errorCode) {
        super.afterMountView(index, model, view, errorCode);

        if (view!=null&&view instanceof TalvarioLoadMoreView){
            // Index 7 hides the view and index 8 shows it. Views of other types are left as they
            // are.
            if (index<8){
                view.setVisibility(View.GONE);
            }else { // 展示
                view.setVisibility(View.VISIBLE);
            }
        }

    }
}
