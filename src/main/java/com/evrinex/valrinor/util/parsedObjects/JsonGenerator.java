/*
 * Static builders for JSON payloads. generateProductJson builds a product object with one related
 * entry and an image list. generateHotspotsJson builds a hotspot summary string.
 * getHotspotsJsonForSaveDesign unpacks a flat int array into Hotspot objects and passes them to
 * generateHotspotsJson. Both builders catch JSONException and return what was built before the
 * failure.
 */
package com.evrinex.valrinor.util.parsedObjects;

import ColorerOpenCV.Hotspot;

import android.util.SparseArray;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonGenerator {

	//this func can generate json with few products inside (images,related)
	//u - url
	//s - scale
	//z - zoom
	//n - the name of product
	//v - color title
	//vu - color hex value
	//t - type
	//r - related
	//images - array with strings
	public static JSONObject generateProductJson(String url,float scale,int zoom,String name,String colorTitle,String colorValue,String type,
			String relatedName,String relatedURL, String relatedPrice,ArrayList<String> images){
		
		JSONObject jObject = new JSONObject();
		JSONArray relatedArray = new JSONArray();
		JSONArray imagesArray = new JSONArray();
		// A NaN or infinite scale makes put throw; the catch then returns the object with only
		// "u", without "s" and every key after it.
		try {
			jObject.put("u", url);
			jObject.put("s", scale);
			jObject.put("z", zoom);
			jObject.put("n", name);
			jObject.put("v", colorTitle);
			jObject.put("vu", colorValue);
			jObject.put("t", type);
			
			
			// There is always exactly one related entry; a null name, URL or price simply leaves
			// that key out of it.
			JSONObject relatedItem = new JSONObject();
			relatedItem.put("n",relatedName);
			relatedItem.put("u", relatedURL);
			relatedItem.put("p", relatedPrice);
			relatedArray.put(relatedItem);
			jObject.put("r", relatedArray);
			
			// images must not be null, because only JSONException is caught here.
			for(String imageURL : images)
				imagesArray.put(imageURL);
		
			jObject.put("images", imagesArray);
				
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return jObject;
		
	}
	
	//{ "w":int, "h":int, "t":int, "p":[ {"x":num,"y":num,"px":int,"id":ID}, .. ], }
	//"t" - the number of times the user modify the hotspots list 	
		public static String generateHotspotsJson(int frameW,int frameH,int hotspotsListModifyTimes,ArrayList<Hotspot> hotspots){
			
			JSONObject hotspotsObj = new JSONObject();
			JSONArray hotspotsArr = new JSONArray();
			try {
				hotspotsObj.put("w", frameW);
				hotspotsObj.put("h", frameH);
				hotspotsObj.put("t", hotspotsListModifyTimes);
				
				// Each hotspot becomes one object with x, y, px and id, in list order.
				for(Hotspot hotspot : hotspots){
					JSONObject currHotspot = new JSONObject();
					currHotspot.put("x",hotspot.getX());
					currHotspot.put("y",hotspot.getY());
					currHotspot.put("px", hotspot.getNumOfPixels());
					currHotspot.put("id",hotspot.getKey());
					hotspotsArr.put(currHotspot);
				}
					hotspotsObj.put("p", hotspotsArr);
				}catch (JSONException e) {
				e.printStackTrace();
			}
			
			// Returns text even after a failure, holding whatever keys were put before it.
			return hotspotsObj.toString();
		}

		public static String getHotspotsJsonForSaveDesign(int w, int h, int hotspotsListModifyTimes, int[] colorerHotspotsData, SparseArray<String> groups){
			ArrayList<Hotspot> hotspots = new ArrayList<Hotspot>();
			// The data is read in groups of four: a group key, then three values passed in order
			// to Hotspot. For example, 5, 10, 20, 300 with 5 mapped to "wall" gives
			// Hotspot("wall", 10, 20, 300). Keys missing from groups are skipped.
			for(int i = 0; i < colorerHotspotsData.length; i += 4){
				String category = groups.get(colorerHotspotsData[i]);
				// A short trailing group throws ArrayIndexOutOfBoundsException only when its key
				// maps to a category.
				if (category != null) {
					Hotspot hotspot = new Hotspot(category, 
														  colorerHotspotsData[i + 1], 
														  colorerHotspotsData[i + 2], 
														  colorerHotspotsData[i + 3]);
					hotspots.add(hotspot);
				}
			}
			
			return generateHotspotsJson(w, h, hotspotsListModifyTimes, hotspots);
		}
}
