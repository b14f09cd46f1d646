/*
 * Holds the serializable template detail payload; every field is nullable, and @Keep stops code
 * shrinking from removing or renaming the class.
 */
package com.valrinor.hsmodel.api

import androidx.annotation.Keep
import com.valrinor.hsmodel.model.ModelInfo
import java.io.Serializable

@Keep
data class TemplateDetailResponse(
    val contentType: String?,
    val customizedRoom: CustomizedRoom?,
    val id: String?,
    val images: List<String>?,
    val jsonUrl: String?,
    val name: String?,
    val productType: String?,
    val roomScore: String?,
    val showFavorite: Boolean?,
    val attributes: List<Attributes>?,
    val sellType: Int?,
    val materialItems: List<ModelInfo>?,
    val threeDimensionalItems: List<ModelInfo>?
) : Serializable {
    companion object {
        /**
         * The sellType value marking a free template; sellType itself may be null.
         */
        const val SELL_TYPE_FREE = 3
    }
}
