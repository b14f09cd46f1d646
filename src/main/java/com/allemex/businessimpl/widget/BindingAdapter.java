/*
 * A RecyclerView adapter built around ViewBinding, where subclasses create a binding in
 * onCreateBinding and fill it in onBind. onBind gets the item and the holder as a GetPosition,
 * which lets callbacks read the holder's current position later rather than a stale one.
 */
package com.allemex.businessimpl.widget;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.List;

public abstract class BindingAdapter<Binding extends ViewBinding, Data> extends RecyclerView.Adapter<BindingAdapter.BindingViewHolder<Binding>> {

    /**
     * Public and may be swapped or set to null; getItemCount counts null as zero items.
     */
    public List<Data> list;

    public BindingAdapter(List<Data> list) {
        this.list = list;
    }

    public abstract Binding onCreateBinding(ViewGroup parent);

    public abstract void onBind(Binding binding, Data data, GetPosition position);

    @NonNull
    @Override
    public BindingViewHolder<Binding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BindingViewHolder<Binding>(onCreateBinding(parent));
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<Binding> holder, int position) {
        // A position past the list's end passes null data, so onBind implementations need to
        // accept null.
        if (list.size() > position) {
            onBind(holder.binding, list.get(position),holder);
        } else {
            onBind(holder.binding, null,holder);
        }
    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    public static class BindingViewHolder<Binding extends ViewBinding> extends RecyclerView.ViewHolder implements GetPosition {
        public Binding binding;

        public BindingViewHolder(@NonNull Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public int get() {
            // Gives the current adapter position, or RecyclerView.NO_POSITION (-1) when the holder
            // is not bound.
            return getBindingAdapterPosition();
        }
    }


    public interface GetPosition {
        int get();
    }

}
