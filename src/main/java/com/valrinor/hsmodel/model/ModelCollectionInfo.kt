/*
 * Describes one model collection; every field is nullable, so readers must handle each being
 * absent.
 */
package com.valrinor.hsmodel.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ModelCollectionInfo(
    val id: String?,
    val bannerUrl: String?,
    val enName: String?,
    val modelCount: Int?,
    val poolTrendTag: String?
) : Serializable
