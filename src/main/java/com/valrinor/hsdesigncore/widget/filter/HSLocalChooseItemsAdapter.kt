/*
 * Shows local-choice options as the same selectable chips and reports taps to analytics. A tap
 * stores the tapped item in selectItem, sends an album click event for positions 1 and 2, then
 * calls that item's onSelect. The event carries designId and the current profile's uid, so the
 * caller sets designId before the user can tap. Rows are matched by label and type when the list
 * is diffed.
 */
package com.valrinor.hsdesigncore.widget.filter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hsdesignapi.model.LocalChooseBeanUiState
import com.valrinor.hsprofileapi.IHSProfileApi
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.onClick
import com.talvario.android.common.toDp

class HSLocalChooseItemsAdapter :
    ListAdapter<LocalChooseBeanUiState, HSLocalChooseItemsAdapter.LocalChooseViewHolder>(LocalChooseBeanDiff) {
    /**
     * Sent as design_id in both album click events.
     */
    var designId: String? = ""
    /**
     * Holds the last tapped item. It is set before tracking and before the callback runs, so
     * onSelect handlers can read it. It is not cleared when a new list is submitted.
     */
    var selectItem: LocalChooseBeanUiState? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocalChooseViewHolder {
        val itemView = HSHotFlagItemView(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                bottomMargin = 12.toDp()
            }
        }
        return LocalChooseViewHolder(itemView).apply {
            textView.onClick {
                // The position is negative when the holder is detached or waiting to be removed,
                // so stale taps are ignored instead of reaching getItem.
                if (bindingAdapterPosition < 0 || bindingAdapterPosition >= itemCount) {
                    return@onClick
                }
                selectItem = getItem(bindingAdapterPosition)
                // The event is chosen by list position, not by the item's type. Position 2 sends
                // album_video_click, position 1 sends album_image_click, and any other position
                // sends nothing. If the options are reordered, different chips fire these events.
                if (bindingAdapterPosition == 2) {
                    // VIDEO_ADD
                    AnalyticsUtils.getInstance().trackClickEvent(
                        "album",
                        "album_video_click",
                        mapOf(
                            "design_id" to designId,
                            "member_id" to ApiCenter.apiMap[IHSProfileApi::class.java].let { it as IHSProfileApi }.myProfileUid
                        )
                    )
                }else if (bindingAdapterPosition == 1) {
                    // IMAGE_ADD
                    AnalyticsUtils.getInstance().trackClickEvent(
                        "album",
                        "album_image_click",
                        mapOf(
                            "design_id" to designId,
                            "member_id" to ApiCenter.apiMap[IHSProfileApi::class.java].let { it as IHSProfileApi }.myProfileUid
                        )
                    )
                }
                // The callback runs after the analytics event has been sent.
                getItem(bindingAdapterPosition)?.onSelect?.invoke(getItem(bindingAdapterPosition))

            }
        }
    }

    override fun onBindViewHolder(holder: LocalChooseViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }


    class LocalChooseViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView) {

        fun bind(item: LocalChooseBeanUiState) {
            textView.text = item.labelName
            textView.isSelected = item.selected
        }

    }


    object LocalChooseBeanDiff : DiffUtil.ItemCallback<LocalChooseBeanUiState>() {
        override fun areItemsTheSame(oldItem: LocalChooseBeanUiState, newItem: LocalChooseBeanUiState): Boolean {
            // Two rows count as the same item only when both label and type match.
            return oldItem.labelName == newItem.labelName && oldItem.type == newItem.type
        }

        override fun areContentsTheSame(oldItem: LocalChooseBeanUiState, newItem: LocalChooseBeanUiState): Boolean {
            // This uses equals, so a change in selected or label causes the row to be rebound.
            return oldItem == newItem
        }
    }

}
