/*
 * Parses one vendor's wallpaper JSON into a W_Vendor and stores it in a map keyed by the caller's
 * vendor id. Each wallpaper entry adds its full URL, its title and its tile size at the same index
 * of three lists, so the lists stay parallel. The vendor is stored only after every entry parses;
 * any failure logs the stack trace and stores nothing for that id, and a repeated id replaces the
 * earlier vendor.
 */
package com.evrinex.valrinor.util.parsedObjects;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class WallpapersParser {

	public HashMap<Integer, W_Vendor> vendors = new HashMap<Integer, W_Vendor>();
	
	public void addVendor(String json,int vendorId){		
		// Initialize a new W_Vendor element
		W_Vendor newVendor = new W_Vendor();
				
		// Parse the json string
		JSONObject jObj;
		try {
			jObj = new JSONObject(json);
			
			// Extract the information
			String mainUrl = jObj.getString("base-url");
			// A missing company name becomes "" rather than failing the parse, unlike base-url,
			// wallpapers, filename and title.
			newVendor.mBrandName = jObj.optString("company-name", "");;
			JSONArray wallpapers = jObj.getJSONArray("wallpapers");
			
			for(int i=0 ; i< wallpapers.length() ; i++){
				// The base URL and file name are joined with no separator added, e.g. "img/" and
				// "a.png" give "img/a.png".
				newVendor.m_wallpapersList.add(mainUrl + wallpapers.getJSONObject(i).getString("filename"));
				newVendor.m_titleList.add(wallpapers.getJSONObject(i).getString("title"));
				JSONObject wallpaper = wallpapers.getJSONObject(i);
				if(wallpaper.has("tileSize")){
					newVendor.mTileSize.add(wallpaper.getInt("tileSize"));
				}
				else{
					// Entries without tileSize get 100, so mTileSize still lines up with the other
					// lists.
					newVendor.mTileSize.add( 100 );
				}
			}
			
			// add the new vendor
			vendors.put(vendorId,newVendor);
			
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}

	/**
	 * Get the HashMap of the vendors
	 */
	public HashMap<Integer, W_Vendor> getVendors(){
		// Returns the live map, so changes by the caller affect this parser.
		return vendors;
	}
	
	/**
	 * Inner Class, contains the information about wallpapers vendors
	 */
	public class W_Vendor
	{
		public String mBrandName;
		public ArrayList<Integer> mTileSize;
		public ArrayList<String> m_wallpapersList; 
		public ArrayList<String> m_titleList;
		
		public W_Vendor(){
			mBrandName = "";
			mTileSize = new ArrayList<Integer>();
			m_wallpapersList = new ArrayList<String>();
			m_titleList = new ArrayList<String>();
		}
		
	}
	
	
	
}
