/*
 * Shifts positions by one: position 0 is view type 0, the undo holder, and position n shows
 * effects[n-1]. With three effects the count is 4.
 */
package tb;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/** The effect panel's list: the undo item first, then one item for each effect. */
public class EffectListAdapter extends RecyclerView.Adapter<EffectItemViewHolder> {
    private final EffectItem[] effects;
    private final EffectItemViewHolder.EffectSelectionListener listener;

    public EffectListAdapter(EffectItem[] effects, EffectItemViewHolder.EffectSelectionListener listener) {
        this.effects = effects;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public EffectItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EffectItemViewHolder(parent, viewType == 0, listener);
    }

    @Override
    public void onBindViewHolder(EffectItemViewHolder holder, int position) {
        // The undo item has nothing to bind, so it is skipped; position 2 binds effects[1].
        if (position > 0) {
            holder.bind(effects[position - 1]);
        }
    }

    @Override
    public int getItemCount() {
        return effects.length + 1;
    }
}
