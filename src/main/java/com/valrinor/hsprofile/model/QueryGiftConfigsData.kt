/*
 * Serializable payload of remaining and total coins plus three nullable lists of gift details,
 * each of which toUiState can map.
 */
package com.valrinor.hsprofile.model

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class QueryGiftConfigsData(
  val remainCoins: Int?,
  val totalCoins: Int?,
  val renders: List<QueryGiftConfigsDetail>?,
  val memberShips: List<QueryGiftConfigsDetail>?,
  val points: List<QueryGiftConfigsDetail>?,
) : Serializable {
  companion object {
    const val CACHE_KEY = "QUERY_GIFT_CONFIGS_RESPONSE"
  }
}
