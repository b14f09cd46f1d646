package com.valrinor.hscommunity.detail.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.valrinor.hsdesigncore.manager.HSLikeManager
import com.valrinor.hsdesigncore.model.LikeStatusModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class PicCommentViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * This is set only by initLike, so calling likeEven first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onLikeClick: () -> LikeStatusModel

    private val _likeStatusModelFlow = MutableStateFlow<LikeStatusModel?>(null)
    val likeStatusModelFlow = _likeStatusModelFlow.asStateFlow()

    fun initLike(
        topicId: String, liked: Boolean, likeCount: Int,
        likeTargetType: String, likeTargetId: String,commentId:String
    ) {
        // likeTargetType must be numeric text, or toInt throws NumberFormatException.
        val likeStatusModel = LikeStatusModel(
            topicId, liked, likeCount, 2, "app_design_detail", likeTargetType.toInt(), likeTargetId
        )
        // Reset to null first so collectors are notified even if the new model equals the old one
        _likeStatusModelFlow.value = null
        _likeStatusModelFlow.value = likeStatusModel
        // This captures this call's model, so every click toggles the model from the latest
        // initLike rather than the one last returned.
        onLikeClick = {
            HSLikeManager.toggleLike(
                likeStatusModel
            )
        }
    }

    fun likeEven() {
        val likeStatusModel = onLikeClick.invoke()
        // Reset to null first so collectors are notified even if the new model equals the old one
        _likeStatusModelFlow.value = null
        _likeStatusModelFlow.value = likeStatusModel
    }
}
