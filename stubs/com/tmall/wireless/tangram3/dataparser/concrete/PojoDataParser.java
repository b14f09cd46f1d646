/**
 * Stand-in for the Tangram layout engine's PojoDataParser: turns a page's JSON array of cards into
 * Card objects (type, style, header, cells, footer; a waterfall card is a StaggeredCard, a sticky one a StickyCard), through hooks that subclasses override.
 */
package com.tmall.wireless.tangram3.dataparser.concrete;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tmall.wireless.tangram3.MVHelper;
import com.tmall.wireless.tangram3.core.service.ServiceManager;
import com.tmall.wireless.tangram3.structure.BaseCell;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PojoDataParser {
    protected MVHelper mvHelper = new MVHelper();

    public void setMVHelper(MVHelper mvHelper) {
        this.mvHelper = mvHelper;
    }

    public List<Card> parseGroup(JSONArray data, ServiceManager serviceManager) {
        List<Card> cards = new ArrayList<>();
        if (data == null) {
            return cards;
        }
        for (int i = 0; i < data.size(); i++) {
            Object item = data.get(i);
            if (!(item instanceof JSONObject)) {
                continue;
            }
            JSONObject cardData = (JSONObject) item;
            String type = parseCardType(cardData);
            // Only the waterfall and sticky types get a Card subclass in this stub, and every
            // other type gets a plain Card, whereas the library looks up the card class registered
            // for the type.
            Card card = "container-waterfall".equals(type) ? new com.tmall.wireless.tangram3.structure.card.StaggeredCard()
                    : type != null && type.contains("sticky") ? new com.tmall.wireless.tangram3.structure.card.StickyCard() : new Card();
            card.stringType = type;
            card.serviceManager = serviceManager;
            card.style = parseStyle(new Style(), cardData.getJSONObject("style"));
            Map<String, ComponentInfo> componentInfoMap = parseComponentInfo(cardData);
            if (isCustomCard(card.stringType)) {
                parseCustomCard(card, cardData, serviceManager, componentInfoMap);
            } else {
                parseCard(card, cardData, serviceManager, componentInfoMap);
            }
            cards.add(card);
        }
        return cards;
    }

    protected void parseCard(Card card, JSONObject cardData, ServiceManager serviceManager, Map<String, ComponentInfo> componentMap) {
        card.id = cardData.getString("id");
        parseHeaderCell(parseSingleComponent(cardData.getJSONObject("header"), card, serviceManager, componentMap), card);
        JSONArray items = cardData.getJSONArray("items");
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                parseSingleComponent(items.getJSONObject(i), card, serviceManager, componentMap);
            }
        }
        parseFooterCell(parseSingleComponent(cardData.getJSONObject("footer"), card, serviceManager, componentMap), card);
    }

    protected void parseCustomCard(Card card, JSONObject cardData, ServiceManager serviceManager, Map<String, ComponentInfo> componentMap) {
        parseCard(card, cardData, serviceManager, componentMap);
    }

    protected boolean isCustomCard(String type) {
        return false;
    }

    /** Parses one cell and adds it to the card; null where there is no data. */
    protected BaseCell parseSingleComponent(JSONObject cellData, Card card, ServiceManager serviceManager, Map<String, ComponentInfo> componentMap) {
        if (cellData == null) {
            return null;
        }
        // This stub always builds a plain BaseCell and never uses serviceManager, whereas the
        // library creates the cell class registered for the cell's type.
        BaseCell cell = new BaseCell();
        cell.parent = card;
        cell.parentId = card == null ? null : card.id;
        parseCell(cell, cellData);
        if (componentMap != null) {
            cell.componentInfo = componentMap.get(cell.stringType);
        }
        if (card != null) {
            card.cells.add(cell);
        }
        return cell;
    }

    protected void parseHeaderCell(BaseCell cell, Card card) {
        if (cell != null && card != null) {
            card.cells.remove(cell);
            card.header = cell;
        }
    }

    protected void parseFooterCell(BaseCell cell, Card card) {
        if (cell != null && card != null) {
            card.cells.remove(cell);
            card.footer = cell;
        }
    }

    protected void parseCell(BaseCell cell, JSONObject cellData) {
        cell.extras = cellData;
        cell.stringType = parseCellType(cellData);
        cell.style = parseStyle(new Style(), cellData.getJSONObject("style"));
    }

    protected Style parseStyle(Style style, JSONObject styleData) {
        if (styleData != null) {
            style.extras = styleData;
            style.bgImgUrl = styleData.getString("bgImgUrl");
        }
        return style;
    }

    protected Map<String, ComponentInfo> parseComponentInfo(JSONObject cardData) {
        // This stub always gives null, so cells get no componentInfo and nothing reaches the
        // render manager unless a subclass overrides it, whereas the library's parser reads the
        // card's own component list.
        return null;
    }

    protected String parseCardType(JSONObject cardData) {
        return cardData.getString("type");
    }

    protected String parseCellType(JSONObject cellData) {
        return cellData.getString("type");
    }
}
