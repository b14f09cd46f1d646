/*
 * Wraps a RecyclerView that lists brands for selection and passes each chosen brand to onChose.
 */
package com.valrinor.hsmodel.view

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hsmodel.model.ModelBand
import com.valrinor.hsmodel.view.adapter.BrandFilterAdapter
import com.talvario.android.common.layoutWaterfall
import com.talvario.android.common.toDp
import kotlinx.coroutines.flow.MutableStateFlow

class ModelBrandFilterView(
    context: Context,
    val data: List<ModelBand>,
    val filter: MutableStateFlow<ModelBand?>,
    val onChose: (ModelBand) -> Unit
) : FrameLayout(context) {
    val recyclerView = RecyclerView(context)
    /**
     * The adapter receives only the flow's value at construction; later changes to filter are not
     * observed here.
     */
    val filterAdapter = BrandFilterAdapter(filter.value) {
        onChose(it)
    }
    init {
        // -1 is MATCH_PARENT for the width; the height is a fixed 480 dp converted through toDp.
        addView(recyclerView, -1, toDp(480))
        recyclerView.setBackgroundColor(Color.parseColor("#fff2f2f2"))
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.layoutWaterfall(2)
        recyclerView.adapter = filterAdapter

        // The list is submitted once, at construction.
        filterAdapter.submitList(data)
    }

}
