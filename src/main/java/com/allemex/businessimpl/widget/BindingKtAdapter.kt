/*
 * Base RecyclerView adapter that wraps each row in a view binding. Subclasses create the binding
 * in onCreateBinding and fill it in onBind, and the base supplies the holder, the item lookup and
 * the count from list. The holder is passed to onBind as a GetPosition, so a subclass can read the
 * row's current position later, for example inside a click handler.
 */
package com.allemex.businessimpl.widget

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BindingKtAdapter<Binding : ViewBinding, Data>(var list: List<Data>) :
    RecyclerView.Adapter<BindingKtAdapter.BindingViewKtHolder<Binding>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewKtHolder<Binding> {
        return BindingViewKtHolder(onCreateBinding(parent))
    }

    abstract fun onCreateBinding(parent: ViewGroup?): Binding
    override fun onBindViewHolder(holder: BindingViewKtHolder<Binding>, position: Int) {
        // A position at or past the end of list passes null as data instead of throwing, so every
        // onBind implementation must accept a null item.
        if (list.size > position) onBind(holder.binding, list[position], holder, this) else onBind(
            holder.binding,
            null,
            holder,
            this
        )
    }

    abstract fun onBind(
        binding: Binding,
        data: Data?,
        position: GetPosition,
        adapter: BindingKtAdapter<Binding, Data>
    )

    override fun getItemCount(): Int {
        return if (list.isEmpty()) 0 else list.size
    }

    class BindingViewKtHolder<Binding : ViewBinding>(var binding: Binding) : RecyclerView.ViewHolder(
        binding.root
    ), GetPosition {
        /**
         * Reads bindingAdapterPosition at call time, so it tracks moves; it is
         * RecyclerView.NO_POSITION (-1) once the holder no longer maps to an adapter item.
         */
        override fun get(): Int {
            return bindingAdapterPosition
        }

    }

    interface GetPosition {
        fun get(): Int
    }
}
