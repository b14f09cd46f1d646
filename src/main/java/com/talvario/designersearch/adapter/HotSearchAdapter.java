/*
 * Binds the outer list of hot-search boards, one row per HotSearchItemEntry. Each bind sets the
 * board title and builds a nested vertical list over at most the first 10 entries of that board,
 * using a new anonymous adapter. Each entry row shows its description and a rank icon whose
 * drawable is looked up by name. A click on an entry passes its searchKey to the listener from
 * setOnHotSearchKeyListener. Drawable ids found by name are kept in a static LruCache that every
 * instance shares.
 */
package com.talvario.designersearch.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.designerrender.common.CommonRecyclerAdapter;
import com.talvario.designerrender.common.CommonRecyclerViewHolder;
import com.talvario.designerrender.common.CommonViewHolder;
import com.talvario.designersearch.R;
import com.talvario.designersearch.entry.HotSearchEntry;
import com.talvario.utils.DimensionUtil;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 热搜榜单适配器，每个榜单内纵向展示最多 10 条热搜词
 */
public class HotSearchAdapter extends CommonRecyclerAdapter<HotSearchEntry.HotSearchDataEntry.HotSearchItemEntry> {
    private final Context context;
    /**
     * Read when a click happens, not at bind time, so a listener set after binding still gets
     * clicks; while null, clicks do nothing.
     */
    private OnHotSearchKeyListener keyListener;

    public HotSearchAdapter(Context context, List<HotSearchEntry.HotSearchDataEntry.HotSearchItemEntry> list) {
        super(list);
        this.context = context;
    }

    public interface OnHotSearchKeyListener{
        void onKeyClick(String key);
    }

    @Override
    public int obtainLayoutResourceID(int i) {
        return R.layout.layout_hotsearch_data;
    }

    @Override
    public void setUI(CommonViewHolder viewHolder, int position, HotSearchEntry.HotSearchDataEntry.HotSearchItemEntry data, @NonNull List<Object> payloads) {

        if (data == null) {
            return;
        }
        LinearLayout linearLayout = (LinearLayout) viewHolder.getView(R.id.ll_hotsearch_container);
        // Both branches are needed because row views are recycled: a view that was bound at
        // position 0 would otherwise keep its 16dp margin when reused further down.
        if (position == 0) {
            ((LinearLayout.LayoutParams) linearLayout.getLayoutParams()).leftMargin = DimensionUtil.dpToPx(16.0f);
        } else {
            ((LinearLayout.LayoutParams) linearLayout.getLayoutParams()).leftMargin = 0;
        }

        viewHolder.setText(R.id.hotsearch_title, data.title);
        TRecyclerView recyclerView = (TRecyclerView) viewHolder.getView(R.id.hotsearch_item);
        // A new layout manager and a new inner adapter are created on every bind, so nothing from
        // the previous board carries over into a recycled row.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        List<HotSearchEntry.HotSearchDataEntry.HotSearchItemEntry.HotSearchItemItemEntry> itemEntryList = new ArrayList<>();

        if (data.data != null && !data.data.isEmpty()) {
            // With 15 entries, subList(0, 10) copies entries 0 to 9; 10 or fewer are copied whole;
            // a null or empty list leaves the inner list empty. The entries are copied into a new
            // list, so the inner adapter does not keep the subList view.
            if (data.data.size() > 10) {
                itemEntryList.addAll(data.data.subList(0, 10));
            } else {
                itemEntryList.addAll(data.data);
            }
        }
        CommonRecyclerAdapter adapter = new CommonRecyclerAdapter<HotSearchEntry.HotSearchDataEntry.HotSearchItemEntry.HotSearchItemItemEntry>(itemEntryList) {
            @Override
            public void setUI(CommonViewHolder holder, int position, HotSearchEntry.HotSearchDataEntry.HotSearchItemEntry.HotSearchItemItemEntry data,
                              @NonNull List<Object> payloads) {
                if (data == null) {
                    return;
                }
                holder.setText(R.id.tv_hotsearch_item, data.searchDesc);
                // position is the inner row index, so row 0 gets icon_hotsearch_index_1 and row 9
                // gets icon_hotsearch_index_10.
                holder.setImageResource(R.id.icon_hotsearch_index, getHotSearchIconId(HotSearchAdapter.this.context, position));
                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(keyListener!=null){
                            keyListener.onKeyClick(data.searchKey);
                        }
                    }
                });
            }

            @Override
            public int obtainLayoutResourceID(int i) {
                return R.layout.layout_hotsearch_item;
            }
        };
        recyclerView.setAdapter(adapter);
        // requestLayout is posted, so it runs in a later pass of the message loop, after this bind
        // has returned and the adapter is attached.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.requestLayout();
            }
        });
    }

    public void setOnHotSearchKeyListener(OnHotSearchKeyListener listener) {
        this.keyListener = listener;
    }

    /**
     * Builds the name from the 0-based position, so position 2 becomes icon_hotsearch_index_3. The
     * index_1 default is used only if an exception is thrown; a name with no drawable returns 0
     * from getDrawableId.
     */
    public int getHotSearchIconId(Context context, int position) {
        int resId = R.drawable.icon_hotsearch_index_1;
        try {
            String iconNumId = "icon_hotsearch_index_" + (position + 1);
            resId = getDrawableId(context, iconNumId);
        } catch (Exception e) {


        }

        return resId;
    }

    /**
     * Holds up to 100 name-to-id entries across all instances. getIdentifier returns 0 for unknown
     * names, and that 0 is cached as well, so a miss is not looked up again.
     */
    static LruCache<String, Integer> drawableIdCache = new LruCache<>(100);

    /**
     * Returns 0 for a null context or an empty name; a cache hit returns without calling
     * getIdentifier.
     */
    private static int getDrawableId(Context context, String name) {
        if (context == null || TextUtils.isEmpty(name)) {
            return 0;
        }

        Integer resourceId = drawableIdCache.get(name);
        if (resourceId == null) {
            try {
                resourceId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
                drawableIdCache.put(name, resourceId);
            } catch (Exception e) {
                return 0;
            }
        }
        return resourceId;
    }

    @Override
    public CommonRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds item views to the parent itself.
        View view = mInflater.inflate(obtainLayoutResourceID(viewType), parent, false);
        return new CommonRecyclerViewHolder(view);
    }
}
