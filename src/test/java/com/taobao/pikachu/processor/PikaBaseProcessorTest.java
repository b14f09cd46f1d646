/*
 * Checks that PikaBaseProcessor.parseBean copies a link's query parameters into PikaNavBean: the
 * whole link into navUrl, numbers parsed, a negative aspect ratio turned into 0, an empty shop_id
 * left null, and an empty link string giving no bean.
 */
package com.taobao.pikachu.processor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;

import com.taobao.pikachu.nav.PikaNavBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PikaBaseProcessorTest {

    @Test
    public void aLinkIsReadIntoTheBeanAndANegativeRatioBecomesZero() {
        // 12345678901 is beyond the int range, so feedId has to hold a long.
        String link = "https://m.example.invalid/pika?it_content_type=h5&it_width=300&it_aspect_ratio=-1.5"
                + "&feed_id=12345678901&shop_id=&fromAction=pika.reply";
        PikaNavBean bean = new PikaBaseProcessor().parseBean(link, Uri.parse(link));

        assertEquals(link, bean.navUrl);
        assertEquals("h5", bean.contentType);
        assertEquals(300, bean.width);
        assertEquals(0.0f, bean.aspectRatio, 0.0f);
        assertEquals(12345678901L, bean.feedId);
        assertNull(bean.shopId);
        assertEquals("pika.reply", bean.fromAction);
        // An empty link string gives null even though the Uri still has parameters.
        assertNull(new PikaBaseProcessor().parseBean("", Uri.parse(link)));
    }
}
