/*
 * Describes one model and converts it into the API list type ModelListData.
 */
package com.valrinor.hsmodel.model

import androidx.annotation.Keep
import com.valrinor.hsmodel.api.ModelListData
import java.io.Serializable

@Keep
data class ModelInfo(
    val id: String,
    val image: String? = null,
    val name: String? = null,
    val collected: Boolean? = false,
    val needPay: Boolean? = false,
    val favoritesId: String? = null,
) : Serializable {
    /**
     * An overload rather than an override, so only calls with a static ModelInfo? argument reach
     * it; == still uses the generated equals(Any?).
     */
    fun equals(other: ModelInfo?): Boolean {
        if (other ==null){
            // A null argument falls back to Any.equals, which returns false.
            return super.equals(other)
        }
        return this.id == other.id
                && this.collected == other.collected
                && this.favoritesId == other.favoritesId
                && this.needPay == other.needPay
                && this.name == other.name
                && this.image == other.image
    }

    fun toModelListData(): ModelListData {
        // Arguments are positional (id, name, image, needPay, collected); favoritesId is not
        // carried over.
        return ModelListData(id, name, image, needPay, collected)
    }
}
