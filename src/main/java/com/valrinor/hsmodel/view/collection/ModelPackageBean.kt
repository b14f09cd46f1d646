/*
 * Holds one model package as deserialized data (its models, banner, name, room and count) so it
 * can be passed as Serializable.
 */
package com.valrinor.hsmodel.view.collection

import androidx.annotation.Keep
import com.valrinor.hsmodel.model.ModelInfo
import java.io.Serializable

@Keep
data class ModelPackageBean(
    val modelList: List<ModelInfo>?,
    val id: String,
    val appBannerUrl: String,
    val enName: String,
    val poolTrendTag: String,
    val defaultRoomId: String?,
    val modelCount: String?,
) : Serializable {
}
