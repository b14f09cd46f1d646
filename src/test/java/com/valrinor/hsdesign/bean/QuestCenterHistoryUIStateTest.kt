/*
 * Plain JUnit tests, with no Robolectric, of how a points history entry maps to a row state. Zero
 * and positive scores get a plus sign, negative scores keep their own minus, a missing score shows
 * as "+0", and the id and gift name are copied through unchanged.
 */
package com.valrinor.hsdesign.bean

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The rows of the quest centre's points history.
 */
class QuestCenterHistoryUIStateTest {

    /**
     * Only the score varies between entries; every other field is fixed.
     */
    private fun bean(score: Int?) = QuestCenterHistoryBean("h1", "k", "Daily check-in", "checkin", score, 0L)

    @Test
    fun earnedPointsGetAPlusAndSpentPointsKeepTheirMinus() {
        assertEquals("+5", bean(5).toUiState().countText)
        assertEquals("+0", bean(0).toUiState().countText)
        assertEquals("-3", bean(-3).toUiState().countText)
    }

    @Test
    fun anEntryWithoutAScoreCountsAsZero() {
        // A null score gives the same "+0" as a score of 0.
        assertEquals("+0", bean(null).toUiState().countText)
    }

    @Test
    fun rowNamesTheGiftAndKeepsTheId() {
        val state = bean(5).toUiState()
        assertEquals("h1", state.id)
        assertEquals("Daily check-in", state.giftName)
    }
}
