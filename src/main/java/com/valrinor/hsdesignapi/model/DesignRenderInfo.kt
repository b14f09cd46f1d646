/*
 * Serializable render status and timing for one design; every field is nullable and mutable.
 */
package com.valrinor.hsdesignapi.model

import java.io.Serializable

data class DesignRenderInfo (
    var designId: String?,
    var renderStatus: Int?,
    var serverTime: Long?,
    var renderStartTime: Long?,
    var estimateTime: Long?,
    var designImage: String?
): Serializable
