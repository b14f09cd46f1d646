package com.valrinor.hsprofile.model

import androidx.annotation.Keep
import com.allemex.businessimpl.common.bean.PagingBean
import java.io.Serializable

/**
 * Response of a paged list request: one page of the gifts the user claimed with referral coins, and the paging block (null when the server sends none).
 */
@Keep
data class ClaimHistoryListBean(
    var data: List<ClaimHistoryBean>? = null,
    var paging: PagingBean? = null,
) : Serializable
