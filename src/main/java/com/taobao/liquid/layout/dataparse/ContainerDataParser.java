/*
 * Turns layout JSON into Tangram cards and cells by overriding steps of the inherited POJO parser.
 * The JSON keys for card type, cell type, the item array and component info come from an optional
 * ProtocolKeyProvider; without one, the parser falls back to the superclass methods or to fixed
 * keys. parseGroup tells the lifecycle callback about the raw data before delegating. Each
 * component info parsed here is also registered with the render manager of the inherited mvHelper.
 */
package com.taobao.liquid.layout.dataparse;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.liquid.layout.callback.EngineLifeCycleCallback;
import com.tmall.wireless.tangram3.core.service.ServiceManager;
import com.tmall.wireless.tangram3.dataparser.concrete.Card;
import com.tmall.wireless.tangram3.dataparser.concrete.ComponentInfo;
import com.tmall.wireless.tangram3.dataparser.concrete.PojoDataParser;
import com.tmall.wireless.tangram3.dataparser.concrete.Style;
import com.tmall.wireless.tangram3.structure.BaseCell;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContainerDataParser extends PojoDataParser {

    /**
     * May be null, so every key lookup below checks it and falls back to a default key or the
     * superclass method.
     */
    private ProtocolKeyProvider provider;
    /**
     * May be null; it is used only in parseGroup.
     */
    private EngineLifeCycleCallback lifeCycleListener;

    public ContainerDataParser(ProtocolKeyProvider keyProvider, EngineLifeCycleCallback callback) {
        super();
        this.provider = keyProvider;
        lifeCycleListener = callback;
    }

    @NonNull
    @Override
    public List<Card> parseGroup(@Nullable JSONArray data, @NonNull ServiceManager serviceManager) {
        // The callback receives the raw array, which may be null, before any card is built from
        // it.
        if (null != lifeCycleListener) {
            lifeCycleListener.onSetData(data);
        }
        return super.parseGroup(data, serviceManager);
    }

    @Override
    protected void parseCell(BaseCell cell, JSONObject cellData) {
        // A null cellData still gets an empty extras object, so code reading cell.extras gets an
        // object rather than null.
        if (cellData != null) {
            cell.extras = cellData;
            // bizId takes precedence, and "id" is used only when bizId is missing or empty; for
            // example {"bizId":"","id":"a"} gives id_2 "a".
            cell.id_2 = cellData.getString("bizId");
            if (TextUtils.isEmpty(cell.id_2)) {
                if (cellData.containsKey("id")) {
                    cell.id_2 = cellData.getString("id");
                }
            }

            cell.stringType = parseCellType(cellData);
            cell.typeKey = cellData.getString("typeKey");

            // A non-empty reuseId replaces the typeKey read just above.
            String reuseId = cellData.getString("reuseId");
            if (!TextUtils.isEmpty(reuseId)) {
                cell.typeKey = reuseId;
            }

            // Only a value stored as an Integer sets the position; a string "3" or a Long leaves
            // cell.position unchanged.
            if (cellData.get("position") instanceof Integer) {
                Integer position = cellData.getInteger("position");
                if (position == null) {
                    position = -1;
                }
                cell.position = position;
            }

            // A missing style object passes null to parseStyle along with a fresh Style.
            JSONObject styleJson = cellData.getJSONObject("style");
            Style style = new Style();
            cell.style = parseStyle(style, styleJson);
        }else {
            cell.extras = new JSONObject();
        }
    }

    /**
     * 对于子组件的解析
     */
    @Override
    protected void parseCard(Card card, JSONObject cardData, ServiceManager serviceManager, Map<String, ComponentInfo> componentMap) {
        // A missing identify becomes "", so card.id is never null after this method.
        card.id = cardData.getString("identify");
        if (card.id == null) {
            card.id = "";
        }

        // The header and footer go through the same single-component path as the items; an absent
        // key passes null.
        JSONObject header = cardData.getJSONObject("header");
        BaseCell headerCell = parseSingleComponent(header, card, serviceManager, componentMap);
        parseHeaderCell(headerCell, card);

        // The provider's items key is used when a provider is set, otherwise "items".
        JSONArray components = cardData.getJSONArray(provider!=null ? provider.getItemsKey() : "items");
        if (components != null) {
            int cellLength = components.size();
            for (int cellId = 0; cellId < cellLength; cellId++) {
                Object data = components.get(cellId);
                // Only JSONObject entries become cells; nested arrays and all other values are
                // skipped. Items use card.serviceManager, while the header and footer use the
                // serviceManager argument.
                if (data instanceof JSONObject) {
                    JSONObject cellData = components.getJSONObject(cellId);
                    parseSingleComponent(cellData, card,
                            card.serviceManager, componentMap);
                }else if (data instanceof JSONArray) {
                }
            }
        }

        JSONObject footer = cardData.getJSONObject("footer");
        BaseCell footerCell = parseSingleComponent(footer, card, serviceManager, componentMap);
        parseFooterCell(footerCell, card);

    }

    @Override
    protected Map<String, ComponentInfo> parseComponentInfo(JSONObject jsonObject) {
        // Stays null when the key is absent or its value is not an array, and that null is
        // returned.
        Map<String, ComponentInfo> componentInfoMap = null;
        String cardComponentKey;
        if(provider == null) {
            cardComponentKey = "componentInfo";
        } else {
            cardComponentKey = provider.getComponentInfoKey();
        }

        if (jsonObject != null && jsonObject.containsKey(cardComponentKey)) {
            JSONArray componentArray = jsonObject.getJSONArray(cardComponentKey);
            if (componentArray != null) {
                // The map is keyed by component id, so a duplicate id keeps the last entry.
                componentInfoMap = new HashMap<String, ComponentInfo>(128);
                for (int cellIndex = 0; cellIndex < componentArray.size(); cellIndex++) {
                    JSONObject component = componentArray.getJSONObject(cellIndex);

                    ComponentInfo componentInfo;
                    if(provider != null){
                        componentInfo = provider.parseComponentInfo(component);
                        // An entry the provider returns null for is dropped from both the map and
                        // the render manager.
                        if(componentInfo == null){
                            continue;
                        }
                    }else{
                        // 如果没有设置，使用默认的
                        componentInfo = new ComponentInfo(component);

                    }

                    // A missing or empty type defaults to "DinamicX".
                    if (TextUtils.isEmpty(componentInfo.getType())) {
                        // 当配置中没有 type 时，默认是 DinamicX 类型
                        componentInfo.setType("DinamicX");
                    }
                    componentInfoMap.put(componentInfo.getId(), componentInfo);
                    mvHelper.renderManager().putComponentInfo(componentInfo);
                }
            }
        }
        return componentInfoMap;
    }

    @Override
    protected String parseCardType(JSONObject cardJson) {
        String cardType;
        //如果不是空，则使用外部的cardType取值键
        if(provider != null){
            // The value is mapped: "oneColumn" becomes "container-oneColumn", "doubleColumn"
            // becomes "container-twoColumn" and "waterfall" becomes "container-waterfall". Any
            // other value passes through unchanged; a null value is switched on as "" and is still
            // returned as null.
            cardType = cardJson.getString(provider.getCardTypeKey());
            switch (cardType == null ? "" : cardType){
                case "oneColumn":
                    cardType = "container-oneColumn";
                    break;
                case "doubleColumn":
                    cardType = "container-twoColumn";
                    break;
                case "waterfall":
                    cardType = "container-waterfall";
                    break;
            }
        }else{
            cardType = super.parseCardType(cardJson);
        }
        return cardType;
    }

    /**
     * With a provider, the type is read from the provider's key and may be null; otherwise the
     * superclass decides.
     */
    @Override
    protected String parseCellType(JSONObject cellJson) {
        //如果不是空，则使用外部的cellType取值键
        return provider != null ? cellJson.getString(provider.getCellTypeKey())
                : super.parseCellType(cellJson);
    }

    @Override
    protected boolean isCustomCard(String type) {
        // Returns false for every type, so no card type is treated as custom by this parser.
        return false;
    }

    @Override
    protected void parseCustomCard(Card card, @NonNull JSONObject jsonObject, @NonNull ServiceManager serviceManager, Map<String, ComponentInfo> componentInfoMap) {
        super.parseCustomCard(card, jsonObject, serviceManager, componentInfoMap);
    }

    /**
     * Supplies the JSON keys and per-entry parsing that replace the parser's defaults when an
     * instance is passed to the constructor.
     */
    public interface ProtocolKeyProvider{
        /**
         * 从cellJson中获取cell的类型
         */
        String getCellTypeKey();

        /**
         * 从cardJson中获取card的类型
         */
        String getCardTypeKey();

        /**
         * 获取item数组的key
         */
        String getItemsKey();

        /**
         * 获取组件的信息key
         */
        String getComponentInfoKey();

        /**
         * 从Json中解析组件信息类型
         */
        ComponentInfo parseComponentInfo(JSONObject jsonObject);

        /**
         * 从cell的Json中获取埋点信息的 param
         */
        TrackInfo parseTrackInfo(JSONObject jsonObject);

    }

}
