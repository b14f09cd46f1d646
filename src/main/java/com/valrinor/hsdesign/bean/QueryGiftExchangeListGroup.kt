/*
 * Pairs one tag with its gift details; because it is Serializable, every listed detail must
 * serialize too.
 */
package com.valrinor.hsdesign.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class QueryGiftExchangeListGroup(
    val tag:String,
	val list:List<QueryGiftExchangeDetail>
):
    Serializable {

}
