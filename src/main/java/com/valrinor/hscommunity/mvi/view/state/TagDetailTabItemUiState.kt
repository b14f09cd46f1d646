/*
 * Builds serializable tag-detail tab items that pair a tag id with a tab type, through one factory
 * method per type.
 */
package com.valrinor.hscommunity.mvi.view.state

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class TagDetailTabItemUiState(
    val tagId: String,
    val tabType: TagDetailTabType
) : Serializable {
    companion object Factory {

        /**
         * JvmStatic lets Java callers use these factories as static methods on the class.
         */
        @JvmStatic
        fun newTabItemUiState(tagId: String): TagDetailTabItemUiState {
            return TagDetailTabItemUiState(
                tagId = tagId,
                tabType = TagDetailTabType.New
            )
        }

        /**
         * Same tag id as the New tab, but typed Hot.
         */
        @JvmStatic
        fun hotTabItemUiState(tagId: String): TagDetailTabItemUiState {
            return TagDetailTabItemUiState(
                tagId = tagId,
                tabType = TagDetailTabType.Hot
            )
        }

    }
}
