/*
 * Paging response fixed to ContestBean items, visible only inside its module.
 */
package com.valrinor.hstoolv2.publish.model

import com.allemex.businessimpl.common.bean.PagingResponse
import com.valrinor.hscontestapi.model.ContestBean

internal class ContestListResponse : PagingResponse<ContestBean>()
