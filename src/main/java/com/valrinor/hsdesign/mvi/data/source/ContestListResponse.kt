/*
 * Typed paging response for the contest list, holding ContestBean items.
 */
package com.valrinor.hsdesign.mvi.data.source

import com.allemex.businessimpl.common.bean.PagingResponse
import com.valrinor.hscontestapi.model.ContestBean

class ContestListResponse: PagingResponse<ContestBean>()
