package com.valrinor.talvario.helpers.views;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.android.designer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose rows are HSRecyclerViewItems: each item's type picks the layout registered
 * with addItemType. Clicks on row views go to one listener, which reads the row's position from
 * the view's R.id.view_tag_index tag.
 */
public class HSRecyclerViewAdapter<T extends HSRecyclerViewItem<?>, VH extends HSRecyclerItemViewHolder>
        extends RecyclerView.Adapter<VH> {
    public List<T> mData;
    public final SparseIntArray mLayouts = new SparseIntArray();
    public View.OnClickListener mOnClickListener;

    public HSRecyclerViewAdapter() {
        this(new ArrayList<T>());
    }

    public HSRecyclerViewAdapter(List<T> data) {
        mData = data != null ? data : new ArrayList<T>();
    }

    public void addItemType(int type, int layoutResId) {
        mLayouts.put(type, layoutResId);
    }

    public void setNewData(List<T> data) {
        mData = data != null ? data : new ArrayList<T>();
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayouts.get(viewType), parent, false);
        return (VH) new HSRecyclerItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mOnClickListener = listener;
    }

    /** Sends clicks on view to the adapter's listener, tagged with the row's position. */
    public void setOnClickListener(View view, int position) {
        view.setTag(R.id.view_tag_index, position);
        view.setOnClickListener(mOnClickListener);
    }

    /** Asks handler for more rows each time the list is scrolled to its last row. */
    public void setLoadMoreHandler(RecyclerView recyclerView, final ILoadMoreHandler handler) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (handler != null && dy > 0 && !view.canScrollVertically(1)) {
                    handler.loadMoreData(getItemCount());
                }
            }
        });
    }
}
