/*
 * Serializable room record from a design, holding ids, area, author and material and model id
 * lists; every field may be null.
 */
package com.valrinor.hsmodel.api

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CustomizedRoom(
    val roomArea: String?,
    val designId: String?,
    val designVersion: String?,
    val colorLump: String?,
    val authorInfo: AuthorInfo?,
    val roomType: String?,
    val roomId: String?,
    val materialIdList: List<String>?,
    val modelIdList: List<String>?
) : Serializable
