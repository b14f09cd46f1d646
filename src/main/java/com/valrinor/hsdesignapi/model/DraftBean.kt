/*
 * Carries a user's draft status, with the draft count held as a nullable string.
 */
package com.valrinor.hsdesignapi.model

import androidx.annotation.Keep
import java.io.Serializable

/**
 * unViewRender defaults to null when it is not passed.
 */
@Keep
data class DraftBean(val userId: String?,
                     val hasDraft: Boolean,
                     val draftCount: String?,
                     val latestDraft: LatestDraft?,
                     val unViewRender: Boolean? = null) : Serializable
