/*
 * Parses one vendor's color JSON into a C_Vendor and stores it in the vendors map under the given
 * ID. addVendor first replaces any top-level value whose text starts with "{" by a parsed
 * JSONObject. It then reads "category_map" into CategoryMap entries and each "pallets" element
 * into a Vendor4ColorsPackage, whose constructor reads its "list" into VendorColor items. Last, it
 * flattens every package's colors into an int list and a title list at matching indexes. An
 * exception in addVendor itself means the vendor is not stored, but errors inside a package
 * constructor are only printed and the package is still added.
 */
package com.evrinex.valrinor.util.parsedObjects;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ColorsParser {

	// This class stores all of the colors parsed for each vendor
	public HashMap<Integer, C_Vendor> vendors = new HashMap<Integer, C_Vendor>();

	// Parses the json for one vendor
	public void addVendor(String json, int vendorID) {
		C_Vendor tmp_vendor = new C_Vendor();
		try {
			JSONObject jObject = new JSONObject(json);

			Iterator<String> iter = jObject.keys();
			while (iter.hasNext()) {
				String key = (String) iter.next();
				String value = jObject.get(key).toString();
				// Object text stored as a string, such as "{\"a\":1}", is replaced by the parsed
				// object under the same key.
				if (value.startsWith("{")) {
					jObject.put(key, new JSONObject(value));
				}
			}

			JSONArray categoriesArray = jObject.getJSONArray("category_map");
			for (int i = 0; i < categoriesArray.length(); i++) {
				// Each element is read as text and parsed again, so the entry must be an object or
				// a string holding object text.
				JSONObject categoriesObject = new JSONObject(categoriesArray.getString(i));
				tmp_vendor.categoriesMap.add(new CategoryMap(categoriesObject.getString("cat_id"), categoriesObject
						.getString("cat_color")));
			}

			JSONArray arrayOfColorsArrays = jObject.getJSONArray("pallets");
			for (int i = 0; i < arrayOfColorsArrays.length(); i++) {
				JSONObject object = arrayOfColorsArrays.getJSONObject(i);
				Vendor4ColorsPackage sP = new Vendor4ColorsPackage(object);
				tmp_vendor.getVendroQuads().add(sP);
			}
			// to get m_colorList and m_titleList:
			for (int i = 0; i < tmp_vendor.getVendroQuads().size(); i++) {
				for (int k = 0; k < tmp_vendor.getVendroQuads().get(i).getQuad().size(); k++) {
					// Color.parseColor accepts forms like "#RRGGBB" or "#AARRGGBB". Any other
					// string throws, which skips the put below, so the vendor is dropped.
					tmp_vendor.m_colorList.add(Color.parseColor((tmp_vendor.getVendroQuads().get(i).getQuad().get(k)
							.getColor())));
					// Added right after its color, so index k of m_titleList names the color at
					// index k of m_colorList.
					tmp_vendor.m_titleList.add((tmp_vendor.getVendroQuads().get(i).getQuad().get(k).getTitle()));

				}
			}

			// Replaces any vendor stored earlier under the same ID.
			vendors.put(vendorID, tmp_vendor);

		}

		catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Getters:
	public HashMap<Integer, C_Vendor> getVendors() {
		return vendors;
	}

	// ///////////////////////////////////// class
	// CategoryMap///////////////////////////////////////

	public class CategoryMap {
		public String cat_id, cat_color;

		public CategoryMap(String cat_id, String cat_color) {
			super();
			this.cat_id = cat_id;
			this.cat_color = cat_color;
		}
	}

	// Vendor helper class:
	public class C_Vendor {
		// An array of four color packages
		public ArrayList<Vendor4ColorsPackage> vendroQuads = new ArrayList<Vendor4ColorsPackage>();

		public ArrayList<CategoryMap> categoriesMap = new ArrayList<CategoryMap>();

		// All of the colors in the four color packages
		public List<Integer> m_colorList = new ArrayList<Integer>();
		public List<String> m_titleList = new ArrayList<String>();
		

		public C_Vendor() {
		}

		// GETTERS AND SETTTERS
		public ArrayList<Vendor4ColorsPackage> getVendroQuads() {
			return vendroQuads;
		}
	}

	// Four color package class-this class makes a bundle of four colors:
	public class Vendor4ColorsPackage {
		public String cat_id;
		public ArrayList<VendorColor> quad;

		/**
		 * Failures here are only printed, so a package may keep a null cat_id or a partial quad.
		 */
		public Vendor4ColorsPackage(JSONObject item) {
			quad = new ArrayList<VendorColor>();
			try {

				// The cast needs a JSON string; a number such as 5 throws ClassCastException,
				// which the catch below prints.
				cat_id = (String) item.get("cat_id");
				JSONArray quadJsonArray = item.getJSONArray("list");
				for (int i = 0; i < quadJsonArray.length(); i++) {
					JSONObject color = quadJsonArray.getJSONObject(i);
					quad.add(new VendorColor(color.getString("title"), color.getString("color")));

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public ArrayList<VendorColor> getQuad() {
			return quad;
		}
	}

	// One color class:
	public class VendorColor {

		public String title;
		public String color;

		public VendorColor(String title, String colorString) {
			this.title = title;
			this.color = colorString;
		}

		public String getTitle() {
			return title;
		}

		public String getColor() {
			return color;
		}

	}

}
