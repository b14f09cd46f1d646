/*
 * A mutable label record; all three fields default to null, which allows empty construction.
 */
package com.valrinor.hstoolv2.publish.model

import androidx.annotation.Keep

@Keep
data class LabelsInfoBean(
        var id: String? = null,
        var labelName: String? = null,
        var bizType: String? = null
)
