/*
 * Handles the action menu for a published chat item. A two-option dialog on the current activity
 * offers edit or delete. Edit opens the chat publish page in edit mode with the item's id. Delete
 * asks for confirmation and then runs the item's own delClick callback.
 */
package com.valrinor.hsprofile.utils

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.allemex.businessimpl.uikit.HSDialogKit
import com.valrinor.hsdesigncore.bean.PublishChatUiState
import com.talvario.android.common.stringRes
import com.talvario.base.utils.ActivityHelper
import com.taobao.android.nav.Nav
import com.taobao.hsresource.R

internal object PublishChatActions {
    fun editPublishChatData(data: PublishChatUiState) {
        val hsDialogKit = HSDialogKit()
        hsDialogKit.alertSelection(
            ActivityHelper.getCurrentActivity(),
            arrayOf<CharSequence>(
                stringRes(R.string.common_global_edit),
                SpannableString(stringRes(R.string.common_global_delete)).apply {
                    // The span runs from 0 to the full length, so the whole delete label takes the
                    // fixed color and stands apart from edit.
                    setSpan(
                        ForegroundColorSpan(0xFFFF0F19.toInt()),
                        0,
                        this.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                },
            ),
            null
        ) { index ->
            when (index) {
                // Indexes follow the option array: 0 is edit, 1 is delete, and any other index
                // does nothing.
                0 -> {
                    // A null id is passed on as an empty topicId.
                    openDetail(data.id ?: "")
                }
                1 -> {
                    HSDialogKit().alertConfirm(
                        ActivityHelper.getCurrentActivity(),
                        "",
                        stringRes(R.string.community_notcan),
                        {
                            // Deletion runs only from the confirm button; the dialog has an empty
                            // title and no cancel handler.
                            delTopic(data)
                        },
                        null
                    )
                }
            }
        }
    }

    fun openDetail(topicId: String) {
        val bundle = Bundle()
        // The id goes in the topicId extra, while editMode=1 is set in the URI query.
        bundle.putString("topicId", topicId)
        Nav.from(ActivityHelper.getCurrentActivity()).withExtras(bundle).toUri(
            "talvario://m.talvario.com/chatPublish?editMode=1"
        )
    }

    fun delTopic(data: PublishChatUiState) {
        // Removal itself is left to the caller's delClick; if it is null, nothing happens.
        data.delClick?.invoke()
    }

}
