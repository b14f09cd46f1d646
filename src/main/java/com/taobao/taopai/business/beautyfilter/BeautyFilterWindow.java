/*
 * Sets up the tabbed beauty panel: it finds the TabLayout and the pager in the given view, builds
 * the tab list, and binds an adapter whose pages receive the recorder model as their compositor
 * bridge. The filter tab always comes first, and the beauty and face-shape tabs are added only
 * when the params enable them. When the beauty tab is absent, the face-shape tab moves to position
 * 1.
 */
package com.taobao.taopai.business.beautyfilter;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.record.RecorderModel;
import com.taobao.taopai.business.view.NoGestureViewPager;

import java.util.ArrayList;
import java.util.List;

public class BeautyFilterWindow implements View.OnClickListener {
    private List<BeautyFilterType> types = new ArrayList<>();
    private TabLayout filterTab;
    private NoGestureViewPager filterPager;
    private final BeautyFilterAdapter filterAdapter;
    private final FaceTemplateManager faceTemplateManager;

    public BeautyFilterWindow(View contentView, RecorderModel recorderModel,
                              FaceTemplateManager faceTemplateManager, FilterManager filterManager, TaopaiParams params) {
        this.faceTemplateManager = faceTemplateManager;

        filterTab = (TabLayout) contentView.findViewById(R.id.tp_beauty_tab);
        filterPager = (NoGestureViewPager) contentView.findViewById(R.id.tp_beauty_page);
        filterAdapter = new BeautyFilterAdapter(recorderModel, faceTemplateManager, filterManager, params);
        BeautyFilterType filterType = new BeautyFilterType();
        BeautyFilterType beautyType = new BeautyFilterType();
        BeautyFilterType faceType = new BeautyFilterType();
        Context context = contentView.getContext();
        filterType.name = context.getResources().getString(R.string.taopai_edit_filter);
        filterType.type = "filter";
        beautyType.name = context.getResources().getString(R.string.taopai_edit_beauty);
        beautyType.type = "beauty";
        faceType.name = context.getResources().getString(R.string.taopai_edit_facetype);
        faceType.type = "face";
        types.add(filterType);
        // With both features off, the list holds only the filter tab, giving a one-page pager.
        if (params.hasFaceBeautifier()) {
            types.add(beautyType);
        }
        if (params.hasFaceReshaper()) {
            types.add(faceType);
        }
        // Types are set before setAdapter so the pager's first getCount sees the full list. The
        // offscreen limit equals the tab count, so every page stays alive, and setupWithViewPager
        // takes the tab labels from getPageTitle.
        filterAdapter.setTypes(types);
        filterPager.setOffscreenPageLimit(types.size());
        filterPager.setAdapter(filterAdapter);
        filterTab.setupWithViewPager(filterPager);
    }

    @Override
    public void onClick(View v) {

    }
}
