/*
 * Wraps a FeedAlsoLikeData as a function object that builds its DesignSnapshot each time it is
 * invoked.
 */
package com.valrinor.hsdesigncore.state

import com.valrinor.hsdesignapi.model.DesignSnapshot
import com.valrinor.hsdesignapi.model.FeedAlsoLikeData
import com.valrinor.hsdesignapi.model.toSnapshot

internal class FeedAlsoLikeSnapshot(private val item: FeedAlsoLikeData) : () -> DesignSnapshot {
    override fun invoke(): DesignSnapshot = item.toSnapshot()
}
