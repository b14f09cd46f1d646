package com.taobao.taopai.business.ut;

import android.net.Uri;
import android.text.TextUtils;

import com.ut.mini.UTHitBuilders;

/** Stand-in for the video SDK's ModuleTracker: the base of the editor's module event trackers, whose events belong to the editor's page. */
public abstract class ModuleTracker extends Tracker {
	private static final String PAGE = "Page_TaoPai";

	protected ModuleTracker() {
		super(PAGE, null);
	}

	protected final void send(UTHitBuilders.UTHitBuilder builder) {
		tracker.send(builder.build());
	}

	protected void sendExposure(String name) {
		send(onExposure(name));
	}

	/** Copies the query parameters of the launch uri onto the event. */
	protected static void addQueryParameters(UTHitBuilders.UTHitBuilder builder, String uri) {
		if (TextUtils.isEmpty(uri)) {
			return;
		}
		Uri parsed = Uri.parse(uri);
		if (parsed.isOpaque()) {
			return;
		}
		for (String name : parsed.getQueryParameterNames()) {
			builder.setProperty(name, parsed.getQueryParameter(name));
		}
	}
}
