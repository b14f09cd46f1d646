/*
 * Exposes the banner item held in the saved state handle as a flow.
 */
package com.valrinor.hsdesign.mvi.view.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import com.valrinor.hsdesign.mvi.data.model.DesignBannerItem
import kotlinx.coroutines.flow.Flow

class DesignBannerItemViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * Backed by LiveData under key DesignBannerItem, so nothing is emitted until a value is set.
     */
    private val _bannerItem: Flow<DesignBannerItem> = savedStateHandle.getLiveData<DesignBannerItem>("DesignBannerItem").asFlow()
    val bannerItem: Flow<DesignBannerItem>
        get() = _bannerItem

    companion object
}
