/*
 * Shows the comment count in tvComment and hides it, keeping its space, for zero or negative
 * counts. A null count is ignored.
 */
package com.valrinor.hscommunity.detail

import androidx.core.view.isInvisible

class CommentCountCollector(private val activity: RealTopicDetailActivity) {
    suspend operator fun invoke(count: Int?) {
        if (count != null) {
            activity.binding.tvComment.isInvisible = count <= 0
            activity.binding.tvComment.text = count.toString()
        }
    }
}
