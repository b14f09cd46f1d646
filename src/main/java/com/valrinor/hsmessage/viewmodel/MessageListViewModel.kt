/*
 * Shows a paged list of messages for the category stored under "category" in saved state. The
 * repository builds a MessagePagingSource for that category. The paging flow adds relationship
 * changes from the profile API, so FOLLOW cards show the current follow state. A bus observer asks
 * the repository to reload when a LIKE message is read on the ACTIVITY list.
 */
package com.valrinor.hsmessage.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import com.allemex.businessimpl.common.bus.HSBus
import com.valrinor.hsmessage.model.MessageCardModel
import com.valrinor.hsmessage.model.MessageConstants
import com.valrinor.hsmessage.model.MessageItem
import com.valrinor.hsmessage.model.MessageReadEvent
import com.valrinor.hsmessage.repo.MessagePagingSource
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.common.ApiCenter
import com.talvario.android.mvi.BasePagingViewModel
import com.talvario.android.paging.PagingDataRepository
import com.talvario.android.paging.inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class MessageListViewModel(savedStateHandle: SavedStateHandle) :
    BasePagingViewModel<MessageCardModel>() {

    val repository: PagingDataRepository<MessageCardModel> by lazy {
        // The factory lambda reads the category when it runs, so a missing key passes null to the
        // source.
        PagingDataRepository(viewModelScope) {
            MessagePagingSource(savedStateHandle.get<String>("category"))
        }
    }

    // Paged messages with the follow state of FOLLOW messages kept in sync with relationship changes
    override val pagingFlow: Flow<PagingData<MessageCardModel>> by lazy {
        // Pages hold 20 items.
        val dataFlow = repository.getPagingFlow(PagingConfig(20))
        // The cast throws if the map has no entry for IHSProfileApi.
        val api = ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi
        dataFlow.inject(viewModelScope, repository.invalidateFlow, api.relationshipChangeEvent()
            .map { it.relationshipModel }) { data, list ->
            data.map {
                // Only FOLLOW items match, by sender id; the first matching relationship wins, so
                // duplicates after it are ignored.
                val relationship = list.firstOrNull { flow ->
                    (it.data as? MessageItem)?.type == "FOLLOW" && flow.userId == (it.data as? MessageItem)?.fromUserMini?.id
                }
                // Items with no match are returned unchanged, and a null fromUserMini stays null
                // after the copy.
                if (relationship == null) it else it.copy(data = (it.data as MessageItem).copy(fromUserMini = it.data.fromUserMini?.copy(
                    isfollowing = relationship.isFollowed
                )))
            }
        }.flowOn(Dispatchers.IO)
    }

    init {
        HSBus.observe(MessageReadEvent::class.java, viewModelScope) {
            // The reload happens only when this list is ACTIVITY and the event's category is LIKE;
            // other categories ignore the event.
            if (MessageConstants.ACTIVITY == savedStateHandle.get<Any>("category") && MessageConstants.LIKE == it.category) {
                repository.invalidate()
            }
        }
    }
}
