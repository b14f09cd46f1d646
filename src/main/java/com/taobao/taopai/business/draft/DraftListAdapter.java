/*
 * Shows saved drafts as cover images in a RecyclerView and turns taps into draft-manager calls.
 * setData replaces the adapter's own list. Each row's ViewHolder listens for clicks on the whole
 * row and on its delete view, then uses the row's current adapter position. A delete click removes
 * that draft from both the list and the manager; any other click asks the manager to load it,
 * reporting to the listener given to the constructor.
 */
package com.taobao.taopai.business.draft;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.ihomed.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.util.ArrayList;

public class DraftListAdapter extends RecyclerView.Adapter<DraftListAdapter.ViewHolder> {
    private final DraftManager draftManager;
    private final DraftManager.OnLoadListener onLoadListener;
    private ArrayList<DraftDisplayInfo> data = new ArrayList<>();

    public DraftListAdapter(Context context, DraftManager draftManager, DraftManager.OnLoadListener onLoadListener) {
        this.draftManager = draftManager;
        this.onLoadListener = onLoadListener;
        context.getResources();
    }

    /**
     * Takes the entry out of the list first so its key can be passed to the manager.
     * notifyItemRemoved then updates only that row and shifts later rows up by one.
     */
    private void removeByIndex(int index) {
        DraftDisplayInfo info = data.remove(index);
        draftManager.remove(info.draftKey);
        notifyItemRemoved(index);
    }

    private void loadByIndex(int index) {
        String key = data.get(index).draftKey;
        draftManager.load(key, onLoadListener);
    }

    /**
     * A null argument leaves the current list unchanged. Otherwise the elements are copied into
     * the adapter's list, so later changes to nextData do not reach the adapter.
     */
    public void setData(ArrayList<DraftDisplayInfo> nextData) {
        if(nextData != null) {
            data.clear();
            data.addAll(nextData);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when a row above it is removed.
        return position;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TUrlImageView imgCover;
        final View viewDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            imgCover = (TUrlImageView) itemView.findViewById(R.id.img_draft_cover);
            viewDelete = itemView.findViewById(R.id.fl_draft_delete);
            viewDelete.setOnClickListener(this);
        }

        public void onBind(DraftDisplayInfo info) {
            // The cover path is loaded as a local file.
            imgCover.setImageUrl("file://" + info.coverPath);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION means the row no longer maps to an item, so the click is ignored rather
            // than indexing a stale entry.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (v == viewDelete) {
                removeByIndex(position);
            } else {
                loadByIndex(position);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.tp_draft_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DraftDisplayInfo info = data.get(position);
        holder.onBind(info);
    }
}
