/*
 * Parses one vendor's flooring JSON into an F_Vendor of four parallel lists and stores it under
 * the vendor ID. A parse error anywhere leaves that vendor out of the map.
 */
package com.evrinex.valrinor.util.parsedObjects;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class FlooringParser {

	// This class stores all of the flooring parsed for each vendor
	public HashMap<Integer, F_Vendor> vendors = new HashMap<Integer, F_Vendor>();

	// Parses the json for one vendor
	public void addVendor(String json, int vendorID) {
		F_Vendor tmp_vendor = new F_Vendor();

		try {
			JSONObject jsonObject = new JSONObject(json);
			String url = jsonObject.getString("base-url");
			JSONArray jsonArray = jsonObject.getJSONArray("floortiles");
			for (int i = 0; i < jsonArray.length(); i++) {
				// base-url is joined directly to filename with nothing in between, so any
				// separator must already end base-url.
				tmp_vendor.m_flooringList.add(url + jsonArray.getJSONObject(i).getString("filename"));
				tmp_vendor.m_titleList.add(jsonArray.getJSONObject(i).getString("title"));
				tmp_vendor.m_tileSizeList.add(jsonArray.getJSONObject(i).getInt("tileSize"));
				// Only "url" is optional and falls back to "". A missing title, filename or
				// tileSize throws, and the partly filled vendor is dropped.
				tmp_vendor.m_flooringUrls.add(jsonArray.getJSONObject(i).optString("url", ""));
			}

			vendors.put(vendorID, tmp_vendor);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Getters:
	public HashMap<Integer, F_Vendor> getVendors() {
		return vendors;
	}

	// Vendor helper class:
	public class F_Vendor {

		/**
		 * Index i in all four lists describes the same tile.
		 */
		public ArrayList<String> m_flooringList = new ArrayList<String>();
		public ArrayList<String> m_titleList = new ArrayList<String>();
		public ArrayList<Integer> m_tileSizeList = new ArrayList<Integer>();
		public ArrayList<String> m_flooringUrls = new ArrayList<String>();
		
	}
}
