/*
 * A base for RecyclerView lists that use one view-binding layout. Subclasses supply
 * inflaterBinding to create the binding and bind to fill it in. Items arrive through ListAdapter's
 * submitList and are compared with the given DiffUtil callback.
 */
package com.valrinor.hscommunity.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBinding
import com.allemex.businessimpl.widget.BindingAdapter

abstract class SingleViewAdapter<Binding : ViewBinding, Data>(
    private val diffUtil: DiffUtil.ItemCallback<Data>
): ListAdapter<Data, BindingAdapter.BindingViewHolder<Binding>>(diffUtil) {

    /**
     * viewType is ignored because every row uses the same layout, and each new binding is wrapped
     * in a BindingViewHolder.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingAdapter.BindingViewHolder<Binding> {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        return  BindingAdapter.BindingViewHolder(inflaterBinding(inflater,parent))
    }

    override fun onBindViewHolder(holder: BindingAdapter.BindingViewHolder<Binding>, position: Int) {
        val binding = holder.binding
        bind(binding, getItem(position))
    }

    abstract fun bind(binding: Binding, data: Data)

    abstract fun inflaterBinding(from: LayoutInflater, parent: ViewGroup): Binding
}
