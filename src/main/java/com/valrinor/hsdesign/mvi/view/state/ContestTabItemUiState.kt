/*
 * Pairs a contest id with a tab type in a serializable state; the factory builds its New and Hot
 * tabs.
 */
package com.valrinor.hsdesign.mvi.view.state

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 征集活动顶部tab项的状态
 *
 */
@Keep
data class ContestTabItemUiState(
    val contestId: String,
    val type: ContestTabItemType
) : Serializable {

    companion object Factory {

        @JvmStatic
        fun newTabItem(contestId: String) =
            ContestTabItemUiState(
                contestId,
                ContestTabItemType.New
            )

        @JvmStatic
        fun hotTabItem(contestId: String) =
            ContestTabItemUiState(
                contestId,
                ContestTabItemType.Hot
            )
    }
}
