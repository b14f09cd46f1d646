/*
 * Hosts one page per image editor in a non-swiping ViewPager and keeps the other plugins in step
 * with the selected page. Each page gets its own ContributionImageEditContainer, built with the
 * page index and loaded from the contribution_edit_frame_layer.json asset. On every selection,
 * first or later, the current index is set on the editor manager before the title text, the cover
 * and space_key indexes and the preview page change are published. Listeners that read the current
 * index therefore see the new value. Deleting the current image and jumping to a page on
 * EDIT_PAGE_CHANGE are also handled here.
 */
package com.talvario.android.contribution.edit.plugin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.contribution.R;
import com.talvario.android.contribution.edit.containers.ContributionImageEditContainer;
import com.talvario.android.contribution.edit.utils.AssetsUtil;
import com.talvario.commonview.NoScrollViewpage;
import com.talvario.designercontributionbase.edit.framework.container.LCPlugin;
import com.talvario.designercontributionbase.edit.framework.container.PluginContainer;
import com.talvario.designercontributionbase.edit.framework.context.LCContextWrapper;

public class ContributionEditPlugin extends LCPlugin {

    public static final String EDIT_DELETE_KEY = "edit_delete_key";

    //切换页面
    public static final String EDIT_PAGE_CHANGE = "edit_page_change";
    private EditorPagerAdapter pagerAdapter;
    private NoScrollViewpage pager;

    @Override
    protected void initParams(JSONObject params) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_edit_frame_edit;
    }

    @Override
    public void bindClick() {
        super.bindClick();
        pager = (NoScrollViewpage) getView();
        pagerAdapter = new EditorPagerAdapter();
        pager.setAdapter(pagerAdapter);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @SuppressLint("DefaultLocale")
            @Override
            public void onPageSelected(int position) {
                getEditorManager().setCurrentIndex(position);
                // The title text is one-based: for example, position 2 of 5 editors publishes 3/5.
                publish(ContributionActionBarTitlePlugin.KEY_TITLE, String.format("%d/%d", position + 1, getEditorManager().getEditorCount()));
                publish("cover", position);
                publish("space_key", position);
                publish(ContributionEditTopPreviewPlugin.EDIT_TOP_PREVIEW_PAGE_CHANGE, position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The starting page and space name come from the launching activity's intent extras; the
        // index defaults to 0.
        int position = ((Activity) context).getIntent().getExtras().getInt("image_edit_current_index", 0);
        pager.setCurrentItem(position);
        if (getEditorManager() != null) {
            publish(ContributionActionBarTitlePlugin.KEY_TITLE, String.format("%d/%d", position + 1, getEditorManager().getEditorCount()));
        }
        publish(ContributionActionBarTitlePlugin.KEY_SPACE_NAME, ((Activity) context).getIntent().getExtras().getString("image_edit_space_name"));
        publish("cover", position);
        publish("space_key", position);
        publish(ContributionEditTopPreviewPlugin.EDIT_TOP_PREVIEW_PAGE_CHANGE, position);

        subscribe(EDIT_DELETE_KEY, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                // Picks the page to show after removal. If a later image exists, the current index
                // is kept because the next image slides into it; otherwise the previous index is
                // used. Example: with 3 images, index 1 gives 1 and index 2 gives 1. With a single
                // image, select stays -1 and nothing is deleted.
                int select = -1;
                //判断选中position
                if (getEditorManager().getCurrentIndex() + 1 < getEditorManager().getEditorCount()) {
                    select = getEditorManager().getCurrentIndex();
                } else {
                    if (getEditorManager().getCurrentIndex() - 1 >= 0) {
                        select = getEditorManager().getCurrentIndex() - 1;
                    }
                }
                if (select == -1) {
                    return;
                }
                // Every live container is unloaded and dropped before the editor is removed,
                // because containers are keyed and built by page index and would refer to shifted
                // positions afterwards.
                SparseArray<PluginContainer> containers = pagerAdapter.containers;
                for (int j = 0; j < containers.size(); j++) {
                    containers.get(containers.keyAt(j)).unloadPlugins();
                }
                pagerAdapter.containers.clear();
                getEditorManager().removeEditor(getEditorManager().getCurrentIndex());

                // A fresh adapter makes the pager instantiate every page again against the
                // shortened editor list.
                pagerAdapter = new EditorPagerAdapter();
                pager.setAdapter(pagerAdapter);
                pager.setCurrentItem(select);
                getEditorManager().setCurrentIndex(select);
                if (getEditorManager() != null) {
                    publish(ContributionActionBarTitlePlugin.KEY_TITLE, String.format("%d/%d", select + 1, getEditorManager().getEditorCount()));
                }
                publish("cover", select);
                publish("space_key", select);
                // These notifications come after the current index is updated, so their handlers
                // see the new count and selection.
                publish(ContributionEditTopPreviewPlugin.EDIT_TOP_PREVIEW_DELETE, null);
                publish(ContributionActionBarTitlePlugin.DELETE_KEY, null);
            }
        });

        subscribe(EDIT_PAGE_CHANGE, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // When the page differs, setting the item triggers onPageSelected above, which
                // updates the index and notifies the other plugins.
                pager.setCurrentItem(integer);
            }
        });
    }

    @Override
    public void onRemove() {
        super.onRemove();
        // Null when bindClick has not run, in which case there are no containers to unload.
        if (pagerAdapter == null) {
            return;
        }
        SparseArray<PluginContainer> containers = pagerAdapter.containers;
        for (int j = 0; j < containers.size(); j++) {
            containers.get(containers.keyAt(j)).unloadPlugins();
        }
    }

    protected String loadLayerJson() {
        return AssetsUtil.readAssetAsString("contribution_edit_frame_layer.json", context);
    }

    public class EditorPagerAdapter extends PagerAdapter {

        /**
         * Live page containers keyed by page position; instantiateItem adds entries and
         * destroyItem removes them.
         */
        public SparseArray<PluginContainer> containers = new SparseArray<>();

        @Override
        public int getCount() {
            if (getEditorManager() == null) {
                return 0;
            }
            return getEditorManager().getEditorCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
            // The page's plugins are unloaded as it leaves the pager, so only pages the pager
            // keeps alive hold loaded containers.
            if (containers.get(position) != null) {
                containers.get(position).unloadPlugins();
                containers.remove(position);
            }
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            LCContextWrapper contextWrapper = ContributionEditPlugin.this;
            contextWrapper.getRootContext();
            // 每个页面上的容器
            ContributionImageEditContainer fragmentContainer = new ContributionImageEditContainer(contextWrapper, position);
            fragmentContainer.params.put("PageIndex", position);
            // The returned FrameLayout is the page's key object, which isViewFromObject matches by
            // identity.
            FrameLayout frameLayout = new FrameLayout(context);
            container.addView(frameLayout);
            fragmentContainer.attachTo(frameLayout);
            containers.put(position, fragmentContainer);
            fragmentContainer.loadPlugins(loadLayerJson());
            return frameLayout;
        }
    }
}
