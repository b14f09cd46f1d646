/*
 * Describes one home design record: its ids, its media URL and ratio, its status and progress, and
 * its timestamps and flags. The fields gmtCreate, watermarkFlag, inPublished and modifierCreate
 * are val, while the rest are var and can be reassigned on an existing instance.
 */
package com.valrinor.hsdesignapi.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class MyHomeDesignData(
    var id: String?,
    var type: Int?,
    var designId: String?,
    var designVersion: String?,
    var url: String?,
    var ratio: String?,
    var status: Int?,
    var uid: String?,
    var viewStatus: String?,
    val gmtCreate: Long?,
    var progress: Int?,
    val watermarkFlag: Boolean?,
    val inPublished: Boolean?,
    val modifierCreate: Long?,
) : Serializable {
    /**
     * Constants for comparing the type and status fields.
     */
    companion object {
        /**
         * Codes for the type field.
         */
        const val MY_HOME_DESIGN_TYPE_ALL: Int = 0
        const val MY_HOME_DESIGN_TYPE_IMAGE: Int = 1
        const val MY_HOME_DESIGN_TYPE_VIDEO: Int = 2

        /**
         * Codes for the status field.
         */
        const val DESIGN_STATUS_IN_PROGRESS = 10
        const val DESIGN_STATUS_RENDER_SUCCESS = 20
        const val DESIGN_STATUS_RENDER_FAIL = 30
    }
}
