/*
 * Suspends while the shared label repository requests labels.
 */
package com.valrinor.search.viewmodels

internal class LabelLoader {
    suspend fun load() {
        HSLabelRepo.INSTANCE.requestLabels()
    }
}
