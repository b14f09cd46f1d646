package com.valrinor.hsprofile.model

import androidx.annotation.Keep
import com.allemex.businessimpl.common.bean.PagingBean
import java.io.Serializable

/**
 * Response of a paged list request: the invited users of one page of the referral (MGM) list, and the paging block (null when the server sends none).
 */
@Keep
data class MgmUserListBean(
    var data: List<MgmUserItemBean>? = null,
    var paging: PagingBean? = null,
) : Serializable
