/*
 * Checks how a task group is turned into card UI states. A group that holds a single task yields
 * exactly one state, and its view type is 3.
 */
package com.valrinor.hsdesign.bean

import com.talvario.appinfo.AppGlobals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The quest centre's task cards. */
@RunWith(RobolectricTestRunner::class)
class QuestCenterBeanTest {

    @Before
    fun setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication())
    }

    /**
     * Builds a task with fixed values, using the given id for two of its fields.
     */
    private fun task(id: Int) = QueryTaskListDetail("k", 5, 0, id, id, 1, "Check in", null, "Check in")

    @Test
    fun aGroupWithOneTaskIsOneClosedCard() {
        val group = QueryTaskListGroup(10, "Daily", 1, 1, 0, 1, "Daily", false, listOf(task(1)))

        // A one-element list: the group maps to a single card, not to a header followed by rows.
        assertEquals(listOf(3), getQueryTaskListDetailUIStateList(group).map { it.viewType })
    }
}
