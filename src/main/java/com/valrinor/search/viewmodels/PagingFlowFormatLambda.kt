/*
 * Adapts ContentListViewModel's formatUiState extension into a suspend function object that
 * formats each ContentModel it is given.
 */
package com.valrinor.search.viewmodels

import com.valrinor.search.model.ContentModel

internal class PagingFlowFormatLambda(private val viewModel: ContentListViewModel) : suspend (ContentModel) -> ContentModel {
    override suspend fun invoke(p1: ContentModel)  = with(viewModel) { p1.formatUiState() }
}
