/*
 * Runs the contest lookup on Dispatchers.IO in GlobalScope and calls the callback on that IO
 * thread. It passes (null, error) for any thrown Throwable, or (result, null) on success.
 */
package com.valrinor.hscontestapi.ext

import com.valrinor.hscontestapi.IHSContestApi
import com.valrinor.hscontestapi.model.ContestInfoModel

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 *
 * callback 一定会执行的。又错误的话，返回 (null, it) ， 正常的话  （data, null） ,
 *
 **/
fun IHSContestApi.getContest(contestId:String, callback: (result: ContestInfoModel?, error: Throwable?) -> Unit) {
    GlobalScope.launch ( Dispatchers.IO, CoroutineStart.DEFAULT ) {
        val getContest = try {
            getContest(contestId)
        } catch (e: Throwable) {
            callback.invoke(null, e)
            return@launch
        }
        // This call is outside the try, so an exception thrown by the callback does not trigger a
        // second callback call.
        callback.invoke(getContest, null)

    }
}
