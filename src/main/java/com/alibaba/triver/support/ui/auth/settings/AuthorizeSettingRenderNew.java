/*
 * Shows a native settings page where the user switches a mini app's authorization scopes on and
 * off, rendered inside the engine's render slot. load sets the title, wires an ExpandableListView
 * to an adapter backed by authStatusList, and starts LoadStatusTask to fetch the statuses off the
 * UI thread and fill that list. Taps on groups and children flip the granted and modified flags in
 * place. On pause and on destroy the whole list is sent through StatusUpdaterNew, and
 * StatusResultCallback then redraws the list on success or reloads it on failure. The task and the
 * callback hold the renderer weakly, and the destroyed flag stops list refreshes once onDestroy
 * has run.
 */
package com.alibaba.triver.support.ui.auth.settings;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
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
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.triver.kit.api.model.WindowInfoModel;
import com.alibaba.triver.kit.api.utils.InternationalUtil;
import com.alibaba.triver.kit.api.utils.TriverToastUtils;
import com.alibaba.triver.support.ui.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AuthorizeSettingRenderNew extends BaseRenderImpl {

    private Page page;

    private int pageId;

    private Activity activity;

    /**
     * Shared by the adapter, both click listeners, the load task and the submit call; it is
     * refilled in place with clear and addAll, so the adapter always reads the same list object.
     */
    private List<AuthStatusEntity> authStatusList = new ArrayList<>();

    /**
     * Set in onDestroy before the final submit, so a callback that arrives later skips redrawing
     * and reloading.
     */
    private boolean destroyed;

    private View rootView;

    private ExpandableListView expandableListView;

    /**
     * Assigned only in load after the AppModel check, so it stays null when load returns early.
     */
    private BaseExpandableListAdapter adapter;

    /**
     * Shown instead of the list when the load task gets no statuses.
     */
    private TextView noSettingDesc;

    public AuthorizeSettingRenderNew(RVEngine engine, Activity activity, DataNode dataNode, CreateParams params) {
        super(engine, activity, dataNode, params);
        // The data node must be a Page; any other node type fails this cast.
        page = (Page)dataNode;
        this.activity = activity;
        // Makes sure the page carries a WindowInfoModel before the two flags below are set on it,
        // creating and storing one if absent.
        WindowInfoModel windowInfoModel = page.getData(WindowInfoModel.class);
        if (windowInfoModel == null) {
            windowInfoModel = new WindowInfoModel();
            page.setData(WindowInfoModel.class, windowInfoModel);
        }
        windowInfoModel.h = false;
        windowInfoModel.i = true;
        // The long page id is narrowed to int here, and getPageId returns this stored value.
        pageId = (int) page.getPageId();
        // Inflated with no parent; the engine reaches it through getView.
        rootView = View.inflate(getActivity(), R.layout.triver_view_authorize_setting_new, null);
    }

    /**
     * The page is built from native views with no web content, so it reports a fixed scroll of 0
     * and offers no render bridge.
     */
    @Override
    public int getScrollY() {
        return 0;
    }

    @Override
    public RenderBridge getRenderBridge() {
        return null;
    }

    @Override
    public void init() {

    }

    @Override
    public void load(LoadParams loadParams) {
        super.load(loadParams);
        // The title is set before the AppModel check, so it is applied even when the page is
        // popped right after.
        TitleBar titleBar = page.getPageContext() != null ? page.getPageContext().getTitleBar() : null;
        if (titleBar != null) {
            titleBar.setTitle(InternationalUtil.getString(page, R.string.triver_scope_setting), null, null, null, false);
        }
        // Without an app model there is nothing to load, so the page is closed if it has an app
        // and the list is never set up.
        AppModel appModel = page.getApp() != null ? page.getApp().getData(AppModel.class) : null;
        if (appModel == null) {
            TriverToastUtils.showToast(getActivity(), activity.getResources().getString(R.string.triver_get_scope_info_error));
            if (page.getApp() != null) {
                page.getApp().popPage(null);
            }
            return;
        }

        // The list, adapter and listeners are attached while authStatusList is still empty; rows
        // appear once LoadStatusTask posts its results and notifies the adapter.
        expandableListView = (ExpandableListView)rootView.findViewById(R.id.trv_expand_list);
        // Null removes the default expand arrow; each row draws its own switch image instead.
        expandableListView.setGroupIndicator(null);
        adapter = new AuthExpandableListAdapter();
        expandableListView.setAdapter(adapter);
        expandableListView.setOnGroupClickListener(groupClickListener);
        expandableListView.setOnChildClickListener(childClickListener);
        adapter.notifyDataSetChanged();
        noSettingDesc = (TextView)rootView.findViewById(R.id.trv_no_setting_desc);
        // Runs the status lookup on the shared thread pool so it stays off the UI thread.
        new LoadStatusTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    // Submits the current switch states of all scopes.
    private void updateStatus() {

        // The whole list is passed, each entry with its modified flag, and the result comes back
        // through a weakly held callback.
        StatusUpdaterNew statusUpdater = new StatusUpdaterNew();
        statusUpdater.submitAuthStatuses(page.getApp(), authStatusList, new StatusResultCallback(this));
    }

    @Override
    protected void onDestroy() {
        // The flag is set before submitting so the callback of this last submit sees the page as
        // gone.
        destroyed = true;
        updateStatus();
    }

    @Override
    public void onPause() {
        // Submits on every pause, so pending toggles are sent whenever the page leaves the
        // foreground, not only on destroy.
        updateStatus();
        super.onPause();
    }

    @Override
    @Nullable
    public Bitmap getCapture(int leaveCacheNum) {
        return null;
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public int getPageId() {
        return pageId;
    }

    @Override
    public void showErrorView(View errorView) {

    }

    @Override
    public void setScrollChangedCallback(ScrollChangedCallback callback) {

    }

    /**
     * Returning true consumes the tap, so the list does not expand or collapse the group by
     * itself; expansion follows the granted state in getGroupView. An out-of-range position
     * returns false and leaves the tap to default handling.
     */
    private ExpandableListView.OnGroupClickListener groupClickListener = new ExpandableListView.OnGroupClickListener() {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            if (authStatusList.size() <= groupPosition) {
                return false;
            }
            // Toggle the switch and its changed flag.
            AuthStatusEntity groupEntity = authStatusList.get(groupPosition);
            groupEntity.setGranted(!groupEntity.isGranted());
            // Flipping modified along with granted makes two taps cancel out: granted true,
            // modified false, then one tap gives false and true, a second tap gives true and
            // false, so a scope switched back is no longer marked changed.
            groupEntity.setModified(!groupEntity.isModified());
            adapter.notifyDataSetChanged();
            return true;
        }
    };

    /**
     * Once the group exists the tap is consumed even if the child index is out of range or the
     * group has no sub-items.
     */
    private ExpandableListView.OnChildClickListener childClickListener = new ExpandableListView.OnChildClickListener() {

        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            if (authStatusList.size() <= groupPosition) {
                return false;
            }
            AuthStatusEntity groupEntity = authStatusList.get(groupPosition);
            if (groupEntity != null && groupEntity.getSubItems() != null && groupEntity.getSubItems().size() > childPosition) {
                AuthStatusEntity childEntity = groupEntity.getSubItems().get(childPosition);
                // Same double-toggle rule as groups: a child counts as modified only after an odd
                // number of taps.
                childEntity.setGranted(!childEntity.isGranted());
                childEntity.setModified(!childEntity.isModified());
                adapter.notifyDataSetChanged();
            }
            return true;
        }
    };

    /**
     * Reads authStatusList directly on every call, so any change to that list has to be followed
     * by notifyDataSetChanged for the rows to update.
     */
    class AuthExpandableListAdapter extends BaseExpandableListAdapter {

        @Override
        public boolean hasStableIds() {
            // Group ids are group positions and child ids are child positions.
            return true;
        }

        @Override
        public int getGroupCount() {
            return authStatusList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Counts children even for groups that are not granted; getChildView blanks those rows
            // instead.
            List<AuthStatusEntity> children = authStatusList.get(groupPosition).getSubItems();
            return children != null ? children.size() : 0;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return authStatusList.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            List<AuthStatusEntity> authStatusEntities = authStatusList.get(groupPosition).getSubItems();
            // A group with a null or empty sub-item list yields null here.
            if (authStatusEntities == null || authStatusEntities.isEmpty()) {
                return null;
            }
            return authStatusEntities.get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupViewHolder groupViewHolder;
            // View-holder pattern: a recycled row keeps its looked-up views in its tag, so
            // findViewById runs only when a row is first inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity)
                    .inflate(R.layout.triver_view_authorize_item_new, parent, false);
                groupViewHolder = new GroupViewHolder();
                groupViewHolder.scopeNameView = (TextView) convertView
                    .findViewById(R.id.triver_scope_name);
                groupViewHolder.switchView = (ImageView) convertView
                    .findViewById(R.id.triver_switch_view);
                groupViewHolder.settingTitleView = (TextView) convertView
                    .findViewById(R.id.triver_setting_title);
                groupViewHolder.lineView = convertView.findViewById(R.id.triver_line);
                convertView.setTag(groupViewHolder);
            } else {
                groupViewHolder = (GroupViewHolder) convertView.getTag();
            }
            // A position past the end of the list gets a blank row instead of reading beyond it.
            if (groupPosition >= authStatusList.size()) {
                groupViewHolder.scopeNameView.setVisibility(View.GONE);
                groupViewHolder.switchView.setVisibility(View.GONE);
                groupViewHolder.settingTitleView.setVisibility(View.GONE);
                groupViewHolder.lineView.setVisibility(View.GONE);
                return convertView;
            }
            AuthStatusEntity authStatusEntity = authStatusList.get(groupPosition);

            groupViewHolder.scopeNameView.setText(authStatusEntity.getDisplayName());
            groupViewHolder.scopeNameView.setVisibility(View.VISIBLE);
            // Device and UserInfo scopes share one heading, shown only on the row at position 0;
            // every other scope type shows its own tip label as heading. The text is set even when
            // hidden so a recycled row carries the right heading.
            if(authStatusEntity.getAuthType() == AuthStatusEntity.AuthType.Device || authStatusEntity.getAuthType() == AuthStatusEntity.AuthType.UserInfo){
                if(groupPosition == 0) {
                    groupViewHolder.settingTitleView.setVisibility(View.VISIBLE);
                    groupViewHolder.lineView.setVisibility(View.GONE);
                }else{
                    groupViewHolder.settingTitleView.setVisibility(View.GONE);
                }
                groupViewHolder.settingTitleView.setText(R.string.triver_scopt_allow_get_my_info);
            } else {
                groupViewHolder.settingTitleView.setVisibility(View.VISIBLE);
                groupViewHolder.settingTitleView.setText(authStatusEntity.getTipLabel());
                groupViewHolder.lineView.setVisibility(View.GONE);
            }
            groupViewHolder.switchView.setVisibility(View.VISIBLE);
            // Expansion is driven by the switch state during binding: granted groups are expanded
            // so their sub-items show and others collapsed, so after a tap the notify that follows
            // opens or closes the group.
            if (authStatusEntity.isGranted()) {
                expandableListView.expandGroup(groupPosition);
                groupViewHolder.switchView.setImageResource(R.drawable.triver_authorize_set_on);
            } else {
                expandableListView.collapseGroup(groupPosition);
                groupViewHolder.switchView.setImageResource(R.drawable.triver_authorize_set_off);
            }


            return convertView;
        }


        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                                 ViewGroup parent) {
            ChildViewHolder childViewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(activity)
                    .inflate(R.layout.triver_view_subscribe_item, parent, false);
                childViewHolder = new ChildViewHolder();
                childViewHolder.nameView = (TextView) convertView.findViewById(R.id.triver_subscribe_name);
                childViewHolder.switchView = (ImageView) convertView.findViewById(R.id.triver_switch_view);
                childViewHolder.topSplitView = convertView.findViewById(R.id.triver_top_split);
                childViewHolder.lineView = convertView.findViewById(R.id.triver_line);
                convertView.setTag(childViewHolder);
            } else {
                childViewHolder = (ChildViewHolder) convertView.getTag();
            }

            if (groupPosition >= authStatusList.size()) {
                childViewHolder.nameView.setVisibility(View.GONE);
                childViewHolder.switchView.setVisibility(View.GONE);
                childViewHolder.topSplitView.setVisibility(View.GONE);
                return convertView;
            }
            AuthStatusEntity authStatusEntity = authStatusList.get(groupPosition);
            // Children render only under a granted group; a revoked group, a missing or empty
            // sub-item list, or an out-of-range child index gives a blank row.
            if (authStatusEntity.getSubItems() == null || authStatusEntity.getSubItems().isEmpty() || !authStatusEntity.isGranted() || authStatusEntity.getSubItems().size() <= childPosition) {
                childViewHolder.nameView.setVisibility(View.GONE);
                childViewHolder.switchView.setVisibility(View.GONE);
                childViewHolder.topSplitView.setVisibility(View.GONE);
                return convertView;
            }

            AuthStatusEntity childEntity = authStatusList.get(groupPosition).getSubItems().get(childPosition);
            // The first child gets the top split and no divider; later children get a divider line
            // and no split.
            if(childPosition == 0){
                childViewHolder.topSplitView.setVisibility(View.VISIBLE);
                childViewHolder.lineView.setVisibility(View.GONE);
            } else {
                childViewHolder.topSplitView.setVisibility(View.GONE);
                childViewHolder.lineView.setVisibility(View.VISIBLE);
            }
            childViewHolder.nameView.setVisibility(View.VISIBLE);
            childViewHolder.switchView.setVisibility(View.VISIBLE);
            childViewHolder.nameView.setText(childEntity.getDisplayName());

            // Children use check images rather than the on/off switch images used for groups.
            if (childEntity.isGranted()) {
                childViewHolder.switchView.setImageResource(R.drawable.triver_subscribe_auth_check);
            } else {
                childViewHolder.switchView.setImageResource(R.drawable.triver_subscribe_auth_uncheck);
            }
            return convertView;
        }

    }

    static class GroupViewHolder {
        TextView scopeNameView;
        ImageView switchView;
        TextView settingTitleView;
        View lineView;
    }

    static class ChildViewHolder {
        TextView nameView;
        ImageView switchView;
        View topSplitView;
        View lineView;
    }

    /**
     * Holds the renderer weakly so a pending submit does not keep the page alive; if it is
     * collected, the result is only logged.
     */
    private static class StatusResultCallback implements StatusUpdaterNew.Callback {
        WeakReference<AuthorizeSettingRenderNew> activityRef;

        StatusResultCallback(AuthorizeSettingRenderNew asrn) {
            this.activityRef = new WeakReference<AuthorizeSettingRenderNew>(asrn);
        }

        @Override
        public void onResult(final boolean success, final String errorMsg) {
            RVLogger.d("AriverTriver:AuthorizeSetting", "update local authorize settings:" + success);

            final AuthorizeSettingRenderNew renderer = activityRef.get();
            if (renderer == null) {
                return;
            }
            // UI work is posted to the UI executor rather than run on the thread that delivered
            // the result.
            RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.UI).execute(new Runnable() {
                @Override
                public void run() {
                    // The error toast is shown even after destroy; only the list refresh and the
                    // reload are skipped.
                    if (!success) {
                        TriverToastUtils.showToast(renderer.activity, errorMsg);
                    }
                    if (renderer.destroyed) {
                        return;
                    }
                    if (success) {
                        // On success the local toggled states are kept as they are and the list is
                        // only redrawn.
                        renderer.adapter.notifyDataSetChanged();
                    } else {
                        // Reload the stored states after a failed update.
                        new LoadStatusTask(renderer).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
            });
        }
    }

    /**
     * Fetches the scope statuses on a pool thread and hands them to the UI thread in
     * onPostExecute; the renderer is held weakly so a pending task does not keep the page alive.
     */
    private static class LoadStatusTask extends AsyncTask<Void, Void, List<AuthStatusEntity>> {
        WeakReference<AuthorizeSettingRenderNew> activityRef;

        LoadStatusTask(AuthorizeSettingRenderNew asrn) {
            this.activityRef = new WeakReference<AuthorizeSettingRenderNew>(asrn);
        }

        @Override
        protected List<AuthStatusEntity> doInBackground(Void... params) {
            AuthorizeSettingRenderNew renderer = activityRef.get();
            if (renderer == null) {
                return null;
            }
            // Runs on the pool thread; the lookup works from the page's app.
            return StatusGetter.getAuthStatusList(renderer.page.getApp());
        }

        @Override
        protected void onPostExecute(List<AuthStatusEntity> results) {
            AuthorizeSettingRenderNew renderer = activityRef.get();
            if (renderer == null) {
                return;
            }
            // A null or empty result swaps the list for the no-setting message and leaves
            // authStatusList with whatever it held before.
            if (results == null || results.isEmpty()) {
                renderer.noSettingDesc.setVisibility(View.VISIBLE);
                renderer.expandableListView.setVisibility(View.GONE);
                return;
            }
            // Replaces the contents in place on the UI thread, then notifies so the adapter
            // rebinds every row, which also re-expands granted groups.
            renderer.authStatusList.clear();
            renderer.authStatusList.addAll(results);
            renderer.adapter.notifyDataSetChanged();
        }
    }
}
