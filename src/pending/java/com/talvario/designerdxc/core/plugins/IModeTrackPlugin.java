/*
 * Plugs click tracking into the Dxc container's model events. A click on a non-null model is
 * reported through the user-track adapter, under the container's page name and with the model's
 * data. The scroll and page-selection overrides only defer to the parent plugin.
 */
package com.talvario.designerdxc.core.plugins;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.designerdxc.core.TalvarioDxc;
import com.taobao.android.dxcontainer.DXContainerModel;

public class IModeTrackPlugin extends ITalvarioDxcModelPlugin {

    @Override
    public void onModelClick(View view, DXContainerModel model) {
        // Clicks without a model are ignored, so no track is sent for them.
        if (model != null) {
            // The page name is read from the container config on every click, so the current
            // container's value is always used.
            TalvarioDxc.getInstance().getUserTrackAdapter().clickFullTrack(getLayoutContainer().getContainerConfing().utPageName, model.getData());
        }
    }

    @Override
    public void onScroll(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // This only calls super, so the behaviour matches the parent plugin.
        super.onScroll(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
    }
}
