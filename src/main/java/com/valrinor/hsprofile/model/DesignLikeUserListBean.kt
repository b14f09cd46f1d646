/*
 * Serializable, @Keep-annotated list of DesignLikeUserItemBean entries with optional paging data;
 * either field may be null.
 */
package com.valrinor.hsprofile.model

import androidx.annotation.Keep
import com.allemex.businessimpl.common.bean.PagingBean
import java.io.Serializable

@Keep
data class DesignLikeUserListBean(val data: MutableList<DesignLikeUserItemBean>?, val paging: PagingBean?) :
    Serializable
