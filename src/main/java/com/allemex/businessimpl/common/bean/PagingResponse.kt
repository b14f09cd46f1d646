package com.allemex.businessimpl.common.bean

import androidx.annotation.Keep

/**
 * A list response: one page of [data] and its [pagingData]; subclasses fix the item type.
 */
@Keep
open class PagingResponse<T> {
    var pagingData: PagingBean? = null
    var data: List<T>? = null
}
