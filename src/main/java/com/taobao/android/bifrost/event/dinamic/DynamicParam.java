/*
 * Carries one Dinamic view event to its subscribers: the event id, the handler's params, the
 * source data, the view and the Dinamic context. getDataMap flattens the params into string
 * key/value pairs for reporting. It reads only the first element of the params list and turns each
 * of its entries into a string.
 */
package com.taobao.android.bifrost.event.dinamic;

import android.view.View;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 动态通用 动态参数
 */
public class DynamicParam
{
                         /** 事件ID */
                         public int               eventId;
                         /** arg1参数 */
                         public Object            data;
                         /** arg2参数 */
                         public Object            org;
                         /** View参数 */
                         public View              view;
                         /** 本地参数 */
                         public DinamicContext dinamicContext;

                         /**
                          * 获取上报数据
                          * @return
                          */
                         public Map<String, String> getDataMap()
                         {
                             // Uses the handler's params held in data, not the source data held in
                             // org.
                             return getDataMap(data);
                         }

                         /**
                          * 获取上报数据
                          * @param data
                          * @return
                          */
                         @SuppressWarnings("unchecked")
                         public static Map<String, String> getDataMap(Object data)
                         {
                             // A null input, or an empty list, returns this map still empty.
                             Map<String, String> tmp = new HashMap<String, String>();
                             if (data != null)
                             {
                                 if (data instanceof List && ((List<?>)data).size() == 0)
                                 {
                                     return tmp;
                                 }

                                 // Only the first list element is read, and it is cast to a
                                 // fastjson JSONObject; later elements are ignored.
                                 JSONObject obj = (JSONObject)((List<Object>)data).get(0);
                                 Set<Map.Entry<String, Object>> sets = obj.entrySet();
                                 if (sets != null)
                                 {
                                     Iterator<Map.Entry<String, Object>> it = obj.entrySet().iterator();
                                     if (it != null)
                                     {
                                         while (it.hasNext())
                                         {
                                             Map.Entry<String, Object> iten = it.next();
                                             String key = iten.getKey();
                                             // Null values become the string "null" and others use
                                             // toString, so [{"a":1,"b":null}] gives
                                             // {"a":"1","b":"null"}.
                                             String value = iten.getValue() == null ? "null" : iten.getValue().toString();
                                             tmp.put(key, value);
                                         }
                                     }
                                 }
                             }
                             return tmp;
                         }

}
