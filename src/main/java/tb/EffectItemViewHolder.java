/*
 * Inflates one of two layouts and wires the item view by kind. The undo view answers clicks. An
 * effect view answers raw touches, so press and release are reported apart and an effect runs only
 * while the finger stays down. bind must run before any touch, since the touch callbacks pass on
 * the bound item.
 */
package tb;

import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taobao.ihomed.R;

/** An item of the effect list: an effect applies while it is held down; the undo item takes the last effect back. */
public class EffectItemViewHolder extends RecyclerView.ViewHolder implements View.OnTouchListener, View.OnClickListener {

    /** Hears an effect pressed and released, and undo. */
    public interface EffectSelectionListener {

        void onEffectPressed(EffectItem effect);

        void onEffectReleased(EffectItem effect);

        void onUndo();
    }

    private final EffectSelectionListener listener;
    private EffectItem item;

    EffectItemViewHolder(ViewGroup parent, boolean undo, EffectSelectionListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(
                undo ? R.layout.taopai_item_edit_effect_undo : R.layout.taopai_item_edit_effect, parent, false));
        this.listener = listener;
        if (undo) {
            itemView.setOnClickListener(this);
        } else {
            itemView.setOnTouchListener(this);
        }
    }

    void bind(EffectItem item) {
        this.item = item;
        ImageView icon = itemView.findViewById(R.id.iv_effect);
        icon.setImageResource(item.icon);
        // The effect's colour tints the icon's background, not the image itself.
        icon.setBackgroundTintList(ColorStateList.valueOf(item.color));
        ((TextView) itemView.findViewById(R.id.txt_effect)).setText(item.name);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The pressed look is set by hand, because consuming the touch skips the view's
                // own pressed handling.
                itemView.setPressed(true);
                if (itemView.getParent() != null) {
                    // Stops the parent list from taking the gesture as a scroll, which would
                    // otherwise cut a held effect short with ACTION_CANCEL.
                    itemView.getParent().requestDisallowInterceptTouchEvent(true);
                }
                listener.onEffectPressed(item);
                break;
            case MotionEvent.ACTION_UP:
            // A cancel ends the press like a lift, so each press is matched by one release.
            case MotionEvent.ACTION_CANCEL:
                itemView.setPressed(false);
                if (itemView.getParent() != null) {
                    itemView.getParent().requestDisallowInterceptTouchEvent(false);
                }
                listener.onEffectReleased(item);
                break;
        }
        // Consuming every event, ACTION_DOWN included, is what keeps ACTION_UP coming to this
        // listener.
        return true;
    }

    @Override
    public void onClick(View v) {
        listener.onUndo();
    }
}
