/*
 * Checks how ContainerDataParser turns a fastjson page array into cards: each card's id, its
 * header, and its cells with their ids, reuse keys and positions, plus how a custom key provider
 * changes which JSON keys are read. parseGroup returns the cards in page order. The second
 * constructor argument is a callback that receives the raw page. The renaming tests set an
 * MVHelper before parsing, because the templates they declare are later read back from that
 * helper's render manager.
 */
package com.taobao.liquid.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.liquid.layout.dataparse.ContainerDataParser;
import com.taobao.liquid.layout.dataparse.TrackInfo;
import com.tmall.wireless.tangram3.MVHelper;
import com.tmall.wireless.tangram3.dataparser.concrete.Card;
import com.tmall.wireless.tangram3.dataparser.concrete.ComponentInfo;
import com.tmall.wireless.tangram3.structure.BaseCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContainerDataParserTest {

    private static final String PAGE = "[{\"type\":\"container-oneColumn\",\"identify\":\"feeds\","
            + "\"componentInfo\":[{\"name\":\"post_card\",\"version\":\"3\"}],"
            + "\"header\":{\"type\":\"title\",\"bizId\":\"h1\"},"
            + "\"items\":[{\"type\":\"post\",\"bizId\":\"p1\",\"typeKey\":\"post\",\"reuseId\":\"post_reuse\"},"
            + "{\"type\":\"post\",\"id\":\"p2\",\"position\":4}]}]";

    @Test
    public void aPageBecomesCardsWithHeaderCellsAndTheirKeys() {
        // A one-slot array lets the lambda record the page it receives, since a lambda may only
        // capture effectively final locals.
        final JSONArray[] seen = new JSONArray[1];
        JSONArray page = JSON.parseArray(PAGE);
        // With no key provider the parser reads its default keys, which are the ones the PAGE text
        // is written with.
        ContainerDataParser parser = new ContainerDataParser(null, json -> seen[0] = json);

        List<Card> cards = parser.parseGroup(page, null);

        // The callback gets the very array passed to parseGroup, not a copy.
        assertSame(page, seen[0]);
        assertEquals(1, cards.size());
        Card card = cards.get(0);
        assertEquals("feeds", card.id);
        assertEquals("h1", card.header.id_2);
        assertEquals(2, card.cells.size());
        BaseCell first = card.cells.get(0);
        // The id comes from bizId. typeKey comes from reuseId even though the item also carries
        // typeKey "post", so reuseId wins when both are present.
        assertEquals("p1", first.id_2);
        assertEquals("post_reuse", first.typeKey);
        BaseCell second = card.cells.get(1);
        // This item has no bizId, so its id is taken from "id". Its explicit position 4 is kept
        // rather than its index 1.
        assertEquals("p2", second.id_2);
        assertEquals(4, second.position);
    }

    @Test
    public void aKeyProviderRenamesTheCardTypesAndReadsItsOwnKeys() {
        ContainerDataParser parser = renamingParser();
        MVHelper mvHelper = new MVHelper();
        parser.setMVHelper(mvHelper);
        JSONArray page = JSON.parseArray("[{\"layout\":\"waterfall\",\"templates\":[{\"name\":\"t1\"}],"
                + "\"cells\":[{\"cellType\":\"goods\",\"id\":\"g1\"}]}]");

        Card card = parser.parseGroup(page, null).get(0);

        // The card type read under "layout" gets the container- prefix, so "waterfall" becomes
        // "container-waterfall".
        assertEquals("container-waterfall", card.stringType);
        // A card with no identify key gets an empty id, not null.
        assertEquals("", card.id);
        assertEquals("goods", card.cells.get(0).stringType);
        // The template declared under the renamed "templates" key can be found by name after
        // parsing, which needs the MVHelper set above.
        ComponentInfo template = mvHelper.renderManager().getComponentInfo("t1");
        assertNotNull(template);
        // t1 has no type field of its own, so this is the type a template gets when none is given.
        assertEquals("DinamicX", template.getType());
    }

    @Test
    public void aCardWithoutItsTypeKeyDoesNotStopTheOtherCardsOfItsGroup() {
        ContainerDataParser parser = renamingParser();
        parser.setMVHelper(new MVHelper());
        // The first card has no "layout" key, so it lacks a type; the second card is complete.
        JSONArray page = JSON.parseArray("[{\"cells\":[{\"cellType\":\"goods\",\"id\":\"g1\"}]},"
                + "{\"layout\":\"waterfall\",\"cells\":[{\"cellType\":\"goods\",\"id\":\"g2\"}]}]");

        List<Card> cards = parser.parseGroup(page, null);

        // Both cards come back, so a missing type key neither aborts the loop nor drops its card,
        // and the second card keeps its type and its cell g2.
        assertEquals(2, cards.size());
        assertEquals("container-waterfall", cards.get(1).stringType);
        assertEquals("g2", cards.get(1).cells.get(0).id_2);
    }

    /** A parser whose key provider renames the card type, items and templates keys. */
    private static ContainerDataParser renamingParser() {
        return new ContainerDataParser(new ContainerDataParser.ProtocolKeyProvider() {
            public String getCellTypeKey() { return "cellType"; }
            public String getCardTypeKey() { return "layout"; }
            public String getItemsKey() { return "cells"; }
            public String getComponentInfoKey() { return "templates"; }
            public ComponentInfo parseComponentInfo(JSONObject json) { return new ComponentInfo(json); }
            // No tracking info is produced for any card.
            public TrackInfo parseTrackInfo(JSONObject json) { return null; }
        }, null);
    }
}
