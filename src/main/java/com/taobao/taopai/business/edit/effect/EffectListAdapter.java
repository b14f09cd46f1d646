/*
 * Feeds a RecyclerView with one undo cell followed by one cell per entry of the effect array, so
 * adapter position p shows effectList[p - 1]. View type 0 marks the undo cell at position 0 and
 * type 1 marks every effect cell. Both kinds get their holders from EffectViewHolder.newInstance,
 * which receives the shared editor so that presses and taps act on it.
 */
package com.taobao.taopai.business.edit.effect;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.taobao.taopai.business.edit.EffectTrackEditor;

public class EffectListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final EffectRes[] effectList;

    private EffectTrackEditor editor;

    public EffectListAdapter(EffectTrackEditor editor, EffectRes[] effectList) {
        this.setHasStableIds(true);
        this.editor = editor;
        this.effectList = effectList;
    }

    @Override
    public long getItemId(int position) {
        // The undo cell gets id 0, and effect cells use their effect value as their stable id.
        if (0 == position) {
            return 0;
        }
        return effectList[position - 1].effect;
    }

    @Override
    public int getItemViewType(int position) {
        if (0 == position) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        boolean undo = viewType == 0;
        return EffectViewHolder.newInstance(parent, editor, undo);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 0:
                break;
            case 1: {
                // The index shifts by one because the undo cell takes position 0, so position 3
                // binds effectList[2].
                EffectRes item = effectList[position - 1];
                ((EffectViewHolder) holder).onBind(item);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // The extra one counts the undo cell, so an empty array still shows a single undo cell.
        return effectList.length + 1;
    }
}
