/*
 * Builds a UniPublishFeedJson with one picture whose path is already an https URL and a named
 * location. It calls create twice with a sink that collects each JSON sent. Both calls must return
 * true. Each sent JSON must hold an elements array of exactly two entries: first the location,
 * then the picture. This shows that a retry on the same feed does not add its elements again.
 */
package com.taobao.taopai.business.unipublish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.taobao.android.pissarro.external.Image;
import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.business.request.location.LocationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UniPublishFeedJsonTest {

    @Test
    public void eachCreateSendsTheLocationAndThePictureOnce() {
        Image picture = new Image();
        picture.setPath("https://img.example.com/1.jpg");
        ArrayList<Image> pictures = new ArrayList<>();
        pictures.add(picture);
        LocationInfo place = new LocationInfo();
        place.name = "West Lake";
        // DataService.newInstance is given null, and the builder gets that service.
        UniPublishFeedJson feed = new UniPublishFeedJson.Builder()
                .images(pictures)
                .locationInfo(place)
                .dataService(DataService.newInstance(null))
                .build();
        List<String> sent = new ArrayList<>();

        // The picture is already uploaded, so each feed is answered at once; the second is a retry.
        assertTrue(feed.create(sent::add));
        // The second call on the same feed object stands for a retry.
        assertTrue(feed.create(sent::add));

        assertEquals(2, sent.size());
        for (String json : sent) {
            JSONArray elements = JSON.parseObject(json).getJSONArray("elements");
            // Two entries: one location and one picture. A retry that appended again would give
            // four.
            assertEquals(2, elements.size());
            assertEquals("West Lake", elements.getJSONObject(0).getString("name"));
            assertEquals("https://img.example.com/1.jpg", elements.getJSONObject(1).getString("path"));
        }
    }
}
