/*
 * Forwards each Int it receives to the fragment's changeQuestCenter, and being private it can only
 * be used within this file.
 */
package com.valrinor.hsdesign

private class DesignQuestCenterUpdater(private val fragment: DesignFragment) :
    suspend (Int) -> Unit {
    override suspend operator fun invoke(value: Int) {
        fragment.changeQuestCenter(value)
    }
}
