/*
 * Shows a card of the user's design works. The card has a two-column grid of at most two entries,
 * an empty-state message, and a view-all link that appears only when more than two entries exist.
 * Each constructor leads to initView, which inflates the binding into this layout, wires the click
 * handlers, builds the empty-state text and then calls initRecyclerview to create the shared list
 * and adapter. Callers then pass data to setWorkResourceData, which chooses between showEmpty and
 * refreshData. Both of those rely on the binding and list that initView has already created.
 */
package com.talvario.designercollection.customeview;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.talvario.android.gallery.pick.GridRecyclerViewGapHelper;
import com.talvario.designercollection.adapter.WorkReosurceItemAdapter;
import com.talvario.designercollection.databinding.LayoutMyDesignerWorkBinding;
import com.talvario.designercollection.entry.MyWorkResourceEntry;
import com.talvario.layoutmanager.DesignerGridLayoutManager;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.NavUtils;
import com.talvario.utils.ToastUtils;
import com.talvario.utils.UTUtil;
import com.talvario.utils.UserInterfaceHelper;

import java.util.ArrayList;
import java.util.List;

public class MyDesignerWorkView extends LinearLayout {
    LayoutMyDesignerWorkBinding binding;
    /**
     * Backing list passed to the adapter's constructor; refreshData refills this same instance
     * instead of replacing it, so it must exist before the adapter is built.
     */
    private List<MyWorkResourceEntry.MyWorkResourceDataEntry> list;
    private WorkReosurceItemAdapter adapter;

    public MyDesignerWorkView(Context context) {
        this(context, null);
    }

    public MyDesignerWorkView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyDesignerWorkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The null checks keep an existing list and adapter, so a repeat call reuses them; the grid
     * has two columns, with a 15dp gap decoration for the same span count.
     */
    public void initRecyclerview() {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (adapter == null) {
            adapter = new WorkReosurceItemAdapter(getContext(), list);
        }
        DesignerGridLayoutManager gridLayoutManager = new DesignerGridLayoutManager(getContext(), 2);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.addItemDecoration(new GridRecyclerViewGapHelper.CommonGridGapDecoration(2, DimensionUtil.dpToPx(15.0F)));
        binding.recyclerView.setAdapter(adapter);
    }

    public void initView(Context context) {
        // Attaches the inflated layout to this view, so binding must be set before any other
        // method touches its child views.
        binding = LayoutMyDesignerWorkBinding.inflate(LayoutInflater.from(context),this,true);
        binding.workAll.setOnClickListener(v -> {
            NavUtils.navigate(getContext(), "appscheme://m.cloudtool.example/myDesignWorks");
            UTUtil.clickEventTrack("Page_studio","allcaseClick",null);

        });
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The second append carries a dark gray foreground span; SPAN_INCLUSIVE_EXCLUSIVE means
        // text inserted at its start takes the color but text added at its end does not.
        spannableStringBuilder.append("你还没有设计方案哦").append("\n").append("登录")
                .append("https://3d.cloudtool.example", new ForegroundColorSpan(Color.parseColor("#333333")), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                .append("\n").append("用3D云设计工具免费做设计吧");
        binding.tvWorkNoResource.setText(spannableStringBuilder);
        binding.tvWorkNoResource.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                UserInterfaceHelper.copyToClipboard("https://3d.cloudtool.example", getContext());
                ToastUtils.showToast(getContext(), "复制链接成功");
                return false;
            }
        });
        initRecyclerview();
    }


    /**
     * Caps the visible items at two. With five entries, workAll is shown and list receives entries
     * 0 and 1. With two entries, workAll is hidden and both are copied. data must be non-null.
     */
    public void refreshData(List<MyWorkResourceEntry.MyWorkResourceDataEntry> data) {
        binding.workNoResource.setVisibility(GONE);
        binding.recyclerView.setVisibility(VISIBLE);
        binding.workAll.setVisibility(data.size()>2?VISIBLE:GONE);
        this.list.clear();
        if(data.size()>2){
            this.list.addAll(data.subList(0, 2));
        }else{
            this.list.addAll(data);
        }
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setWorkResourceData(List<MyWorkResourceEntry.MyWorkResourceDataEntry> myWorkResourceData) {
        if (myWorkResourceData == null || myWorkResourceData.isEmpty()) {
            showEmpty();
        } else {
            refreshData(myWorkResourceData);
        }

    }

    public void showEmpty(){
        binding.workNoResource.setVisibility(VISIBLE);
        binding.recyclerView.setVisibility(GONE);
        binding.workAll.setVisibility(GONE);
    }
}
