/*
 * Exercises the mapping from the web design detail beans to display models. getFloorPlanInfo
 * builds an area, a description and a picture list from WebDesignDetailBean. toUiState turns a
 * space entry into a room tab state, and setDefaultWhenNull fills in the tags and picks a contest.
 */
package com.valrinor.hstoolv2.publish.model

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WebDesignDetailCollectBeanTest {

    @Test
    fun theFloorPlanShowsThe2dPhotoFirstThenTheAerialViewsWithACover() {
        // The second aerial entry has only a blank cover, and the list is expected to hold two
        // items, so a cover of whitespace counts as absent.
        val bean = WebDesignDetailBean(
            area = "42",
            photo2DUrl = "https://img.example/2d.png",
            fpDescription = "Open plan",
            aerialDisplayList = listOf(
                RenderListBean(renderType = "pano", coverUrl = "https://img.example/a.png", photo360Url = "https://img.example/a360.png"),
                RenderListBean(renderType = "pano", coverUrl = " ")
            )
        )

        val info = bean.getFloorPlanInfo()

        assertEquals("42", info.area)
        assertEquals("Open plan", info.desc)
        assertEquals(2, info.list.size)
        // The 2D photo comes first as an entry of type image, with the other RenderInfo fields at
        // their defaults.
        assertEquals(RenderInfo(coverUrl = "https://img.example/2d.png", renderType = "image"), info.list[0])
        assertEquals("https://img.example/a.png", info.list[1].coverUrl)
        // An aerial entry's link is its 360 photo URL.
        assertEquals("https://img.example/a360.png", info.list[1].link)
    }

    @Test
    fun anEmptyFloorPlanHasEmptyTextAndNoPictures() {
        // A bean with no fields set yields empty strings rather than null for area and
        // description, and no pictures.
        val info = WebDesignDetailBean().getFloorPlanInfo()
        assertEquals("", info.area)
        assertEquals("", info.desc)
        assertEquals(0, info.list.size)
    }

    @Test
    fun anUnnamedRoomShowsNoNameAndKeepsItsChosenRenders() {
        val renders = listOf(RenderListBean(renderId = "r1"))
        // The UnnamedSpace room type maps to an empty name, while the chosen render list passes
        // through unchanged; a named type such as Bedroom keeps its type name.
        val state = SpaceDetailDisplayListBean(
            roomId = "room1", roomType = "UnnamedSpace", roomTypeName = "Space", selectedRoomRenderList = renders
        ).toUiState()
        assertEquals(WebDetailRoomTypeUiState("room1", "", renders), state)
        assertEquals("Bedroom", SpaceDetailDisplayListBean(roomType = "Bedroom", roomTypeName = "Bedroom").toUiState().roomTypeName)
    }

    @Test
    fun missingTagsBecomeEmptyAndTheFirstContestIsTheOneShown() {
        val first = JSONObject().also { it["id"] = "c1" }
        // The second contest is an empty object, and only the first contest is taken.
        val bean = WebDesignDetailBean(contests = JSONArray().also { it.add(first); it.add(JSONObject()) })
        bean.setDefaultWhenNull()
        assertNotNull(bean.hashTagInfos)
        assertEquals(first, bean.contest)

        // An empty contests array leaves contest null instead of failing.
        val noContest = WebDesignDetailBean(contests = JSONArray())
        noContest.setDefaultWhenNull()
        assertNull(noContest.contest)
    }
}
