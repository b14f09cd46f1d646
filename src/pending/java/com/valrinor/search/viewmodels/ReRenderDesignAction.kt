package com.valrinor.search.viewmodels

import com.valrinor.hsdesignapi.model.DesignBean

private class ReRenderDesignAction(
    private val designBean: DesignBean,
    private val viewModel: ContentListViewModel
) : () -> Unit {
    override fun invoke() {
        // Designs without an id are skipped, so nothing is re-rendered.
        designBean.id?.let { viewModel.reRenderDesign(it) }
    }
}
