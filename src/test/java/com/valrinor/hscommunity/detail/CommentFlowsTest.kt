/*
 * Checks that each of three comment flows, built over one mixed source, keeps only events of its
 * own type. The source from flowOf is cold, so each toList call replays all five items from the
 * start.
 */
package com.valrinor.hscommunity.detail

import com.allemex.businessimpl.common.event.DoCommentLikeChangeEvent
import com.allemex.businessimpl.common.event.DoCommentStartEvent
import com.allemex.businessimpl.common.event.DoSubmitCommentEvent
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The detail screen takes the comment events it handles out of the bus with these flows. */
class CommentFlowsTest {

    private val like = DoCommentLikeChangeEvent("t1", "{\"liked\":1}")
    private val submit = DoSubmitCommentEvent("t1", "nice", null, null, null)
    private val start = DoCommentStartEvent("t1", "c1", "Ann")
    /**
     * The bus mixes a plain string and a null with one event of each kind. Each expected list
     * below has exactly one element, so a flow that let the string, the null or another kind
     * through would give a longer list and fail.
     */
    private val bus = flowOf<Any?>("other", like, null, submit, start)

    @Test
    fun eachFlowPassesOnlyItsOwnEvents() = runBlocking {
        assertEquals(listOf(like), CommentLikeChangeFlow(bus).toList())
        assertEquals(listOf(submit), CommentSubmitFlow(bus).toList())
        assertEquals(listOf(start), CommentStartFlow(bus).toList())
    }
}
