/*
 * Builds the medal-sharing screen state from a medal category and a total count passed in through
 * the saved-state handle. On creation it copies the medals into a horizontal list, moves one or
 * two leftover medals into a second list, and then publishes the category and a count caption. Any
 * exception during this setup is swallowed, so the flow stays null and the caption stays unset.
 */
package com.valrinor.hsprofile.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valrinor.hsdesignapi.model.MedalClassifyData
import com.valrinor.hsdesignapi.model.MedalListData
import com.talvario.appinfo.AppGlobals
import com.taobao.hsresource.R

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class MedelsShareModel(
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private val args = savedStateHandle.get<MedalClassifyData>("MEDAL_CLASSIFY_DATA")
    private val medalTotalSize = savedStateHandle.get<Int>("MEDAL_TOTAL_SIZE") ?: 0
    val medalListFlow = MutableStateFlow<MedalClassifyData?>(null)
    val medelDescription :MutableLiveData<String> = MutableLiveData()

     /**
      * Exposed as read-only, but filled once in init by casting to MutableList.
      */
     val medalListHorizontal:List<MedalListData> = mutableListOf()
     val medalListHorizontalEx:List<MedalListData> = mutableListOf()

    init {
        viewModelScope.launch {
            runCatching {
                val medalList = args?.medalList
                if (!medalList.isNullOrEmpty()) {

                    (medalListHorizontal as MutableList<MedalListData>).addAll(medalList)

                    // A trailing remainder of one or two medals (beyond the first row of 7) goes to a separate list
                    if(medalList.size % 7 < 3 && medalList.size > 7){
                        // For example, 9 medals give 9 % 7 = 2, so indices 8 and then 7 (inserted
                        // at index 0) move out in their original order; 14 medals give a remainder
                        // of 0 and nothing moves.
                        if(medalList.size % 7 > 0){
                            (medalListHorizontalEx as MutableList<MedalListData>).add(medalList[medalList.size - 1])

                            (medalListHorizontal as MutableList<MedalListData>).remove(medalList[medalList.size - 1])
                        }
                        if(medalList.size % 7 > 1){
                            (medalListHorizontalEx as MutableList<MedalListData>).add(0,medalList[medalList.size - 2])


                            (medalListHorizontal as MutableList<MedalListData>).remove(medalList[medalList.size - 2])
                        }



                    }


                    medalListFlow.value = args

                    // A stored total above 1 is used; otherwise the list's own size is used.
                    medelDescription.value = getMedelDescription((if(medalTotalSize > 1)medalTotalSize else medalList?.size))
                }
            }.onFailure {
            }
        }
    }

    /**
     * A size of exactly 1 yields an empty caption; any other size is inserted as text into the
     * earned-total string.
     */
    fun getMedelDescription(size: Int?): String {
        if (size == 1) {
            return ""
        }
        val medalTotal = AppGlobals.getApplication().getString(R.string.medal_total_earned)
        return String.format(medalTotal, size.toString())
    }
}
