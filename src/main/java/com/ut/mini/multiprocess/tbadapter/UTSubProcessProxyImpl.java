/*
 * Forwards UT tracking calls made in this process to the object returned by
 * ExtensionPoint.b(IUTSubProcessProxy.UTSubProcessMethod.class).d(). That chain is evaluated again
 * on every call, and the class keeps no state of its own. Page-level calls (appear, disappear,
 * skips, status, name, url, properties, utparam) also pass getPid() alongside the page object
 * hash. Scene, next-page, H5 url and plain send calls pass only their own arguments. Only send,
 * toUT and toUT2 do more than forward: send routes on the event id field, and toUT/toUT2 parse a
 * JSON string into a map and route on its "functype" entry.
 */
package com.ut.mini.multiprocess.tbadapter;

import android.content.Intent;

import com.alibaba.analytics.core.model.LogField;
import com.alibaba.analytics.utils.Logger;
import com.alibaba.analytics.utils.StringUtils;
import com.taobao.process.interaction.extension.ExtensionPoint;
import com.taobao.process.interaction.utils.ProcessUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UTSubProcessProxyImpl implements IUTSubProcessProxy {

	private static final String TAG = "UTSubProcessProxyImpl";

	public UTSubProcessProxyImpl() {
	}

	/**
	 * Process id from ProcessUtils.getMyPid(). It is attached to each page-level forward so the
	 * receiver gets the caller's process together with the page object hash.
	 */
	private int getPid() {
		return ProcessUtils.getMyPid();
	}

	/**
	 * Parses a JSON object string into the flat String map used by toUT and toUT2, leaving out
	 * keys or values for which StringUtils.f returns true. A JSONException is swallowed. Text that
	 * is not a JSON object therefore yields an empty map, and a failure partway through keeps the
	 * entries already added. Callers treat an empty result as nothing to send.
	 */
	private HashMap<String, String> transStringToMap(String data) {
		HashMap<String, String> result = new HashMap<String, String>();
		try {
			JSONObject jo = new JSONObject(data);
			Iterator<String> its = jo.keys();
			while (its.hasNext()) {
				String key = its.next();
				if (StringUtils.f(key))
					continue;
				String value = jo.getString(key);
				if (StringUtils.f(value))
					continue;
				result.put(key, value);
			}
		} catch (JSONException e) {
        }
		return result;
	}

	@Override
	public void beginScene(String eventDomain,
			Map<String, String> sceneProperties,
			Map<String, String> mappingRules) {

		Logger.f(TAG, "beginScene", eventDomain);

		ExtensionPoint
				.b(IUTSubProcessProxy.UTSubProcessMethod.class).d()
				.beginScene(eventDomain, sceneProperties, mappingRules);

	}

	/**
	 * Returns the forwarded endScene result unchanged, so the caller sees exactly what the
	 * receiving side produced.
	 */
	@Override
	public Map<String, String> endScene(String eventDomain) {

		Logger.f(TAG, "endScene", eventDomain);

		return ExtensionPoint
				.b(IUTSubProcessProxy.UTSubProcessMethod.class).d()
				.endScene(eventDomain);
	}

	@Override
	public void pageAppear(int pageObjectHashCode, String customPageName,
			boolean isDoNotSkipFlag, Intent refererIntent) {

		Logger.f(TAG, "pageAppear pageObjectHashCode", pageObjectHashCode, "customPageName", customPageName, "isDoNotSkipFlag", isDoNotSkipFlag);

		ExtensionPoint
				.b(IUTSubProcessProxy.UTSubProcessMethod.class).d()
				.pageAppear(getPid(), pageObjectHashCode, customPageName, isDoNotSkipFlag, refererIntent);
	}

	@Override
	public void pageDisAppear(int pageObjectHashCode) {

		Logger.f(TAG, "pageDisAppear pageObjectHashCode", pageObjectHashCode);

		ExtensionPoint
				.b(IUTSubProcessProxy.UTSubProcessMethod.class).d()
				.pageDisAppear(getPid(), pageObjectHashCode);
	}

	@Override
	public void send(Map<String, String> data) {

		// A null map is dropped without forwarding anything.
		if (data == null) {
			return;
		}
		int eventId = 0;
		// The id is read from the LogField.EVENTID key. A missing key or non-numeric text makes
		// Integer.valueOf throw, and the event is dropped silently instead of being forwarded.
		try {
			eventId = Integer.valueOf(data.get(LogField.EVENTID.toString()));
		} catch (Exception e) {
			return;
		}
		// Only an id of exactly 2001 takes the sendUi path. For example, "2001" goes to sendUi and
		// "19999" goes to sendNormal. The whole map is forwarded either way, id field included.
		if (eventId == 2001) {
			ExtensionPoint
					.b(IUTSubProcessProxy.UTSubProcessMethod.class).d()
					.sendUi(data);
		} else {
			ExtensionPoint
					.b(IUTSubProcessProxy.UTSubProcessMethod.class).d()
					.sendNormal(data);
		}
	}

	@Override
	public void setH5Url(String url) {

		Logger.f(TAG, "setH5Url url", url);

		ExtensionPoint
				.b(IUTSubProcessProxy.UTSubProcessMethod.class).d()
				.setH5Url(url);
	}

	@Override
	public void setPageStatusCode(int pageObjectHashCode, int statusCode) {

		Logger.f(TAG, "setPageStatusCode pageObjectHashCode", pageObjectHashCode, "pageStatusCode", statusCode);

		ExtensionPoint
				.b(IUTSubProcessProxy.UTSubProcessMethod.class).d()
				.setPageStatusCode(getPid(), pageObjectHashCode, statusCode);
	}

	@Override
	public void skipPage(int nextPageObjectHashCode) {

		Logger.f(TAG, "skipPage pageObjectHashCode", nextPageObjectHashCode);

		ExtensionPoint
				.b(IUTSubProcessProxy.UTSubProcessMethod.class).d()
				.skipPage(getPid(), nextPageObjectHashCode);
	}

	@Override
	public void skipPageBack(int nextPageObjectHashCode) {

		Logger.f(TAG, "skipPageBack pageObjectHashCode", nextPageObjectHashCode);

		ExtensionPoint
				.b(IUTSubProcessProxy.UTSubProcessMethod.class).d()
				.skipPageBack(getPid(), nextPageObjectHashCode);
	}

	@Override
	public void toUT(int pageObjectHashCode, String paramData) {

		Logger.f(TAG, "toUT pageObjectHashCode", pageObjectHashCode, "params", paramData);

		HashMap<String, String> dataMap = transStringToMap(paramData);
		// An empty map ends the call here, whether it came from unparsable JSON or from every
		// entry being filtered out.
		if (dataMap == null || dataMap.size() == 0) {
			Logger.i(TAG, "dataMap is empty");
			return;
		}
		// The key lookup is case-sensitive, so a payload carrying "funcType" or "FUNCTYPE" is
		// dropped here.
		String funcType = dataMap.get("functype");
		if (funcType == null) {
			Logger.i(TAG, "funcType is null");
			return;
		}

		// Only the value "2001" takes the UI path, and that path alone receives the pid and page
		// hash. Every other functype goes to toUTNormal with just the map.
		if (funcType.equals("2001")) {
			ExtensionPoint
					.b(IUTSubProcessProxy.UTSubProcessMethod.class).d()
					.toUTUi(getPid(), pageObjectHashCode, dataMap);
		} else {
			ExtensionPoint
					.b(IUTSubProcessProxy.UTSubProcessMethod.class).d()
					.toUTNormal(dataMap);
		}

	}

	@Override
	public void toUT2(int pageObjectHashCode, String paramData) {

		Logger.f(TAG, "toUT2 pageObjectHashCode", pageObjectHashCode, "params", paramData);

		HashMap<String, String> dataMap = transStringToMap(paramData);
		if (dataMap == null || dataMap.size() == 0) {
			Logger.i(TAG, "dataMap is empty");
			return;
		}
		String funcType = dataMap.get("functype");
		if (funcType == null) {
			Logger.i(TAG, "funcType is null");
			return;
		}

		// Unlike toUT, routing here is on "page" versus "ctrl". Any other value is not forwarded
		// at all, so functype "2001" sends nothing from this method.
		if (funcType.equals("page")) {
			ExtensionPoint
					.b(IUTSubProcessProxy.UTSubProcessMethod.class).d()
					.toUT2Ui(getPid(), pageObjectHashCode, dataMap);
		} else if (funcType.equals("ctrl")) {
			ExtensionPoint
					.b(IUTSubProcessProxy.UTSubProcessMethod.class).d()
					.toUT2Normal(dataMap);
		}

	}

	@Override
	public void updateNextPageProperties(Map<String, String> nextPageProperties) {

		Logger.f(TAG, "updateNextPageProperties");

		ExtensionPoint
				.b(IUTSubProcessProxy.UTSubProcessMethod.class).d()
				.updateNextPageProperties(nextPageProperties);
	}

	@Override
	public void updateNextPageUtparam(String utparamNextJson) {

		Logger.f(TAG, "updateNextPageUtparam pageUtparam", utparamNextJson);

		ExtensionPoint
				.b(IUTSubProcessProxy.UTSubProcessMethod.class).d()
				.updateNextPageUtparam(utparamNextJson);
	}

	@Override
	public void updateNextPageUtparamCnt(String utparamCnt) {

		Logger.f(TAG, "updateNextPageUtparamCnt pageUtparamCnt", utparamCnt);

		ExtensionPoint
				.b(IUTSubProcessProxy.UTSubProcessMethod.class).d()
				.updateNextPageUtparamCnt(utparamCnt);
	}

	@Override
	public void updatePageName(int pageObjectHashCode, String newPageName) {

		Logger.f(TAG, "updatePageName pageObjectHashCode", pageObjectHashCode, "pageName", newPageName);

		ExtensionPoint
				.b(IUTSubProcessProxy.UTSubProcessMethod.class).d()
				.updatePageName(getPid(), pageObjectHashCode, newPageName);
	}

	@Override
	public void updatePageProperties(int pageObjectHashCode,
			Map<String, String> pageProperties) {

		Logger.f(TAG, "updatePageProperties pageObjectHashCode", pageObjectHashCode);

		ExtensionPoint
				.b(IUTSubProcessProxy.UTSubProcessMethod.class).d()
				.updatePageProperties(getPid(), pageObjectHashCode,
						pageProperties);
	}

	@Override
	public void updatePageStatus(int pageObjectHashCode, int pageStatus) {

		Logger.f(TAG, "updatePageStatus pageObjectHashCode", pageObjectHashCode, "pageStatus", pageStatus);

		ExtensionPoint
				.b(IUTSubProcessProxy.UTSubProcessMethod.class).d()
				.updatePageStatus(getPid(), pageObjectHashCode, pageStatus);
	}

	@Override
	public void updatePageUrl(int pageObjectHashCode, String pageUrl) {

		Logger.f(TAG, "updatePageUrl pageObjectHashCode", pageObjectHashCode, "url", pageUrl);

		ExtensionPoint
				.b(IUTSubProcessProxy.UTSubProcessMethod.class).d()
				.updatePageUrl(getPid(), pageObjectHashCode, pageUrl);
	}

	@Override
	public void updatePageUtparam(int pageObjectHashCode, String pageUtparam) {

		Logger.f(TAG, "updatePageUtparam pageObjectHashCode", pageObjectHashCode, "pageUtparam", pageUtparam);

		ExtensionPoint
				.b(IUTSubProcessProxy.UTSubProcessMethod.class).d()
				.updatePageUtparam(getPid(), pageObjectHashCode, pageUtparam);
	}

	@Override
	public void updateScene(String eventDomain,
			Map<String, String> sceneProperties) {

		Logger.f(TAG, "updateScene", eventDomain);

		ExtensionPoint
				.b(IUTSubProcessProxy.UTSubProcessMethod.class).d()
				.updateScene(eventDomain, sceneProperties);
	}
}
