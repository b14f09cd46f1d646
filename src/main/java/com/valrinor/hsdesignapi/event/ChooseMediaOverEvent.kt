/*
 * Event object that carries MyHomeDesignListSuggestData; @Keep stops code shrinking from removing
 * or renaming it.
 */
package com.valrinor.hsdesignapi.event

import androidx.annotation.Keep
import com.valrinor.hsdesignapi.model.MyHomeDesignListSuggestData

@Keep
data class ChooseMediaOverEvent(
    val data: MyHomeDesignListSuggestData
)
