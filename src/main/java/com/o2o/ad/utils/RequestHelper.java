/*
 * Turns a JSON object into a map of strings. String values are kept as they are and every other
 * value is written back out as JSON text. parseToStringMap parses text first and returns null when
 * parsing throws.
 */
package com.o2o.ad.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class RequestHelper {
	public static Map<String, String> toStringMap(JSONObject json){
		if(json == null)
			return null;
		
		Map<String, String> rstMap = new HashMap<String, String>();
		
		// An exception partway through the loop is swallowed, and the partly filled map is still
		// returned.
		try{
			for(String key : json.keySet()){
				Object obj = json.get(key);
				// For example, a nested {"a":1} is stored as the text {"a":1} and the number 5 as
				// "5".
				if(obj instanceof String)
					rstMap.put(key, (String)obj);
				else
					rstMap.put(key, JSON.toJSONString(obj));
			}
		}catch(Exception e){}
		
		return rstMap;
	}
	
	public static Map<String, String> parseToStringMap(String jsonStr){
		try{
			return toStringMap(JSON.parseObject(jsonStr));
		}catch(Exception e){
			
		}
		return null;	
	}

}
