/*
 * Builds DesignPublishInfo values with named arguments and checks what getMediaList, getVideoUrl
 * and setDefaultWhenNull derive from them. The cases cover a v4 design whose cover differs from
 * files.resultImageUrl, a v5 design, empty URLs, and missing tags together with a contests array.
 */
package com.valrinor.hstoolv2.publish.model

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.valrinor.hsdesignapi.model.AiVideoData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DesignPublishInfoTest {

    @Test
    fun aDesignWhosePictureIsNotItsRenderShowsTheRenderTipOnPictureAndVideo() {
        val info = DesignPublishInfo(
            toolVersion = "v4",
            image = "https://img.example/cover.png",
            files = JSONObject().also { it["resultImageUrl"] = "https://img.example/result.png" },
            videoList = listOf(AiVideoData(videoUrl = "https://img.example/v.mp4"), AiVideoData(videoUrl = "https://img.example/w.mp4"))
        )

        val media = info.getMediaList()

        // Two videos are given, but only the first one appears, and both the picture and the video
        // entry carry true for the render tip.
        assertEquals(
            listOf(
                PublishDetailMediaUiState(PublishDetailMediaUiState.PUBLISH_DETAIL_MEDIA_TYPE_PIC, "https://img.example/cover.png", true),
                PublishDetailMediaUiState(PublishDetailMediaUiState.PUBLISH_DETAIL_MEDIA_TYPE_VIDEO, "https://img.example/v.mp4", true)
            ),
            media
        )
    }

    @Test
    fun aV5DesignNeedsNoTipAndEmptyUrlsAddNothing() {
        // The only video has an empty URL, so the list holds just the cover picture and
        // getVideoUrl gives null.
        val v5 = DesignPublishInfo(toolVersion = "v5", image = "https://img.example/cover.png", videoList = listOf(AiVideoData(videoUrl = "")))
        assertEquals(1, v5.getMediaList().size)
        assertEquals(false, v5.getMediaList()[0].showRenderTip)
        assertNull(v5.getVideoUrl())
        // With an empty image and no videos, no media entry is produced.
        assertTrue(DesignPublishInfo(image = "").getMediaList().isEmpty())
    }

    @Test
    fun missingTagsBecomeEmptyAndTheFirstContestIsChosen() {
        val first = JSONObject().also { it["id"] = "c1" }
        val info = DesignPublishInfo(contests = JSONArray().also { it.add(first) })
        // Tags were not given, so after this call they are an empty list, and contest is the first
        // object in contests.
        info.setDefaultWhenNull()
        assertEquals(0, info.tags!!.size)
        assertEquals(first, info.contest)
    }
}
