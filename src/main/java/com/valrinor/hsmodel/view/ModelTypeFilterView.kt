/*
 * Shows a two-level type filter, with a list of parent tiers above a three-column grid of that
 * tier's child tiers. setData reads the current values of the two state flows once, highlights the
 * matching parent and child, and fills both adapters. Tapping a parent writes it into treeFilter,
 * and tapping a child is passed to onChose. The view does not observe either flow, so the lists
 * change only when setData runs again.
 */
package com.valrinor.hsmodel.view

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.valrinor.hsmodel.databinding.LayoutFilterModelTypeBinding
import com.valrinor.hsmodel.model.MetaTier
import com.valrinor.hsmodel.model.MetaTierChild
import com.valrinor.hsmodel.view.adapter.MetaTierChildUiState
import com.valrinor.hsmodel.view.adapter.MetaTierUiState
import com.valrinor.hsmodel.view.adapter.ModelSubTypeFilterAdapter
import com.valrinor.hsmodel.view.adapter.ModelTypeFilterAdapter
import com.talvario.android.common.layoutLinear
import com.talvario.android.common.layoutWaterfall
import com.talvario.android.common.toDp
import com.talvario.utils.ColorUtil
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.math.max

/**
 *
 *功能简述: 展示模型类型支持两级
 **
 */

class ModelTypeFilterView(context: Context, val onChose: (MetaTierChild) -> Unit) :
    FrameLayout(context) {
    val binding =
        LayoutFilterModelTypeBinding.inflate(LayoutInflater.from(context), this, false)

    val adapter = ModelTypeFilterAdapter()
    val childAdapter: ModelSubTypeFilterAdapter = ModelSubTypeFilterAdapter()

    init {
        // Fixed panel height of 480 dp, converted to pixels.
        addView(binding.root, LayoutParams.MATCH_PARENT, 480.toDp())
        binding.parentList.also { it.layoutLinear() }.adapter = adapter

        binding.root.background = ColorUtil.rectDrawable(
            Color.parseColor("#fff2f2f2"),
            floatArrayOf(
                0F,
                0F,
                0F,
                0F,
                16.toDp().toFloat(),
                16.toDp().toFloat(),
                16.toDp().toFloat(),
                16.toDp().toFloat()
            )
        )
        binding.childList.also { it.layoutWaterfall(3) }.adapter = childAdapter
    }

    fun setData(
        value: List<MetaTier>,
        treeFilter: MutableStateFlow<MetaTier?>,
        childTreeFilter: MutableStateFlow<MetaTierChild?>,
    ) {
        // Stops early on empty input, because value[checked] below would throw. The lists keep
        // their previous contents.
        if (value.isEmpty()) return

        // indexOfFirst gives -1 when the filter is null or matches no tier, and max clamps that to
        // 0. For example, with no match the first tier becomes the checked one.
        val checked = max(0, value.indexOfFirst { it.uuid == treeFilter.value?.uuid })

        adapter.submitList(value.map {
            // Tapping a tier only sets treeFilter; the children shown here stay the same.
            MetaTierUiState(value[checked].uuid == it.uuid, it) { tier: MetaTier -> treeFilter.value = tier }
        })

        // Children come only from the checked tier. If its metaChildTiers is null, null is
        // submitted.
        childAdapter.submitList(value[checked].metaChildTiers?.map {
            MetaTierChildUiState(
                it.uuid == childTreeFilter.value?.uuid,
                it,
                onChose
            )
        })
    }


}
