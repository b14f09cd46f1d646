/*
 * Builds topic cards for the adapter by reusing the waterfall chat holder from the profile
 * adapter. onBind wires five gestures to the state: taps on the image and title open topic detail,
 * the author row opens the profile, the like button calls the state's like handler, and a long
 * press on the image starts editing. Each handler first runs the state's matching optional
 * callback and then does its own work. These listeners are set before the holder's own bind runs
 * in notes style.
 */
package com.valrinor.search.view.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.valrinor.hsdesigncore.bean.PublishChatUiState
import com.valrinor.hsdesigncore.databinding.ItemHsWaterfallChatBinding
import com.valrinor.hsdesigncore.manager.HSLikeAnimManager
import com.valrinor.hsdesigncore.model.LikeStatusModel
import com.valrinor.hsprofile.adapter.PublishChatListAdapter
import com.valrinor.hsprofile.adapter.PublishChatListAdapter.ChatWaterfallDesignItemViewHolder
import com.valrinor.hsprofile.utils.PublishChatActions
import com.talvario.android.common.onClick
import com.talvario.base.utils.ActivityHelper
import com.taobao.android.nav.Nav

object TopicVHBuilder : ContentItemBuild<ChatWaterfallDesignItemViewHolder, PublishChatUiState> {
    override fun onCreate(parent: ViewGroup): ChatWaterfallDesignItemViewHolder {
        val binding =
            ItemHsWaterfallChatBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChatWaterfallDesignItemViewHolder(binding)
    }

    override fun onBind(
        vh: ChatWaterfallDesignItemViewHolder,
        position: Int,
        data: PublishChatUiState,
        getItems: () -> List<PublishChatUiState>
    ) {
        // The current activity is looked up at tap time; if none is found, detailClick still runs
        // but no navigation happens.
        vh.binding.ivDesignImage.onClick {
            data.detailClick?.invoke()
            val bundle = Bundle().apply {
                putString("topicId", data.id)
                // 8 - Topic
                putInt("bizType", 8)
            }
            ActivityHelper.getCurrentActivity()?.let {
                Nav.from(it)
                    .withExtras(bundle)
                    .toUri("designapp://m.designhub.example/topicDetail")
            }
        }
        vh.binding.ivDesignLike.onClick {
            data.likeClick?.invoke()
            // onLikeClick must return a LikeStatusModel or the cast throws; only a liked result
            // starts the animation, 200 ms later, and any Exception from it is caught and dropped.
            if ((data.onLikeClick.invoke() as LikeStatusModel).isLiked) {
                vh.binding.ivDesignLike.postDelayed({
                    try {
                        HSLikeAnimManager.animView(vh.binding.ivDesignLike)
                    } catch (e: Exception) {
                    }
                }, 200L)
            }
        }
        vh.binding.llAuthor.onClick {
            data.avatarClick?.invoke()
            val bundle = Bundle().apply {
                // author is nullable, so a missing author puts a null uid in the extras.
                putString("uid", data.author?.id)
            }
            ActivityHelper.getCurrentActivity()?.let {
                Nav.from(it)
                    .withExtras(bundle)
                    .toUri("designapp://m.designhub.example/userProfile")
            }
        }
        vh.binding.tvTitle.onClick {
            data.titleClick?.invoke()
            val bundle = Bundle().apply {
                putString("topicId", data.id)
                // 8 - Topic
                putInt("bizType", 8)
            }
            ActivityHelper.getCurrentActivity()?.let {
                Nav.from(it)
                    .withExtras(bundle)
                    .toUri("designapp://m.designhub.example/topicDetail")
            }
        }
        // Returning true consumes the long press, so a tap is not also delivered to the image's
        // click handler.
        vh.binding.ivDesignImage.setOnLongClickListener {
            data.editClick?.invoke()
            PublishChatActions.editPublishChatData(data)
            true
        }

        vh.bind(data, PublishChatListAdapter.STYLE_NOTES)
        // Set after vh.bind so the edit label stays hidden whatever bind chose for it.
        vh.binding.tvEdit.isVisible= false
    }
}
