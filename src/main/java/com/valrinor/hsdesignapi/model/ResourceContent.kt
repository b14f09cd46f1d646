/*
 * Holds one resource's display data as nullable strings and a nullable new flag; only id and
 * scaleType can be reassigned after construction, and @Keep stops shrinking from removing or
 * renaming the class.
 */
package com.valrinor.hsdesignapi.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ResourceContent(
    var id:String?,
    val titleMdsKeyValue:String?,
    val contentMdsKeyValue:String?,
    val buttonMdsKeyValue:String?,
    val buttonColor:String?,
    val androidLinkUrl:String?,
    val labelMdsKeyValue:String?,
    val subTitleMdsKeyValue:String?,
    val bgImage:String?,
    val videoLinkUrl:String?,
    val createDesignMembers:String?,
    val avatarUrls:String?,
    val bgStartColor:String?,
    val bgCenterColor:String?,
    val bgEndColor:String?,
    val fontColor:String?,
    var scaleType:String?,
    val showNewFlag:Boolean?
): Serializable {
    /**
     * The three named scaleType values; scaleType is a plain String, so other values are not
     * rejected.
     */
    companion object {
        const val SCALE_TYPE_FULL = "full"
        const val SCALE_TYPE_LANDSCAPE = "landscape"
        const val SCALE_TYPE_SQUARE = "square"
    }
}
