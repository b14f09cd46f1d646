/*
 * Generic RecyclerView adapter base that holds a list of items and leaves layout choice to
 * obtainLayoutResourceID and binding to setUI. Every holder is a CommonRecyclerViewHolder around a
 * layout inflated with the RecyclerView as parent. Full binds, those without payloads, also fire
 * the first-item and last-item hooks.
 */
package com.talvario.designerrender.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.appinfo.AppGlobals;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<CommonRecyclerViewHolder> {
    protected LayoutInflater mInflater;
    public List<T> mDatas;

    public CommonRecyclerAdapter(List<T> datas) {
        this.mDatas = datas;
        // Inflation uses the application context; the second constructor lets a caller supply its
        // own inflater.
        this.mInflater = LayoutInflater.from(AppGlobals.getApplication());
    }

    public CommonRecyclerAdapter(List<T> datas, LayoutInflater inflater) {
        this.mDatas = datas;
        this.mInflater = inflater;
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    @Override
    public int getItemViewType(int position) {
        return getType(position);
    }

    @LayoutRes
    public abstract int obtainLayoutResourceID(int viewType);

    public int getType(int position) {
        return 0;
    }

    public int getCount() {
        return null == mDatas ? 0 : mDatas.size();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public abstract void setUI(CommonViewHolder holder, int position, T entity, @NonNull List<Object> payloads);

    @Override
    public long getItemId(int position) {
        // IDs equal positions, so an item's ID changes when it moves.
        return position;
    }

    /**
     * Keeps the given list reference rather than a copy and refreshes every row.
     */
    public void notifyDataSetChanged(List<T> data) {
        this.mDatas = data;
        notifyDataSetChanged();
    }

    @Override
    public CommonRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View root = mInflater.inflate(obtainLayoutResourceID(type), parent, false);
        return new CommonRecyclerViewHolder(root);
    }

    @Override
    public void onBindViewHolder(CommonRecyclerViewHolder holder, int position) {
        onBindViewHolder(holder, position, new ArrayList<>());
    }

    @Override
    public void onBindViewHolder(CommonRecyclerViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Positions past the list are skipped instead of throwing. The hooks run only on full
        // binds, so a payload update of row 0 or of the last row doesn't fire them again.
        if (position >= mDatas.size()) {
            return;
        }
        setUI(holder, position, mDatas.get(position), payloads);
        if (position == 0 && payloads.isEmpty()) {
            onFirstItemVisible();
        }
        if (position == getItemCount() - 1 && payloads.isEmpty()) {
            onLastItemVisible();
        }
    }

    public void onFirstItemVisible() {

    }

    public void onLastItemVisible() {

    }

}
