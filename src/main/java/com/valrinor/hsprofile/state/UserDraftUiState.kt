/*
 * Serializable UI state for a user's draft entry. Every field except hasDraft is nullable, and
 * draftCount is stored as a string.
 */
package com.valrinor.hsprofile.state

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class UserDraftUiState(
    val id: String?,
    val name: String?,
    val hasDraft: Boolean,
    val jumpUrl: String?,
    val draftCount: String?,
    val image: String?,
    val unViewRender: Boolean?
) : Serializable
