/*
 * Keeps a user's recent search terms in a state flow and mirrors them to a key-value store as a
 * JSON string array. Construction loads the saved list off the main thread, submitting puts a term
 * first and caps the list at ten, and clearing empties both copies. The load's subscription is
 * held until the view model is cleared.
 */
package com.valrinor.hsprofile.model

import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.talvario.base.KV
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow

class SearchUserViewModel : ViewModel() {

    companion object {
        private const val KV_SEARCH_MODE = "hs_searchUser"

        private const val KV_SEARCH_USER_HISTORY = "hs_searchUser_history"
    }

    val searchHistoryFlow = MutableStateFlow<List<String>>(emptyList())

    /**
     * This is the same mutable object as searchHistoryFlow, so holders of either can write it.
     */
    val flow = searchHistoryFlow

    private val disposables = CompositeDisposable()

    fun onSubmitSearch(searchContent:String) {
        // Duplicates are not removed: submitting "a" onto ["a","b"] gives ["a","a","b"].
        val newList = mutableListOf<String>()
        newList.add(searchContent)
        newList.addAll(searchHistoryFlow.value)
        // keep only the 10 most recent searches
        val resultList = if (newList.size > 10) {
            // With eleven entries this keeps indices 0 to 9, which drops the oldest term.
            newList.subList(0, 10)
        }else{
            newList
        }
        searchHistoryFlow.value = resultList

        KV.getInstance(KV_SEARCH_MODE).putString(KV_SEARCH_USER_HISTORY,JSON.toJSONString(resultList))
    }

    fun clearSearchHistory() {
        searchHistoryFlow.value = emptyList()
        KV.getInstance(KV_SEARCH_MODE).putString(KV_SEARCH_USER_HISTORY,null)
    }

    fun loadSearchHistory() {
        Single.fromCallable {
            KV.getInstance(KV_SEARCH_MODE).getString(KV_SEARCH_USER_HISTORY,null)
        }.map { JSON.parseArray(it, String::class.java) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<String>> {
                override fun onSuccess(t: List<String>) {
                    searchHistoryFlow.value = t
                }
                // Any failure in reading or parsing ends here and leaves the current list
                // unchanged.
                override fun onError(e: Throwable) {
                }
                override fun onSubscribe(d: Disposable) {
                    // Held so onCleared can cancel a load that is still running.
                    disposables.add(d)
                }
            })
    }

    init {
        loadSearchHistory()
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
