/*
 * Converts the held design to a DesignSnapshot through toSnapshot each time it is invoked.
 */
package com.valrinor.search.viewmodels

import com.valrinor.hsdesignapi.model.DesignBean
import com.valrinor.hsdesignapi.model.DesignSnapshot
import com.valrinor.hsdesignapi.model.toSnapshot

internal class ToSnapshotAction(private val designBean: DesignBean) : () -> DesignSnapshot {
    override fun invoke(): DesignSnapshot = designBean.toSnapshot()
}
