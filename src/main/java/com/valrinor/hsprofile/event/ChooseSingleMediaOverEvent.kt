/*
 * Carries the chosen MyHomeDesignData; @Keep stops shrinking from removing or renaming it.
 */
package com.valrinor.hsprofile.event

import androidx.annotation.Keep
import com.valrinor.hsdesignapi.model.MyHomeDesignData

@Keep
data class ChooseSingleMediaOverEvent(
    val data: MyHomeDesignData
)
