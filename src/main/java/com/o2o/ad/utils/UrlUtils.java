package com.o2o.ad.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class UrlUtils {
	public static String replaceQueryParam(String url, String name, String value) {
		if(TextUtils.isEmpty(url))
			return url;
		
		Uri uri = Uri.parse(url);
		if(!uri.isHierarchical())
			return url;
		
		String oldValue = uri.getQueryParameter(name);
		// A missing or empty parameter is appended. An empty path first gets an empty segment so
		// the query follows it.
		if(TextUtils.isEmpty(oldValue)) {
			Uri.Builder builder = uri.buildUpon();
			String path = uri.getPath();
			if (null == path || path.length() == 0) {
				builder.appendPath("");
			}
			return builder.appendQueryParameter(name, value).build().toString();
		}
		
		// This is a plain text replace of every occurrence of name=<value as the url writes it, undecoded>.
		String oldNvp = String.format("%s=%s", name, parseQueryParams(url).get(name));
		String newNvp = String.format("%s=%s", name, value);
		
		return url.replace(oldNvp, newNvp);
	}
	
	/**
	 * Only the text between the first and second '?', before any '#', is read. Pairs without '=' are dropped, and
	 * values stay undecoded. Null means empty url or no query.
	 */
	public static Map<String, String> parseQueryParams(String url){
		if(TextUtils.isEmpty(url))
			return null;
		
		String [] tmp = url.split("#", 2)[0].split("\\?");
		if(tmp.length > 1) {
			Map<String, String> params = new HashMap<String, String>();
			for(String item : tmp[1].split("&")){
				if(TextUtils.isEmpty(item))
					continue;
				
				String [] vals = item.split("=", 2);
				if(vals.length > 1)
					params.put(vals[0], vals[1]);
			}
			
			return params;
		}
		
		return null;
	}
}
