/*
 * Contract for one row type. onCreate builds the holder, onBind fills it with typed data, and bind
 * is the untyped entry point the adapters call.
 */
package com.valrinor.search.view.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

interface ContentItemBuild<VH : RecyclerView.ViewHolder, Data> {
    fun onCreate(parent: ViewGroup): VH

    fun onBind(
        vh: VH,
        position: Int,
        data: Data,
        getItems: () -> List<@JvmWildcard Data>
    )

    fun bind(
        vh: RecyclerView.ViewHolder,
        position: Int,
        data: Any?,
        getItems: () -> List<*>
    ) {
        // The casts are unchecked, so a mismatched holder or payload fails inside onBind. Any
        // throwable is printed and the row is left unbound.
        try {
            onBind(
                vh as VH,
                position,
                data as Data,
                getItems as () -> List<@JvmWildcard Data>
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
