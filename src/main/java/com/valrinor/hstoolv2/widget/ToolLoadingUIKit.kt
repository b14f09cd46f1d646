/*
 * Supplies the ILoadingUIKit loading view. createView inflates the layout and keeps the progress
 * bar and percentage label in fields, which startLoading, stopLoading and updateProgress then act
 * on. Those calls do nothing until createView or createSizedView has run.
 */
package com.valrinor.hstoolv2.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.google.android.material.progressindicator.LinearProgressIndicator
import com.valrinor.hstoolv2.R
import com.talvario.commonview.interf.ILoadingUIKit

class ToolLoadingUIKit : ILoadingUIKit {
    private var loading: LinearProgressIndicator? = null
    private var tvProcess: TextView? = null
    override fun createView(context: Context?): View {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_tool_loading, null, false)
        loading= view.findViewById(R.id.loading)
        // The bar is indeterminate, so it animates without a value, and the percentage appears
        // only in the label.
        loading?.isIndeterminate = true
        tvProcess= view.findViewById(R.id.progress)
        return view;
    }

    /**
     * The bar keeps the size of its layout; the host sizes the view it adds.
     */
    override fun createSizedView(context: Context?, width: Int, height: Int): View {
        return createView(context)
    }

    fun updateProgress(progress:Int){
        // For example, 42 shows "42%"; the value is not clamped.
        tvProcess?.text="${progress}%"
    }

    override fun startLoading() {
        loading?.show()
    }

    override fun stopLoading() {
        loading?.hide()
    }
}
