/*
 * Holds one user's medal list as a serializable response, together with a total and an
 * unread-medal count, all nullable.
 */
package com.valrinor.hsdesignapi.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class MedalListLimitResponse(
    val userId: String?,
    val medalList: List<MedalListData?>?,
    val total: Int?,
    val unReadMedalCount: Int?,
) : Serializable
