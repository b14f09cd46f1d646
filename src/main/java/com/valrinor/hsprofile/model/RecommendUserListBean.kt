/*
 * Carries a list of recommended users with paging info, and either one may be null.
 */
package com.valrinor.hsprofile.model

import androidx.annotation.Keep
import com.allemex.businessimpl.common.bean.PagingBean
import java.io.Serializable

@Keep
data class RecommendUserListBean(
    val users: List<RecommendUserItemBean>?,
    val paging: PagingBean?,
) : Serializable {
}
