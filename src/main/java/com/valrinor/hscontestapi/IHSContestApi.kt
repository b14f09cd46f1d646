/*
 * Declares the contest service: a suspending lookup of one contest by id and a factory for item
 * views.
 */
package com.valrinor.hscontestapi

import com.valrinor.hscontestapi.interf.IContestItemViewFactory
import com.valrinor.hscontestapi.model.ContestInfoModel

interface IHSContestApi {

    /**
     * 能使用挂起就使用挂起，否则就使用 ext 中带 callback 的方法。
     */
    suspend fun getContest(contestId: String): ContestInfoModel?


    val contestItemViewFactory : IContestItemViewFactory
}
