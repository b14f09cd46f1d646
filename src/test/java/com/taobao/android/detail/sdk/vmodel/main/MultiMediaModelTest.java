/*
 * Builds the main gallery model from item JSON and checks the order and kinds of its sub-items,
 * read as type codes. With videos and a beauty-effects URL the list has five entries, a video
 * model first and a beauty model second. With only one image and no video or beauty there are two
 * entries.
 */
package com.taobao.android.detail.sdk.vmodel.main;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.detail.sdk.model.node.NodeBundle;
import com.taobao.android.detail.sdk.model.template.ComponentModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MultiMediaModelTest {

    private static NodeBundle bundle(String json) {
        return new NodeBundle(JSONObject.parseObject(json));
    }

    @Test
    public void theGalleryOpensWithTheMainVideoThenTheBeautyPageThenThePicturesAndEndsWithTheBounce() {
        // Two images, three videos of types 1, 2 and 3, and a beauty-effects URL.
        MultiMediaModel model = new MultiMediaModel(new ComponentModel(), bundle("{\"item\":{"
                + "\"images\":[\"a.jpg\",\"b.jpg\"],"
                + "\"videos\":[{\"videoId\":\"v0\",\"type\":1},{\"videoId\":\"v1\",\"type\":2},{\"videoId\":\"v2\",\"type\":3}],"
                + "\"beautyEffectsUrl\":\"https://example.com/beauty\"}}"));

        assertEquals(Arrays.asList(1003, 1006, 1004, 1004, 1005), model.subItemTypes);
        // The count equals the length of the type list, one per sub-item.
        assertEquals(5, model.subItemCount);
        VideoModel video = (VideoModel) model.subItems.get(0);
        assertEquals("only the first main video of type 2 or 3 is shown", "v1", video.videoItem.videoFileId);
        // The beauty item takes the first image as its thumbnail.
        assertEquals("a.jpg", ((DivaBeautyModel) model.subItems.get(1)).thumbnailUrl);
    }

    @Test
    public void withoutVideoOrBeautyTheGalleryIsThePicturesAndTheBounce() {
        MultiMediaModel model = new MultiMediaModel(new ComponentModel(), bundle("{\"item\":{\"images\":[\"a.jpg\"]}}"));
        // One image with no videos and no beauty URL gives two entries, with the same codes that
        // end the longer list.
        assertEquals(Arrays.asList(1004, 1005), model.subItemTypes);
    }
}
