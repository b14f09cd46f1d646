/*
 * Shows a horizontal row of spinner views, one per JSON object in a bound array, and reports each
 * selection back through a single UpdateFeeds callback. bind parses the array into SpinnerData
 * entries, stores the callback and theme in fields, then asks the adapter to redraw.
 * SpinnerAdapter creates a TphSpinnerView for each row, and SpinnerViewHolder copies one
 * SpinnerData into it. The callback, theme and list are shared fields that every holder reads when
 * it is bound, and bind is the one entry point that fills them.
 */
package com.talvario.commonview.spinner;

import android.content.Context;
import android.taobao.windvane.util.DPUtil;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TPHSpinnerGroup extends FrameLayout {
    /**
     * Parsed entries in display order; they are cleared and refilled on each bind and read by the
     * adapter by position.
     */
    List<SpinnerData> spinnerDatas = new ArrayList<>();
    SpinnerAdapter spinnerAdapter;
    UpdateFeeds updateFeeds;
    /**
     * Light until bind sets it; each holder converts it to the view's theme type when it is bound.
     */
    ThemeStyle themeStyle = ThemeStyle.Light;

    /**
     * Receives a spinner's key together with either a single id String for single selection or a
     * List of id Strings for multiple selection.
     */
    static public interface UpdateFeeds {
        public void update(String key, Object ids);
    }

    static public enum ThemeStyle{
        Light,
        Dark
    }

    public TPHSpinnerGroup(@NonNull Context context) {
        super(context);
        init();
    }

    public TPHSpinnerGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TPHSpinnerGroup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TPHSpinnerGroup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Shared by all constructors: adds a horizontally scrolling RecyclerView as the only child and
     * attaches the adapter, so spinnerAdapter is non-null before any bind call.
     */
    private void init() {
        RecyclerView recyclerView = new RecyclerView(getContext());
        this.addView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        spinnerAdapter = new SpinnerAdapter();
        recyclerView.setAdapter(spinnerAdapter);
    }

    public void bind(UpdateFeeds ids, JSONArray data) {
        bind(ids, data, ThemeStyle.Light);
    }

    /**
     * Replaces the whole list rather than merging. Elements that are not JSON objects are skipped,
     * and a null array leaves the row empty. notifyDataSetChanged rebinds every visible holder,
     * which is also how a new theme or callback reaches existing views.
     */
    public void bind(UpdateFeeds ids, JSONArray data, ThemeStyle themStyle) {
        this.updateFeeds = ids;
        this.themeStyle = themStyle;
        this.spinnerDatas.clear();
        if (data != null) {
            for (Object obj : data) {
                if (obj instanceof JSONObject) {
                    spinnerDatas.add(SpinnerData.fromJson((JSONObject) obj));
                }
            }
        }
        spinnerAdapter.notifyDataSetChanged();
    }

    class SpinnerAdapter extends RecyclerView.Adapter<SpinnerViewHolder> {


        @Override
        public int getItemCount() {
            return spinnerDatas.size();
        }

        @Override
        public void onBindViewHolder(SpinnerViewHolder holder, int position) {
            SpinnerData spinnerData = spinnerDatas.get(position);
            holder.bindData(spinnerData);
        }

        @Override
        public SpinnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is a fresh TphSpinnerView sized to its content, with its right margin taken
            // from DPUtil.a(8) to space it from the next spinner.
            TphSpinnerView tphSpinnerView = new TphSpinnerView(getContext());
            FrameLayout.LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tphSpinnerView.setLayoutParams(lp);
            ((LayoutParams) tphSpinnerView.getLayoutParams()).setMargins(0, 0, DPUtil.a(8), 0);
            return new SpinnerViewHolder(tphSpinnerView);
        }
    }

    class SpinnerViewHolder extends RecyclerView.ViewHolder {
        TphSpinnerView spinnerView;

        public SpinnerViewHolder(@NonNull TphSpinnerView itemView) {
            super(itemView);
            this.spinnerView = itemView;
        }

        /**
         * Runs on every rebind, possibly with a recycled view, so all fields and both listeners
         * are reset each time; the listeners capture this entry's key.
         */
        public void bindData(SpinnerData data) {
            spinnerView.setThemeType(TPHSelectPop.ThemeType.from(themeStyle));
            spinnerView.setTitle(data.name);
            spinnerView.setData(data.datas);
            spinnerView.setSelectType(TPHSelectPop.SelectType.from(data.type));
            spinnerView.setShowType(TPHSelectPop.ShowType.from(data.style));
            spinnerView.setSingleListener(new TPHSelectPop.SingleSelectListener() {
                @Override
                public void onSingleSelected(TPHSelectPop pop, TPHSelectPop.SelectableItem item) {
                    // Single selection passes the item's id as it is, which may be null.
                    updateFeeds.update(data.key, item.id);
                }
            });
            spinnerView.setMultiListener(new TPHSelectPop.MultiSelectListener() {
                @Override
                public void onMultiSelected(TPHSelectPop pop, List<TPHSelectPop.SelectableItem> items) {
                    // Null ids are dropped, so three selected items with one null id send a
                    // two-element list.
                    List<String> ids = new ArrayList<>();
                    for (TPHSelectPop.SelectableItem item : items) {
                        if (null != item.id) {
                            ids.add(item.id);
                        }
                    }
                    updateFeeds.update(data.key, ids);
                }
            });
        }
    }


    static public class SpinnerData implements Serializable {
        String key;
        String name;
        int style;
        int type;
        List<TPHSelectPop.SelectableItem> datas;

        /**
         * Missing string fields come back null, and a missing type or style comes back as 0
         * through fastjson's getIntValue. Items that are not objects are skipped.
         */
        public static SpinnerData fromJson(JSONObject json) {
            SpinnerData spinnerData = new SpinnerData();
            spinnerData.key = json.getString("key");
            spinnerData.type = json.getIntValue("type");
            spinnerData.style = json.getIntValue("style");
            spinnerData.name = json.getString("name");
            JSONArray datas = json.getJSONArray("datas");
            spinnerData.datas = new ArrayList<>();
            if (datas != null) {
                for (Object i : datas) {
                    if (i instanceof JSONObject) {
                        spinnerData.datas.add(TPHSelectPop.SelectableItem.fromJson((JSONObject) i));
                    }
                }
            }
            // Marks the first item selected by default so that a non-empty list starts with one
            // choice; an empty list stays with none.
            if (spinnerData.datas.size() > 0) {
                spinnerData.datas.get(0).selected = true;
            }
            return spinnerData;
        }
    }

}
