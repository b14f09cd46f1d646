/*
 * Right-side drawer for editing several filter groups at once. setData appends a clone of each
 * group, and each group gets one row listing its options in a flex layout. Tapping an option makes
 * it the only selected one in its group. Reset selects just each group's "all" option. Confirm
 * collects at most one pick per group into a map keyed by group index, passes it with the group
 * list to the listener, then dismisses the drawer. The listener must be set before Confirm is
 * tapped, because ensure calls it without a null check.
 */
package com.talvario.designerhome.feed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.talvario.commonview.spinner.TPHSelectPop;
import com.talvario.commonview.spinner.TPHSelectableListPopupView;
import com.talvario.commonview.xpopup.core.DrawerPopupView;
import com.talvario.commonview.xpopup.util.XPopupUtils;
import com.talvario.designerhome.R;
import com.talvario.utils.DimensionUtil;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FeedFilterPop extends DrawerPopupView {
    /**
     * Working groups that every selection edit changes; Confirm hands this same list to the
     * listener.
     */
    private final List<TabFilterBean> filterBeanList = new ArrayList<>();
    private RecyclerView recyclerView;
    private TextView tvReset;
    private TextView tvEnsure;
    /**
     * Created with the field, so setData can notify it before onCreate has attached it to the
     * list.
     */
    private final FilterGroupAdapter adapter=new FilterGroupAdapter();
    private OnFilterChangeListener onFilterChangeListener;
    public FeedFilterPop(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.sjj_feed_filter_pop;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Views come from the layout that getImplLayoutId supplies, so the lookups wait for
        // onCreate.
        initView();
    }

    private void initView() {
        tvReset = findViewById(R.id.tvReset);
        tvReset.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
            }
        });
        tvEnsure = findViewById(R.id.tvEnsure);
        tvEnsure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm reports the choice, then closes; Reset, by contrast, keeps the drawer
                // open.
                ensure();
                dismiss();
            }
        });
        recyclerView=findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    // collects the first selected non-"all" option of each group, keyed by group index
    private void ensure() {
        ArrayMap<Integer,TabFilterBean> map=new ArrayMap<>();
        for (int i = 0; i < filterBeanList.size(); i++) {
            TabFilterBean filterBean = filterBeanList.get(i);
            List<TabFilterBean> beans = filterBean.subFilterList;
            if (beans!=null ){
                for (TabFilterBean bean:beans) {
                    // Example: group 0 has "all" unselected and "Modern" selected, and group 1 has
                    // only "all" selected; this gives {0: Modern}. Group 1 is left out, so it sets
                    // no filter.
                    if (bean.selected&&(!"全部".equals(bean.name))){
                        map.put(i,bean);
                        break;
                    }
                }
            }
        }
        // The keys index into the list passed alongside, which the fragment adopts, so keys and
        // groups stay aligned.
        onFilterChangeListener.onFilterChanged(filterBeanList,map);
    }

    /**
     * Sets every option rather than only clearing them: options named "all" become selected and
     * all others unselected. Only the group rows are notified; each rebind builds a fresh option
     * adapter.
     */
    private void reset() {
        Iterator<TabFilterBean> iterator = filterBeanList.iterator();
        while (iterator.hasNext()){
            List<TabFilterBean> child = iterator.next().subFilterList;
            if (child!=null){
                Iterator<TabFilterBean> stepIterator = child.iterator();
                while (stepIterator.hasNext()){
                    TabFilterBean filterBean = stepIterator.next();
                    filterBean.selected="全部".equals(filterBean.name);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    public interface OnFilterChangeListener{
        void onFilterChanged(List<TabFilterBean> filerBeanList, ArrayMap<Integer, TabFilterBean> map);
    }
    public void setOnFilterChange(OnFilterChangeListener listener){
        this.onFilterChangeListener=listener;
    }

    private class FilterGroupAdapter extends RecyclerView.Adapter<FilterGroupViewHolder> {
        @Override
        public int getItemCount() {
            return filterBeanList.size();
        }

        @NonNull
        @Override
        public FilterGroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.sjj_feed_filter_pop_item, parent, false);
            return new FilterGroupViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull FilterGroupViewHolder holder, int position) {
            holder.bind(filterBeanList.get(position));
        }
    }

    private class FilterGroupViewHolder extends RecyclerView.ViewHolder{
        TRecyclerView filterList;

        TextView title;
        public FilterGroupViewHolder(@NonNull View itemView) {
            super(itemView);
            filterList=itemView.findViewById(R.id.filterList);
            title=itemView.findViewById(R.id.tvTitle);
        }

        /**
         * Builds a fresh option adapter on every bind, so a group row reused by the RecyclerView
         * never keeps another group's options.
         */
        public void bind(TabFilterBean tabFilterBean) {

            List<TabFilterBean> subList = tabFilterBean.subFilterList;
            title.setText(tabFilterBean.name);
            RecyclerView.Adapter<TPHSelectableListPopupView.ViewHolder> adapter = null;
            // the color group shows swatches, all others show tags
            if ("颜色".equals(tabFilterBean.name)) {
                adapter = new ColorFilterAdapter(tabFilterBean.subFilterList);
            } else {
                adapter = new TagFilterAdapter2(tabFilterBean.subFilterList);
            }

            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
            filterList.setLayoutManager(flexboxLayoutManager);
            filterList.setAdapter(adapter);
            filterList.setOnItemClickListener(new TRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(TRecyclerView parent, View view, int position, long id) {
                    // One selection per group: each option is set to whether it equals the tapped
                    // one, then the list redraws.
                    TabFilterBean selectedItem = subList.get(position);
                    for (TPHSelectPop.SelectableItem selectableItem : subList) {
                        selectableItem.selected=selectedItem.equals(selectableItem);
                    }
                    if (filterList.getAdapter()!=null) {
                        filterList.getAdapter().notifyDataSetChanged();
                    }
                }
            });

        }
    }

    private class TagFilterAdapter2 extends RecyclerView.Adapter<TPHSelectableListPopupView.ViewHolder> {
        private final List<TabFilterBean> beans;

        public TagFilterAdapter2(List<TabFilterBean> subFilterList) {
            this.beans = subFilterList;
        }


        @Override
        public int getItemCount() {
            // A group whose option list is null shows an empty row instead of failing.
            return beans ==null?0: beans.size();
        }

        @NonNull
        @Override
        public TPHSelectableListPopupView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int layoutId=R.layout.tph_layout_selectable_tag_78;
            View itemView= LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
            return new TPHSelectableListPopupView.TagViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull TPHSelectableListPopupView.ViewHolder holder, int position) {
            holder.bind(beans.get(position), TPHSelectPop.ThemeType.Light);
        }
    }
    private class ColorFilterAdapter extends RecyclerView.Adapter<TPHSelectableListPopupView.ViewHolder> {
        private final List<TabFilterBean> beans;

        public ColorFilterAdapter(List<TabFilterBean> beans) {
            this.beans = beans;
        }

        @Override
        public int getItemCount() {
            // A null option list gives zero items, the same as in the tag adapter.
            return beans ==null?0: beans.size();
        }

        @NonNull
        @Override
        public TPHSelectableListPopupView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView=LayoutInflater.from(getContext()).inflate(R.layout.layout_item_selectable_color, parent, false);
            return new ColorItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull TPHSelectableListPopupView.ViewHolder holder, int position) {
            holder.bind(beans.get(position), TPHSelectPop.ThemeType.Light);
        }
    }
    private class ColorItemViewHolder extends TPHSelectableListPopupView.ViewHolder {

        private final View colorView;

        private final View selectView;

        private final View whiteBgView;
        public ColorItemViewHolder(View itemView) {
            super(itemView);
            colorView =itemView.findViewById(R.id.color);
            selectView =itemView.findViewById(R.id.select);
            whiteBgView =itemView.findViewById(R.id.whiteBg);
        }

        @Override
        public void bind(TPHSelectPop.SelectableItem item, TPHSelectPop.ThemeType type) {
            // Example: "rgb(0,128,255)" gives three parts and a swatch of that color, with the
            // select mark shown when selected. A name not in that form, such as "all", does not
            // give three parts and uses the "all" drawables instead.
            String rgb = item.name.replace("rgb", "").replace("(", "").replace(")", "");
            String[] num = rgb.split(",");
            // The extra background view appears only for the exact name "rgb(255,255,255)".
            whiteBgView.setVisibility("rgb(255,255,255)".equals(item.name)? View.VISIBLE:View.GONE);
            if (num.length==3){
                Drawable drawable = XPopupUtils.createDrawable(Color.rgb(Integer.parseInt(num[0]), Integer.parseInt(num[1]), Integer.parseInt(num[2])), DimensionUtil.dpToPx(100.0F));
                colorView.setBackground(drawable);
                selectView.setVisibility(item.selected? View.VISIBLE:View.GONE);
            }else{
                // not an rgb value: the "all" option
                selectView.setVisibility(View.GONE);
                colorView.setBackgroundResource(item.selected? R.drawable.sjj_color_all_selected:R.drawable.sjj_color_all_unselected);
            }

        }
    }
    /**
     * Appends to the groups already held and does not replace them; each group is stored as its
     * clone() result, and the caller's list is only read.
     */
    public void setData(List<TabFilterBean> filerBeanList) {
        for (TabFilterBean bean:filerBeanList){
            FeedFilterPop.this.filterBeanList.add(bean.clone());
        }
        adapter.notifyDataSetChanged();

    }
}
