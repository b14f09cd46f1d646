package com.valrinor.hsdesign.bean

import com.talvario.appinfo.AppGlobals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The quest centre's gift exchange dialog. */
@RunWith(RobolectricTestRunner::class)
class QuestCenterPointBeanTest {

    @Test
    fun aGiftWithoutCountOrPriceShowsZero() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication())
        val gift = QueryGiftExchangeDetail(2, 7, "Render", null, "Render", null, null, null, null, null, null, null, 1)

        val state = gift.toDialogUiState()

        assertEquals("x 0", state.tag)
        assertFalse(state.dialogMsg.toString().contains("null"))
    }
}
