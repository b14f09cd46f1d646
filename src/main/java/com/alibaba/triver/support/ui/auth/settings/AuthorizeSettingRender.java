/*
 * Renders a natively built page that lists authorization scopes, each with an on/off switch. The
 * constructor inflates the layout and records the page id. load() checks for an AppModel and sets
 * the title, then builds status items with StatusGetter on a background thread and adds one row
 * per item on the main thread. Tapping a switch flips hasAccess on the shared entity and records
 * its index in changedPositions. onPause sends the changed items to a StatusUpdater, which is
 * created only after a successful load, and onDestroy sends all items.
 */
package com.alibaba.triver.support.ui.auth.settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.ui.titlebar.TitleBar;
import com.alibaba.ariver.engine.BaseRenderImpl;
import com.alibaba.ariver.engine.api.RVEngine;
import com.alibaba.ariver.engine.api.bridge.RenderBridge;
import com.alibaba.ariver.engine.api.bridge.model.CreateParams;
import com.alibaba.ariver.engine.api.bridge.model.LoadParams;
import com.alibaba.ariver.engine.api.bridge.model.ScrollChangedCallback;
import com.alibaba.ariver.kernel.api.node.DataNode;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.models.DynamicPluginInfo;
import com.alibaba.triver.kit.api.model.WindowInfoModel;
import com.alibaba.triver.kit.api.utils.InternationalUtil;
import com.alibaba.triver.kit.api.utils.TriverToastUtils;
import com.alibaba.triver.support.ui.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@Deprecated
public class AuthorizeSettingRender extends BaseRenderImpl {
    /**
     * Replaced by the loaded list in onPostExecute; the row positions stored as switch tags index
     * into this list, so it must keep its order once rendered.
     */
    private List<StatusItemEntity> statusItems = new ArrayList<>();
    /**
     * Stays null until items load successfully, so onPause and onDestroy send nothing when loading
     * failed.
     */
    private StatusUpdater statusUpdater;

    /**
     * Holds indices into statusItems of rows the user toggled; as a set, a row tapped twice is
     * recorded once, and the entity's final hasAccess is what gets sent.
     */
    private Set<Integer> changedPositions = new HashSet<>();

    private View view;

    private int pageId;

    protected Page page;

    private View.OnClickListener switchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the row position set in createItemView; for example, tapping the third
            // row gives index 2 and flips statusItems.get(2).
            int index = (Integer)v.getTag();
            StatusItemEntity entity = statusItems.get(index);
            if (entity.hasAccess) {
                entity.hasAccess = false;
                v.setBackgroundResource(R.drawable.triver_authorize_set_off);
            } else {
                entity.hasAccess = true;
                v.setBackgroundResource(R.drawable.triver_authorize_set_on);
            }
            // The position is recorded even when a second tap restores the original value, so that
            // item is still sent on pause.
            changedPositions.add(index);
        }
    };

    public AuthorizeSettingRender(RVEngine engine, Activity activity, DataNode dataNode, CreateParams createParams) {
        super(engine, activity, dataNode, createParams);
        // Assumes the data node is a Page; any other node type makes this cast throw.
        page = (Page) dataNode;
        // Creates and stores a WindowInfoModel when the page has none, so the two flags below are
        // set on the page's own instance.
        WindowInfoModel windowInfo = page.getData(WindowInfoModel.class);
        if (windowInfo == null) {
            windowInfo = new WindowInfoModel();
            page.setData(WindowInfoModel.class, windowInfo);
        }
        windowInfo.h = false;
        windowInfo.g = true;
        pageId = (int) page.getPageId();
        // Inflated once with no parent; renderItems later adds rows into it, and getView returns
        // this same view.
        view = View.inflate(getActivity(), R.layout.triver_view_authorize_setting, null);
    }

    @Override
    public void init() {

    }

    /**
     * pos becomes the switch's tag, which links the view back to its entry in statusItems for
     * switchClickListener.
     */
    private View createItemView(int pos, StatusItemEntity entity) {
        View itemView = View.inflate(this.getActivity(), R.layout.triver_view_authorize_item, null);
        TextView scopeName = (TextView) itemView.findViewById(R.id.triver_scope_name);
        scopeName.setText(entity.displayName);
        ImageView switchButton = (ImageView) itemView.findViewById(R.id.triver_switch_view);
        if (entity.hasAccess) {
            switchButton.setBackgroundResource(R.drawable.triver_authorize_set_on);
        } else {
            switchButton.setBackgroundResource(R.drawable.triver_authorize_set_off);
        }
        switchButton.setOnClickListener(switchClickListener);
        switchButton.setTag(pos);
        return itemView;
    }

    /**
     * Appends rows without clearing the existing ones, so row i always corresponds to statusItems
     * index i.
     */
    private void renderItems(List<StatusItemEntity> statusItems) {
        LinearLayout content = (LinearLayout) view.findViewById(R.id.setting_content);
        int count = statusItems.size();
        for (int i = 0; i < count; i ++) {
            content.addView(createItemView(i, statusItems.get(i)), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public RenderBridge getRenderBridge() {
        // No render bridge is provided; the content is built from native views instead of loaded
        // markup.
        return null;
    }

    @Override
    public int getPageId() {
        return pageId;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public int getScrollY() {
        return 0;
    }

    @Nullable
    @Override
    public Bitmap getCapture(int scale) {
        return null;
    }

    @Override
    public void showErrorView(View errorView) {

    }

    @Override
    public void setScrollChangedCallback(ScrollChangedCallback scrollChangedCallback) {

    }

    @Override
    @SuppressLint("StaticFieldLeak")
    public void load(LoadParams loadParams) {
        super.load(loadParams);
        final AppModel appModel;
        if (page.getApp() != null) {
            appModel = page.getApp().getData(AppModel.class);
        } else {
            appModel = null;
        }
        // Without an AppModel there is nothing to list, so the user sees an error toast and the
        // page is popped; the title and background loading are skipped.
        if (appModel == null) {
            TriverToastUtils.showToast(getActivity(), InternationalUtil.getString(page, R.string.triver_get_scope_info_error));
            if (page.getApp() != null) {
                page.getApp().popPage(null);
            }
            return;
        }

        if (page != null && page.getPageContext() != null) {
            TitleBar titleBar = page.getPageContext().getTitleBar();
            if (titleBar != null) {
                titleBar.setTitle(InternationalUtil.getString(page, R.string.triver_scope_setting), null, null, null, false);
            }
        }

        // StatusGetter runs on the shared thread pool executor so it stays off the main thread,
        // and onPostExecute applies the result on the main thread, where views may be changed.
        new AsyncTask<Void, Void, List<StatusItemEntity>>() {
            @Override
            protected List<StatusItemEntity> doInBackground(Void... voids) {
                DynamicPluginInfo dynamicPluginInfo = null;
                if (page != null && page.getApp() != null) {
                    dynamicPluginInfo = page.getApp().getData(DynamicPluginInfo.class);
                }
                return StatusGetter.getStatusItems(appModel, dynamicPluginInfo);
            }

            @Override
            protected void onPostExecute(List<StatusItemEntity> statusItemEntities) {
                // A null or empty result shows the same toast but leaves the page open;
                // statusUpdater stays null, so nothing is sent later.
                if (statusItemEntities == null || statusItemEntities.isEmpty()) {
                    TriverToastUtils.showToast(getActivity(), InternationalUtil.getString(page, R.string.triver_get_scope_info_error));
                    return;
                }
                statusUpdater = new StatusUpdater(page.getApp());
                statusItems = statusItemEntities;
                renderItems(statusItems);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onResume() {

    }

    @Override
    protected void onDestroy() {
        // On destroy every item is sent, not just the toggled ones, provided loading succeeded.
        if (statusUpdater != null && statusItems != null && !statusItems.isEmpty()) {
            statusUpdater.updateStatus(statusItems, updateCallback);
        }
    }

    @Override
    public void onPause() {
        // Only toggled items are sent here; changedPositions is not cleared afterwards, so a later
        // pause sends those items again along with any new changes.
        if (statusUpdater != null && !changedPositions.isEmpty()) {
            List<StatusItemEntity> changedItems = new ArrayList<>();
            for (int i : changedPositions) {
                StatusItemEntity statusItemEntity = statusItems.get(i);
                if (statusItemEntity == null) {
                    continue;
                }
                changedItems.add(statusItemEntity);
            }
            statusUpdater.updateStatus(changedItems, updateCallback);
        }
    }

    /**
     * The update result is only logged, so a failed update is not shown to the user.
     */
    private StatusUpdater.Callback updateCallback = new StatusUpdater.Callback() {
        @Override
        public void onResult(boolean hasError, String errMessage) {
            RVLogger.d("AriverTriver:AuthorizeSetting", "update local authorize settings:" + hasError);
        }
    };
}
