package com.valrinor.hsprofile.model

import androidx.annotation.Keep
import com.allemex.businessimpl.common.bean.PagingBean
import java.io.Serializable

/**
 * Response of a paged list request: the users of one page of a user list (followers, following, search results), and the paging block (null when the server sends none).
 */
@Keep
data class UserListBean(
    var users: List<UserItemBean>? = null,
    var paging: PagingBean? = null,
) : Serializable
