/*
 * Popup content that lists selectable items in a RecyclerView and reports the choice through
 * listeners. onCreate sets the title and the theme background, and shows the confirm view only in
 * multi mode. It then installs a layout manager and an adapter whose holders are both picked from
 * showType. Clicks write the selected flags on the shared datas items in place. Single mode
 * notifies its listener at once, while multi mode toggles flags and waits for confirm, which
 * gathers every selected item for the multi listener. After each click the whole list rebinds, so
 * rows redraw from those flags.
 */
package com.talvario.commonview.spinner;

import android.content.Context;
import android.graphics.Color;
import android.taobao.windvane.util.DPUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.talvario.commonview.spinner.TPHSelectPop.MultiSelectListener;
import com.talvario.commonview.spinner.TPHSelectPop.SelectType;
import com.talvario.commonview.spinner.TPHSelectPop.SelectableItem;
import com.talvario.commonview.spinner.TPHSelectPop.ShowType;
import com.talvario.commonview.spinner.TPHSelectPop.SingleSelectListener;
import com.talvario.commonview.spinner.TPHSelectPop.ThemeType;
import com.talvario.commonview.xpopup.impl.PartShadowPopupView;
import com.talvario.commonview.xpopup.util.XPopupUtils;
import com.talvario.utils.DimensionUtil;
import com.taobao.ihomed.ihomed_framework.R;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class TPHSelectableListPopupView extends PartShadowPopupView {
    private final ShowType showType;
    /**
     * Last item clicked in single mode; it stays null until the first click and is never set in
     * multi mode.
     */
    public SelectableItem currentSelected;
    private final TPHSelectPop pop;
    private final ThemeType themeType;

    private final String filterTitleName;
    /**
     * Items are held by reference and their selected flags are changed in place, so the caller's
     * objects carry the popup's selection.
     */
    private final List<? extends SelectableItem> datas;

    private MultiSelectListener multiSelectListener;
    private SingleSelectListener singleSelectListener;

    private final Context context;


    /**
     * Null showType, selectType or themeType fall back to LINEAR, SINGLE and Light; datas must not
     * be null, because size and get are called on it.
     */
    public TPHSelectableListPopupView(TPHSelectPop pop, Context context, @NonNull List<? extends SelectableItem> datas, ShowType showType, SelectType selectType, ThemeType themeType, String titleStr) {
        super(context);

        this.showType = showType == null ? ShowType.LINEAR : showType;
        this.selectType = selectType == null ? SelectType.SINGLE : selectType;
        this.themeType = themeType == null ? ThemeType.Light : themeType;
        this.datas = datas;
        this.context = context;
        this.pop = pop;
        this.filterTitleName = titleStr;
    }

    /**
     * Final, so it must be assigned in the constructor above.
     */
    private final SelectType selectType;


    @Override
    protected int getImplLayoutId() {
        return R.layout.tph_pop_selector;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView titleTv = (TextView) findViewById(R.id.tvTitle);
        // With a null or empty title, the view keeps whatever visibility the layout gives it.
        if (!TextUtils.isEmpty(filterTitleName)) {
            titleTv.setText(filterTitleName);
            titleTv.setVisibility(View.VISIBLE);
        }
        // 设置背景颜色
        View bg = findViewById(R.id.ll_pop_content);
        // The background is skipped if the layout has no such view.
        if (bg != null) {
            if (themeType == ThemeType.Dark) {
                bg.setBackgroundColor(Color.BLACK);
            } else {
                bg.setBackgroundResource(R.drawable.sjj_pop_round_bg);
            }
        }

        View multiPanel = findViewById(R.id.tv_ensure);
        // The click listener below is attached in every mode, but the view can only be tapped when
        // it is shown in MULTI.
        multiPanel.setVisibility(selectType == SelectType.MULTI ? View.VISIBLE : View.GONE);
        multiPanel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, confirming does nothing; otherwise the selected items go out
                // in list order, and the list may be empty.
                if (multiSelectListener == null) return;
                ArrayList<SelectableItem> design = new ArrayList<>();
                for (SelectableItem item : datas) {
                    if (item.selected) {
                        design.add(item);
                    }
                }
                multiSelectListener.onMultiSelected(pop, design);
            }
        });

        TRecyclerView recyclerView = (TRecyclerView) findViewById(R.id.recycler_view);
        // showType cannot be null here, because the constructor defaults it, so the switch never
        // gets a null value.
        switch (showType) {
            case WATERFALL:
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                break;
            case TAG:
                recyclerView.setLayoutManager(new FlexboxLayoutManager(context));
                recyclerView.setPadding(DPUtil.a(12), DPUtil.a(12), DPUtil.a(12), DPUtil.a(12));
                break;
            case LINEAR:
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                break;
            case EDIT:
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                break;
            default:
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                break;
        }

        RecyclerView.Adapter<ViewHolder> adapter = new RecyclerView.Adapter<ViewHolder>() {


            @Override
            public int getItemCount() {
                return datas.size();
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                holder.bind(datas.get(position), themeType);
            }

            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Only TAG gets tag holders; WATERFALL, EDIT and LINEAR all reuse the single-line
                // row layout.
                switch (showType) {
                    case TAG:
                        View tagContentView = LayoutInflater.from(context).inflate(R.layout.tph_layout_selectable_tag, parent, false);
                        return new TagViewHolder(tagContentView);
                    case WATERFALL:
                    case EDIT:
                    case LINEAR:
                    default:
                        View linearContentView = LayoutInflater.from(context).inflate(R.layout.tph_layout_selectable_lineartext, parent, false);
                        return new LinearViewHolder(linearContentView);

                }
            }
        };

        recyclerView.setAdapter(adapter);
        recyclerView.setOnItemClickListener(new TRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(TRecyclerView parent, View view, int position, long id) {

                if (selectType == null || selectType == SelectType.SINGLE) {
                    // The listener runs before the flags are rewritten, so it sees the previous
                    // selection state on the other items.
                    currentSelected = datas.get(position);
                    if (singleSelectListener != null) {
                        singleSelectListener.onSingleSelected(pop, currentSelected);
                    }
                    for (SelectableItem item : datas) {
                        // Selection is decided by equals, so any other item equal to the clicked
                        // one is also marked selected.
                        item.selected = currentSelected.equals(item);
                    }
                }
                if (selectType == SelectType.MULTI) {
                    // Multi mode flips only the clicked item; tapping the same row twice leaves it
                    // unselected.
                    datas.get(position).selected = !datas.get(position).selected;
                }

                // The whole list is refreshed because single mode can change the flag on any row.
                adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Unlike the constructor's title, a null or empty string here still makes the title view
     * visible.
     */
    public void setFilterTitle(String str) {
        TextView titleView = (TextView) findViewById(R.id.tvTitle);
        titleView.setText(str);
        titleView.setVisibility(View.VISIBLE);
    }

    public void setMultiSelectListener(MultiSelectListener multiSelectListener) {
        this.multiSelectListener = multiSelectListener;
    }

    public void setSingleSelectListener(SingleSelectListener singleSelectListener) {
        this.singleSelectListener = singleSelectListener;
    }


    /**
     * Common base so one adapter can bind both tag and linear rows through the same bind call.
     */
    abstract public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        abstract public void bind(SelectableItem item, TPHSelectPop.ThemeType themeType);
    }

    public static class TagViewHolder extends ViewHolder {

        TextView nameView;

        public TagViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvName);
        }


        @Override
        public void bind(SelectableItem item, TPHSelectPop.ThemeType theme) {
            nameView.setText(item.name);
            // Each theme has one color pair for selected tags and a contrasting pair for
            // unselected ones, applied to the text and to a drawable built with dpToPx(100).
            if (theme == TPHSelectPop.ThemeType.Dark) {
                if (item.selected) {
                    nameView.setTextColor(Color.BLACK);
                    nameView.setBackground(XPopupUtils.createDrawable(0xFFF7F7F7, DimensionUtil.dpToPx(100)));
                } else {
                    nameView.setTextColor(0xFFF7F7F7);
                    nameView.setBackground(XPopupUtils.createDrawable(0xFF1A1A1A, DimensionUtil.dpToPx(100)));
                }
            } else {
                if (item.selected) {
                    nameView.setTextColor(Color.WHITE);
                    nameView.setBackground(XPopupUtils.createDrawable(0xFF000000, DimensionUtil.dpToPx(100)));
                } else {
                    nameView.setTextColor(0xFF343434);
                    nameView.setBackground(XPopupUtils.createDrawable(0xFFF8F8F8, DimensionUtil.dpToPx(100)));
                }
            }
        }
    }

    private static class LinearViewHolder extends ViewHolder {

        ImageView checkIcon;
        TextView titleView;

        public LinearViewHolder(View view) {
            super(view);

            checkIcon = (ImageView) view.findViewById(R.id.imgSelected);
            titleView = (TextView) view.findViewById(R.id.tvTitle);
        }

        @Override
        public void bind(SelectableItem item, TPHSelectPop.ThemeType theme) {
            titleView.setText(item.name);
            // The check icon drawable depends only on the theme; selection sets the text color.
            if (theme == TPHSelectPop.ThemeType.Dark) {
                checkIcon.setImageResource(R.drawable.tph_select_pop_item_checked_icon);
                if (item.selected) {
                    titleView.setTextColor(Color.WHITE);
                } else {
                    titleView.setTextColor(0xFF999999);
                }
            } else {
                checkIcon.setImageResource(R.drawable.tph_icon_checked_black);
                if (item.selected) {
                    titleView.setTextColor(0xFF33353B);
                } else {
                    titleView.setTextColor(0xFF9B9FAB);
                }
            }

            // Selection controls the icon's visibility, and GONE also removes the icon's space
            // from the row.
            checkIcon.setVisibility(item.selected ? View.VISIBLE : View.GONE);
        }
    }
}
