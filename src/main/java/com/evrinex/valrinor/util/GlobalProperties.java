/*
 * Holds process-wide state: the parsed catalog items, the room list, the color, wallpaper and
 * flooring parsers, the refresh sets and a shared thread pool are static fields, while session
 * settings such as language and share url live on one instance reached through getInstance.
 * Building that instance normalizes the language code, copies the log flag from AppConfig and
 * seeds the set of problematic product ids.
 */
package com.evrinex.valrinor.util;

import android.app.Activity;
import android.content.Context;
import android.os.LocaleList;

import com.evrinex.valrinor.util.parsedObjects.ColorsParser;
import com.evrinex.valrinor.util.parsedObjects.FlooringParser;
import com.evrinex.valrinor.util.parsedObjects.Item;
import com.evrinex.valrinor.util.parsedObjects.ItemsParser;
import com.evrinex.valrinor.util.parsedObjects.WallpapersParser;
import com.talvario.android.common.ApiCenter;
import com.talvario.appinfo.AppConfig;
import com.talvario.base.utils.ActivityHelper;
import com.talvario.hsloginapi.IHSLoginApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * This Class encapsulates all the needed data and flow configurations for the
 * currently running Valrinor session.
 * 
 * 
 */
public class GlobalProperties {
	// This is a hashmap contains all the catalog items (id,Item) out of the
	// json
	public static HashMap<String, Item> itemsHashHolder = new HashMap<String, Item>();

	// Holds all the room modes
	public static ArrayList<String> arrayOfRooms = new ArrayList<String>();

	/**
	 * Keeps 8 core threads and grows toward 16 only once the 500-slot queue is full. Extra idle
	 * threads end after 10 seconds, and when both limits are hit the oldest queued task is dropped
	 * to admit the new one. FileCache.putBytes submits its file writes here.
	 */
	public static Executor threadPoolExecutor = new ThreadPoolExecutor(8, 16,
			10L, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(500),
			new ThreadPoolExecutor.DiscardOldestPolicy());

	public static HashSet<String> refreshDesignThumbList = new HashSet<String>();
	public static HashSet<String> refreshDesignFullscreenList = new HashSet<String>();

	public static ColorsParser colorsHolder = new ColorsParser();
	public static WallpapersParser wallpapersHolder = new WallpapersParser();
	public static FlooringParser flooringHolder = new FlooringParser();

	// Holds the current design share url
	public String shareUrl = "";

	public boolean reloadFlagMyMobileDesigns = false;

	public static int scrollTop = 0;

	public HashSet<String> duplicateProblematicProducts = new HashSet<String>();

	/**
	 * Singleton holder
	 */
	public static class InstanceHolder {
		public static final GlobalProperties INSTANCE = new GlobalProperties();
	}

	/**
	 * Get Instance
	 * 
	 * @return the shared GlobalProperties instance
	 */
	public static GlobalProperties getInstance() {
		return InstanceHolder.INSTANCE;
	}

	public static String getSessionID() {

		return ApiCenter.get(IHSLoginApi.class).getSid();
	}

	public boolean isRedesign = false;
	public String language = LocaleList.getDefault().get(0).getLanguage();

	/**
	 * Field initializers run before this body, so language already holds the device locale's
	 * language when serverLanguageUpdate rewrites it.
	 */
	public GlobalProperties() {
		serverLanguageUpdate();
		Log.isDebugMode = AppConfig.isPrintLog();
		duplicateProblematicProducts
				.add("9b23ed50-a64b-42ee-a879-cbe0b310b803");
	}

	public final void serverLanguageUpdate() {
		// Only Chinese and Portuguese are rewritten, to zh-Hans and pt-br. Any other code stays as
		// the locale returned it.
		if ("zh".equalsIgnoreCase(language)) {
			language = "zh-Hans";
		} else if ("pt".equalsIgnoreCase(language)) {
			language = "pt-br";
		}

	}

	/**
	 * Replaces the static item map with the parser's map instead of merging, so earlier entries
	 * are dropped.
	 */
	public void initialItemsHolder(Context context) {
		ItemsParser itms = new ItemsParser(context);
		itemsHashHolder = itms.getHashItems();
	}

	public static Activity getLastContext() {
		return ActivityHelper.getCurrentActivity();
	}

}
