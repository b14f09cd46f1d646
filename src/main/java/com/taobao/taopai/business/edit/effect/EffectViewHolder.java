/*
 * View holder for effect list cells. Undo cells respond to clicks by calling undo on the editor.
 * Effect cells respond to raw touches: pressing down begins the bound effect, and lifting or
 * cancelling ends it, so the effect stays applied only while the finger is down. Both kinds also
 * report the action through TPUTUtil before changing the editor.
 */
package com.taobao.taopai.business.edit.effect;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.edit.EffectTrackEditor;
import com.taobao.taopai.business.util.TPUTUtil;

class EffectViewHolder
    extends RecyclerView.ViewHolder
    implements View.OnClickListener, View.OnTouchListener {

    private final EffectTrackEditor model;

    private EffectRes item;

    public EffectViewHolder(View itemView, EffectTrackEditor model, boolean undo) {
        super(itemView);
        this.model = model;

        // Undo cells are never bound, so item stays null for them and only the click listener is
        // attached.
        if (undo) {
            itemView.setOnClickListener(this);
        } else {
            itemView.setOnTouchListener(this);
        }
    }

    public void onBind(EffectRes item) {
        this.item = item;

        // Tints the icon's background with the effect's own color.
        ColorStateList color = ColorStateList.valueOf(item.color);

        ImageView iv = itemView.findViewById(R.id.iv_effect);
        iv.setImageResource(item.icon);
        iv.setBackgroundTintList(color);

        TextView tv = itemView.findViewById(R.id.txt_effect);
        tv.setText(item.name);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)  {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                model.endEffect();
                itemView.getParent().requestDisallowInterceptTouchEvent(false);
                itemView.setPressed(false);
                break;
            case MotionEvent.ACTION_DOWN:
                itemView.setPressed(true);
                // Stops the parent list from taking over the gesture, for example by scrolling, so
                // the matching UP or CANCEL arrives here and endEffect runs. The flag is released
                // again on UP or CANCEL.
                itemView.getParent().requestDisallowInterceptTouchEvent(true);
                TPUTUtil.VideoEdit.onApplyVideoEffect(item);
                model.beginEffect(item.effect);
                break;
        }
        // Consuming every event, including DOWN, keeps the later move and up events coming to this
        // listener.
        return true;
    }

    @Override
    public void onClick(View v) {
        TPUTUtil.VideoEdit.onRemoveLastVideoEffect();
        model.undo();
    }

    public static EffectViewHolder newInstance(ViewGroup parent, EffectTrackEditor model, boolean undo) {
        Context context = parent.getContext();
        int layout = undo ? R.layout.taopai_item_edit_effect_undo : R.layout.taopai_item_edit_effect;

        View view = LayoutInflater.from(context).inflate(
            layout,
            parent,
            false
        );
        return new EffectViewHolder(view, model, undo);
    }
}
