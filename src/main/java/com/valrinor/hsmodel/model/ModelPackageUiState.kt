/*
 * Screen state pairing the collection list with the loading view's current load type.
 */
package com.valrinor.hsmodel.model

import androidx.annotation.Keep
import com.allemex.businessimpl.common.view.HSLoadingView

@Keep
data class ModelPackageUiState(
    val modelPackageList: List<ModelCollectionInfo>,
    val loadingState: HSLoadingView.LoadType
)
