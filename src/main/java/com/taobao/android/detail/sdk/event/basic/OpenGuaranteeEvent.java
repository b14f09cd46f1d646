/*
 * Picks the guarantee rights list for a product from a NodeBundle. consumerRightsNode is preferred
 * when it has rights and a non-empty url; otherwise rightsNode is used. joinRights reads the
 * rights field, so it runs only after that field is assigned.
 */
package com.taobao.android.detail.sdk.event.basic;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.detail.sdk.event.misc.BaseOpenEntryEvent;
import com.taobao.android.detail.sdk.model.node.ConsumerRightsNode;
import com.taobao.android.detail.sdk.model.node.NodeBundle;
import com.taobao.android.detail.sdk.model.node.RightsNode;

import java.util.ArrayList;

/**
 * 打开保障信息
 */

public class OpenGuaranteeEvent extends BaseOpenEntryEvent  {

    /**
     * Rights carried by the event, taken from whichever node the constructor chose.
     */
    public ArrayList<RightsNode.RightItem> rights;


    public OpenGuaranteeEvent(NodeBundle nodeBundle) {
        ConsumerRightsNode consumer = nodeBundle.consumerRightsNode;
        // All three conditions must hold. A consumer node that has rights but an empty url falls
        // through to rightsNode.
        if(consumer != null && consumer.rights != null && !TextUtils.isEmpty(consumer.url)){
            rights = consumer.rights;
            String joinRights = null;
            String url = null;
            String type = null;
            String passValue = consumer.passValue;
            url = consumer.url;
            type = consumer.type;
            JSONObject data = consumer.root;
            joinRights = data.toJSONString();

        }else{

            RightsNode node = nodeBundle.rightsNode;
            rights = node.rights;
            // This call must come after rights is assigned above, because joinRights iterates that
            // field.
            String joinRights = joinRights();
            String strength = node.strength;
            String passValue = node.passValue;
        }
    }

    /**
     * Joins the rights titles with commas: titles "A", "B", "C" give "A,B,C", one title gives "A",
     * and an empty list gives "". The counter i places a comma only before the second and later
     * titles.
     */
    private String joinRights(){
        String value = null;
        StringBuilder stringBuilder = new StringBuilder();
        int i = 0;
        for (RightsNode.RightItem right: rights) {
            String key = right.title;
            if (i != 0) {
                stringBuilder.append(",");
            }
            i++;
            stringBuilder.append(key);
        }
        value = stringBuilder.toString();
        return value;
    }
}
