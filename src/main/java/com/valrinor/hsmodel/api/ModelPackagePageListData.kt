/*
 * Holds one model package entry from the paged package list, including its nested model list.
 * Every field is nullable, so callers must handle absent values.
 */
package com.valrinor.hsmodel.api

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ModelPackagePageListData(
    val id: String?,
    val cnName: String?,
    val coverUrl: String?,
    val bannerUrl: String?,
    val appBannerUrl: String?,
    val enName: String?,
    val poolTrendTag: String?,
    val modelCount: String?,
    val sellType: String?,
    val defaultRoomId: String?,
    val modelListData: List<ModelListData>?,
) : Serializable
