/*
 * Handles adding models to boards, removing them, moving them and deleting whole boards, and tells
 * the rest of the app about removals. Additions and moves go through AddToBoardDialog on the
 * current activity. Removals and board deletion send requests with sendRaw while a loading dialog
 * is shown. Each successful model removal is published on modelCollectEventFlow with collected set
 * to false, while a board deletion is posted on HSBus instead. The delete methods ask for
 * confirmation first and run their request in appScope.
 */
package com.valrinor.hsmodel

import androidx.fragment.app.FragmentActivity
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.CommunityFavDesignModelBoardEvent
import com.allemex.businessimpl.uikit.HSDialogKit
import com.allemex.businessimpl.widget.HSLoadingDialog
import com.allemex.businessimpl.widget.HSToast
import com.valrinor.hsmodel.api.DeleteBoardRequest
import com.valrinor.hsmodel.api.DeleteModelRequest
import com.valrinor.hsmodel.model.ModelInfo
import com.valrinor.hsmodel.view.AddToBoardDialog
import com.talvario.android.common.appScope
import com.talvario.android.common.stringRes
import com.talvario.android.network.sendRaw
import com.talvario.base.utils.ActivityHelper
import com.taobao.hsresource.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

object ModelManager {
    /**
     * No replay, so only active collectors see an event. One extra buffer slot with SUSPEND
     * means emit waits for a slow collector instead of dropping earlier events.
     */
    val modelCollectEventFlow: MutableSharedFlow<ModelCollectEvent> =
        MutableSharedFlow(replay = 0, 1, BufferOverflow.SUSPEND)

    // Uncollected models open the add-to-board dialog; collected ones are removed from their board.
    suspend fun collectModel(
        model: ModelInfo,
        listener: AddToBoardDialog.Listener?,
        sourcePage: String
    ) {
        if (model.collected == true) {
            // A collected model with a null favoritesId does nothing at all: no request, no dialog
            // and no event.
            model.favoritesId?.let {
                HSLoadingDialog.show()
                try {
                    val res = sendRaw(
                        DeleteModelRequest(
                            sourceFavoritesId = it,
                            sourceIdList = listOf(model.id)
                        )
                    )
                    // The listener and the event fire only on success, and a non-success response
                    // just hides the loading dialog. The emit sits inside the try, so the loading
                    // dialog stays up while emit is suspended.
                    if (res.isApiSuccess()) {
                        listener?.onSuccess()
                        modelCollectEventFlow.emit(ModelCollectEvent(model.id, model.favoritesId, false))
                    }
                } catch (e: Throwable) {
                    // Rethrowing cancellation lets the caller's coroutine stop, and finally still
                    // hides the loading dialog. Other errors end in the failure toast.
                    if (e is CancellationException) throw e
                    HSToast.showShort(stringRes(R.string.common_global_failure))
                } finally {
                    HSLoadingDialog.hide()
                }
            }
        } else {
            // A null current activity skips the dialog. A current activity that is not a
            // FragmentActivity makes the cast throw.
            val activity = ActivityHelper.getCurrentActivity() as FragmentActivity?
            activity?.let {
                AddToBoardDialog.start(
                    listOf(model.id), it.supportFragmentManager, AddToBoardDialog.ActionType.ADD, listener,
                    null, sourcePage
                )
            }
        }
    }

    fun moveModel(models: List<ModelInfo>, boardId: String, listener: AddToBoardDialog.Listener) {
        val activity = ActivityHelper.getCurrentActivity() as FragmentActivity?
        activity?.let {
            // The ids keep the order of models, an empty list still opens the dialog, and boardId
            // fills the argument that collectModel passes as null.
            AddToBoardDialog.start(
                models.map { model ->
                    model.id
                },
                it.supportFragmentManager, AddToBoardDialog.ActionType.MOVE, listener,
                boardId,
                "move"
            )
        }
    }

    fun deleteModelBoard(boardId: String, onSuccess: () -> Unit) {
        HSDialogKit().alertConfirm(
            ActivityHelper.getCurrentActivity(),
            stringRes(R.string.model_delete_board_title),
            "",
            stringRes(R.string.common_global_delete),
            stringRes(R.string.common_global_cancel),
            {
                // The request runs in appScope, so it keeps going after the confirm dialog closes.
                // A non-success response and a thrown error both end in the same failure toast.
                appScope.launch {
                    HSLoadingDialog.show()
                    try {
                        val res = sendRaw(DeleteBoardRequest(favoritesId = boardId))
                        if (res.isApiSuccess()) {
                            // The board event is posted before onSuccess runs, and
                            // modelCollectEventFlow gets no event for the models that were on the
                            // board.
                            HSBus.post(CommunityFavDesignModelBoardEvent(boardId))
                            onSuccess.invoke()
                        } else {
                            HSToast.showShort(stringRes(R.string.common_global_failure))
                        }
                    } catch (_: Throwable) {
                        HSToast.showShort(stringRes(R.string.common_global_failure))
                    } finally {
                        HSLoadingDialog.hide()
                    }
                }
            },
            {})
    }

    fun deleteModelFromCollection(boardId: String, selectedItem: List<ModelInfo>, onSuccess: () -> Unit) {
        HSDialogKit().alertConfirm(
            ActivityHelper.getCurrentActivity(),
            stringRes(R.string.model_delete_model_title),
            "",
            stringRes(R.string.common_global_delete),
            stringRes(R.string.common_global_cancel),
            {
                appScope.launch {
                    HSLoadingDialog.show()
                    try {
                        // A single request carries every selected id for the board boardId.
                        val res = sendRaw(DeleteModelRequest(sourceFavoritesId = boardId, selectedItem.map {
                            it.id
                        }))
                        if (res.isApiSuccess()) {
                            // The caller updates first, then one event per removed model follows.
                            // Each emit waits for slow collectors, so none of them is dropped.
                            onSuccess.invoke()
                            // For example, removing three models sends one request and then emits
                            // three events, each with boardId as the favoritesId.
                            selectedItem.forEach {
                                modelCollectEventFlow.emit(ModelCollectEvent(it.id, boardId, false))
                            }
                        } else {
                            HSToast.showShort(stringRes(R.string.common_global_failure))
                        }
                    } catch (_: Throwable) {
                        HSToast.showShort(stringRes(R.string.common_global_failure))
                    } finally {
                        HSLoadingDialog.hide()
                    }
                }
            },
            {})
    }
}
