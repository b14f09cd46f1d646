/*
 * Checks how PublishModel turns selected goods cards into linked ids. Null cards and cards with an
 * empty or null id are skipped, and the order of the rest is kept. When no id is left, the result
 * is null rather than an empty array.
 */
package com.taobao.taopai.business.share;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import com.taobao.tao.msgcenter.GoodCard;
import com.taobao.taopai.business.common.model.TaopaiParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PublishModelGoodsTest {

    /**
     * Builds a card that holds only the given id, which may be null or empty.
     */
    private static GoodCard card(String id) {
        GoodCard card = new GoodCard();
        card.setId(id);
        return card;
    }

    @Test
    public void thePickedGoodsAreLinkedByIdSkippingCardsWithoutOne() {
        PublishModel model = new PublishModel(RuntimeEnvironment.getApplication(), new TaopaiParams(), null);

        // Four entries: 101, a null card, an empty id and 202; only 101 and 202 survive, in that
        // order.
        model.setSelectedGoods(Arrays.asList(card("101"), null, card(""), card("202")));

        assertArrayEquals(new String[]{"101", "202"}, model.getLinkedGoodsIds());
    }

    @Test
    public void goodsWithoutIdsLinkNothing() {
        PublishModel model = new PublishModel(RuntimeEnvironment.getApplication(), new TaopaiParams(), null);

        model.setSelectedGoods(Collections.singletonList(card(null)));

        assertNull(model.getLinkedGoodsIds());
    }
}
