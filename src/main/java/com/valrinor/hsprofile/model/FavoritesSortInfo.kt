/*
 * Holds a nullable id and sort value, serializable and kept by @Keep.
 */
package com.valrinor.hsprofile.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class FavoritesSortInfo(

    val  id : String?,

    val  sort : Int?,
): Serializable{
}
