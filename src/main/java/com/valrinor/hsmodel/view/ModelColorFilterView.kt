/*
 * Shows a list of color choices for filtering models. It sets the adapter's initial selection once
 * from the filter's current value and passes each tapped color to onChose.
 */
package com.valrinor.hsmodel.view

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hsmodel.model.ModelColor
import com.valrinor.hsmodel.view.adapter.ColorFilterAdapter
import com.talvario.android.common.layoutWaterfall
import kotlinx.coroutines.flow.MutableStateFlow

class ModelColorFilterView(
    context: Context,
    val data: List<ModelColor>,
    val filter: MutableStateFlow<ModelColor?>,
    val onChose: (ModelColor) -> Unit
) : FrameLayout(context) {

    val recyclerView = RecyclerView(context)
    /**
     * The adapter gets the filter's value only here, at construction, and this view does not
     * collect the flow, so later changes to filter do not update the highlight.
     */
    val filterAdapter = ColorFilterAdapter(filter.value) {
        onChose.invoke(it)
    }

    init {
        addView(recyclerView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        recyclerView.setBackgroundColor(Color.parseColor("#fff2f2f2"))
        recyclerView.isNestedScrollingEnabled = false

        recyclerView.layoutWaterfall(4)
        recyclerView.adapter = filterAdapter
        // The whole list is submitted once in init, and the view does not resubmit data later.
        filterAdapter.submitList(data)
    }
}
