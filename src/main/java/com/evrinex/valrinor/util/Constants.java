/*
 * Shared app-wide values: a character filter, error codes, block-type ids, local file names,
 * category icon names and room thumbnail drawables. Most are public static fields read directly,
 * and several are not final, so any code can reassign them.
 */
package com.evrinex.valrinor.util;

import android.util.SparseArray;

import com.evrinex.valrinor.helpers.HSEnvironment;
import com.talvario.android.designer.R;

public class Constants {

	// Forbidden characters
	public static final char[] PROBLEMATIC_CHARS_TO_FILTER = { '&', '<', '>', '/', '\\', '"', '\'', '?', '+', '*', '%', '(', ')', '$', '_', '-' };

	// error handling
	public static final String ERROR_CODE_EXCEPTION_IN_ASYNCTASK = String.valueOf(Integer.MAX_VALUE);
	/**
	 * Held as strings, like ERROR_CODE_EXCEPTION_IN_ASYNCTASK above, whose text is the decimal
	 * form of Integer.MAX_VALUE.
	 */
	public static final String[] CONNECTION_ERROR_CODES_FOR_RETRY = { "0", "143" };

	public static boolean PRODUCT_CATALOG_SOURCE_TOOL_GRID_VIEW_INIT = false;

	/**
	 * DatUtils.stringTransform XORs each KEY_AS_INT_ARRAY value with the KEY_XOR character at the
	 * same index, so KEY_XOR must be at least as long as KEY_AS_INT_ARRAY or the transform goes
	 * out of bounds.
	 */
	public static final char[] KEY_XOR = { '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0', '0' };

	public static final int[] KEY_AS_INT_ARRAY = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

	public static String HOCKEY_APP_ID = "YOUR_HOCKEY_APP_ID";

	/**
	 * Block-type codes 0 to 4; they are plain statics, not final, so the values can be changed at
	 * run time.
	 */
	public static int TYPE_BLOCKED_NORMAL = 0;
	public static int TYPE_BLOCKED_USER = 1;
	public static int TYPE_BLOCKED_BY_USER = 2;
	public static int TYPE_BLOCKED_EACH_OTHER = 3;
	public static int TYPE_BLOCKED_OFFICIAL = 4;


	/**
	 * Example: index 3 gives "preview_3.jpg".
	 */
	public static String getLocalName(int index) {
		return "preview_" + index + ".jpg";
	}

	/**
	 * Evaluated once, when the Constants class is initialized, not on each read.
	 */
	public static String GET_PROD_PLIST_CLOUDEFRONT = HSEnvironment.getProductPlistCloudFront();

	public static SparseArray<String> m_catIcons = null;

	public static SparseArray<String> getCategoriesIcons() {
		// Built on the first call and then reused; keys are category ids, values are name strings,
		// and an id not listed gives null from get.
		if (m_catIcons == null) {
			m_catIcons = new SparseArray<String>();
			m_catIcons.put(15, "cat_sofas");
			m_catIcons.put(21, "cat_diningrom");
			m_catIcons.put(27, "cat_kitchen");
			m_catIcons.put(41, "cat_bath");
			m_catIcons.put(48, "cat_bedroom");
			m_catIcons.put(62, "cat_laundry");
			m_catIcons.put(67, "cat_art");
			m_catIcons.put(55, "cat_office");
			m_catIcons.put(72, "cat_electronics");
			m_catIcons.put(77, "cat_lighting_and_fans");
			m_catIcons.put(81, "categories_icons_treesandplants");
			m_catIcons.put(85, "categories_icons_outdoorlvng");
			m_catIcons.put(89, "categories_icons_outdooracc");

		}
		return m_catIcons;
	}

	/**
	 * Designs thumbnail icons
	 */
	public static int[] itemIcons = new int[] { 0, R.drawable.ic_bathroom_gary, R.drawable.ic_bedroom_gray, R.drawable.ic_dining_room_gray, R.drawable.ic_kids_room_gray,
			R.drawable.ic_kitchen_gray, R.drawable.ic_living_room_gray, R.drawable.ic_office_gray, R.drawable.ic_other_room_gray, R.drawable.ic_outdoors_gray,
			R.drawable.ic_public_exterior_gray, R.drawable.ic_public_interior_gray, R.drawable.ic_residential_exterior_gray, R.drawable.ic_entrance_hallway_gray,
			R.drawable.ic_product_showcase_gray, R.drawable.ic_floor_plan_gray, R.drawable.ic_studio_gray, R.drawable.ic_basement_gary, R.drawable.ic_home_cinema_gray,
			R.drawable.ic_library_gray, R.drawable.ic_den_gray, R.drawable.ic_sketch_gray, R.drawable.ic_porch_balcony_gray };

	// design stream
	public static String BANNER_KEY_IMAGE = "banner_key_image";
	public static String BANNER_KEY_PAGE = "banner_key_page";

}
