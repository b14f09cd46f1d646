/*
 * Shows detector results, passed as the parcelable list extra "results", in an expandable list
 * with three fixed groups: core SDK, core environment and optional. onCreate puts each
 * Detector.Result into a group by its type. A group is marked as failing when any of its codes is
 * not "SUCCESS", and its status text follows from that. The inner adapter then reads the shared
 * groups list for both headers and rows. The activity finishes right away when the extra is
 * missing or empty.
 */
package com.alibaba.triver.tools;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.triver.kit.api.utils.CommonUtils;
import com.alibaba.triver.tools.detector.Detector;

import java.util.ArrayList;
import java.util.List;

public class TriverEnvAnalyzerActivity extends AppCompatActivity {

    /**
     * One header of the list. hasError becomes true once any result in the group has a code other
     * than "SUCCESS". statusText is appended to title in the header row.
     */
    static class ResultGroup {
        String title;
        String description;
        boolean hasError;
        String statusText;


        List<Detector.Result> results = new ArrayList<>();
    }

    /**
     * Filled once in onCreate before the adapter is set. The order of adding fixes the group
     * positions: 0 is core SDK, 1 is core environment, 2 is optional.
     */
    private List<ResultGroup> groups = new ArrayList<>();
    private MyBaseExpandableListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.triver_evn_analytics);
        getSupportActionBar().setTitle("Triver环境检测");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        List<Detector.Result> list = getIntent().getParcelableArrayListExtra("results");
        if (list == null || list.isEmpty()) {
            finish();
            return;
        }

        ResultGroup coreSDKGroup = new ResultGroup();
        coreSDKGroup.title = "基础依赖：";
        coreSDKGroup.description = "基础依赖是指小程序运行必须依赖的中间件SDK，如有报错，可到小程序接入文档——快速接入，引入小程序依赖&中间件接入核对是否有接入遗漏";
        ResultGroup coreEnvGroup = new ResultGroup();
        coreEnvGroup.title = "基础依赖初始化状态：";
        coreEnvGroup.description = "基础依赖初始化状态是指小程序正常运行所依赖的中间件环境初始化状况，在小程序运行前，请保证中间件都已经初始化完成，以免产生状态不对齐导致的坑。特别需要注意点：小程序运行在子进程，请检查相关中间件是否在子进程完成初始化。";
        ResultGroup optionalGroup = new ResultGroup();
        optionalGroup.title = "可选组件：";
        optionalGroup.description = "可选组件是指小程序提供的扩展组件能力，可按业务场景需求按需接入，详见接入文档快速接入——能力概念——能力接入一节";

        // Any type other than COREENV or CORESDK, including null, goes to the optional group. A
        // null code counts as an error, because TextUtils.equals("SUCCESS", null) is false.
        for (Detector.Result result : list) {
            if (result.type == Detector.Type.COREENV) {
                // Once hasError is set it is never cleared, so a single failing result marks the
                // whole group.
                if (!coreEnvGroup.hasError && !TextUtils.equals("SUCCESS", result.code)) {
                    coreEnvGroup.hasError = true;
                }
                coreEnvGroup.results.add(result);
            } else if (result.type == Detector.Type.CORESDK) {
                coreSDKGroup.results.add(result);
                if (!coreSDKGroup.hasError && !TextUtils.equals("SUCCESS", result.code)) {
                    coreSDKGroup.hasError = true;
                }
            } else {
                optionalGroup.results.add(result);
                if (!optionalGroup.hasError && !TextUtils.equals("SUCCESS", result.code)) {
                    optionalGroup.hasError = true;
                }
            }
        }
        // A group with no results keeps hasError false and is still labelled as complete.
        if (!coreSDKGroup.hasError) {
            coreSDKGroup.statusText = "接入完成";
        } else {
            coreSDKGroup.statusText = "未完全接入，点击查看";
        }

        if (!coreEnvGroup.hasError) {
            coreEnvGroup.statusText = "接入完成";
        } else {
            coreEnvGroup.statusText = "未正常初始化，点击查看";
        }

        if (!optionalGroup.hasError) {
            optionalGroup.statusText = "接入完成";
        } else {
            optionalGroup.statusText = "未完全接入，点击查看";
        }

        groups.add(coreSDKGroup);
        groups.add(coreEnvGroup);
        groups.add(optionalGroup);

        ExpandableListView expandableListView = findViewById(R.id.expand_list);
        expandableListView.setVisibility(View.VISIBLE);
        // Removing the built-in arrow leaves getGroupView to draw its own fold and unfold icon.
        expandableListView.setGroupIndicator(null);
        expandableListView.setAdapter(adapter = new MyBaseExpandableListAdapter());
        adapter.notifyDataSetChanged();
        expandableListView.setDivider(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Holds the looked-up views and is stored as each row's tag so recycled rows skip
     * findViewById. Both the group and the child layouts use it. The header binds expandIcon,
     * contentText and statusIcon. Child rows bind hintText, contentText, subContentText and
     * statusIcon.
     */
    class ResultViewHolder extends RecyclerView.ViewHolder {
        public ImageView expandIcon;
        public TextView contentText;
        public ImageView statusIcon;
        public TextView hintText;
        public TextView subContentText;

        public ResultViewHolder(View itemView) {
            super(itemView);
            expandIcon = itemView.findViewById(R.id.collapseActionView);
            contentText = itemView.findViewById(R.id.content);
            statusIcon = itemView.findViewById(R.id.status);
            subContentText = itemView.findViewById(R.id.sub_content);
            hintText = itemView.findViewById(R.id.hint);
        }
    }

    class MyBaseExpandableListAdapter extends BaseExpandableListAdapter {

        public MyBaseExpandableListAdapter() {
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return groups.get(groupPosition).results.get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Built as groupPosition * 100 + childPosition. IDs stay distinct only while each
            // group has fewer than 100 results; for example, (1, 5) and (0, 105) both give 105.
            // hasStableIds returns false.
            return groupPosition * 100 + childPosition;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ResultViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(TriverEnvAnalyzerActivity.this).inflate(R.layout.triver_analyzer_item, parent, false);
                viewHolder = new ResultViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ResultViewHolder) convertView.getTag();
            }
            // The first row of each group also shows the group's description as a hint. Every
            // other row hides the hint, which also resets a recycled view that was a first row
            // before.
            if (childPosition == 0) {
                viewHolder.hintText.setText(groups.get(groupPosition).description);
                viewHolder.hintText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.hintText.setVisibility(View.GONE);
            }
            Detector.Result item = groups.get(groupPosition).results.get(childPosition);
            // Shows tag and code joined by "|"; for example, tag "X" with code "SUCCESS" shows
            // "X|SUCCESS".
            viewHolder.contentText.setText(item.tag + "|" + item.code);
            viewHolder.subContentText.setText(item.message);
            viewHolder.statusIcon.setVisibility(View.VISIBLE);

            if (!TextUtils.equals("SUCCESS", item.code)) {
                viewHolder.statusIcon.setImageResource(R.drawable.triver_fail_icon);
            } else {
                viewHolder.statusIcon.setImageResource(R.drawable.triver_success_icon);
            }
            // A left padding of CommonUtils.h(this, 30) sets child rows apart from their group
            // header.
            convertView.setPadding(CommonUtils.h(TriverEnvAnalyzerActivity.this, 30), 0, 0, 0);
            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return groups.get(groupPosition).results.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            ResultViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(TriverEnvAnalyzerActivity.this).inflate(R.layout.triver_analyzer_group_item, parent, false);
                viewHolder = new ResultViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ResultViewHolder) convertView.getTag();
            }
            // The icon is set on every bind because recycled views keep the icon from their
            // previous group.
            if (isExpanded) {
                viewHolder.expandIcon.setImageResource(R.drawable.triver_tools_unfold);
            } else {
                viewHolder.expandIcon.setImageResource(R.drawable.triver_tools_fold);
            }
            viewHolder.contentText.setText(groups.get(groupPosition).title + groups.get(groupPosition).statusText);
            viewHolder.statusIcon.setVisibility(View.VISIBLE);
            if (groups.get(groupPosition).hasError) {
                viewHolder.statusIcon.setImageResource(R.drawable.triver_fail_icon);
            } else {
                viewHolder.statusIcon.setImageResource(R.drawable.triver_success_icon);
            }
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Child rows cannot be selected; tapping a group only expands or collapses it.
            return false;
        }
    }
}
