/*
 * Serializable holder for three nullable totals: models, catalogues and items.
 */
package com.valrinor.hsprofile.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class FavCollectCountBean(
    val totalModelCount: Int?,
    val totalCatalogueCount: Int?,
    val totalItemCount: Int?
) : Serializable
