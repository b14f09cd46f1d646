/*
 * Parses product parameter JSON into name/value pairs. The constructor calls parseData, which
 * stores the object in the data field and then calls collectParams. collectParams records the
 * first top-level key in firstKey and the first key of the first array item in secondKey, then
 * flattens the nested arrays. A later parseData call reparses but keeps secondKey if it is already
 * set.
 */
package com.taobao.android.detail.sdk.event.basic;

import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.detail.sdk.model.node.NodeBundle;
import com.taobao.android.trade.event.Event;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/**
 * 唤起商品参数
 */

public class OpenProductParamsEvent implements Event {
    public String firstKey;
    public String secondKey;
    private JSONObject data;

    public OpenProductParamsEvent(NodeBundle nodeBundle,JSONObject data){
        parseData(data);
    }

    /**
     * 遍历解析 data
     */
    private ArrayList<Pair<String, String>> collectParams() {
        ArrayList<Pair<String, String>> paramList = new ArrayList<Pair<String, String>>();
        if(data == null) {
            return paramList;
        }
        // Any error, such as an item that is not a JSONObject or JSONArray, is swallowed by the
        // catch below. The returned list then holds only the pairs gathered before the failure.
        try{

            // Only the first key in the set's iteration order is used; other top-level keys are
            // ignored.
            Set<String> firstSet = data.keySet();
            if (firstSet!=null&& firstSet.iterator().hasNext()){
                for (String s : firstSet){
                    firstKey = s;
                    break;
                }
            }
            JSONArray mainJOSNArray = data.getJSONArray(firstKey);
            for(Object mainItem : mainJOSNArray){
                JSONObject objArray = (JSONObject) mainItem;
                // secondKey is taken from the first item only; later items keep that value.
                if(TextUtils.isEmpty(secondKey)){
                    Set<String> secondSet = objArray.keySet();
                    if (secondSet != null) {
                        for (String next : secondSet){
                            secondKey = next;
                            break;
                        }
                    }
                }

                Collection<Object> thirdMap = objArray.values();
                Iterator<Object> it2 = thirdMap.iterator();
                // Every value of each item must be an array of objects. For example,
                // {"Basic":[{"Brand":"X"},{"Color":""}]} yields ("Brand","X") and skips Color
                // because its value is empty.
                while (it2.hasNext()){
                    JSONArray fourfArray = (JSONArray) it2.next();
                    for (Object item : fourfArray) {
                        JSONObject obj = (JSONObject) item;
                        String mName = null;
                        String mValue = "";
                        //内层的数组遍历
                        Set<String> keys = obj.keySet();
                        for(String key : keys){
                            mName = key;
                            mValue = obj.getString(mName);
                            // A pair is added only when both its name and its value are non-empty.
                            if(!TextUtils.isEmpty(mName) && !TextUtils.isEmpty(mValue)){
                                paramList.add(new Pair<String, String>(mName, mValue));
                            }
                        }
                    }
                }
            }

        }catch (Throwable e){
        }
        return paramList;
    }

    /**
     * 解析 data
     */
    public void parseData(JSONObject data) {
        // The object is stored before collectParams runs because that method reads the field, not
        // a parameter.
        this.data = data;
        ArrayList<Pair<String, String>> pairs = this.collectParams();
    }

}
