/*
 * Wraps a nullable, mutable list of FeedAlsoLikeData items as one Serializable value.
 */
package com.valrinor.hsdesignapi.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class FeedAlsoLikeList(val data: MutableList<FeedAlsoLikeData>?) : Serializable
