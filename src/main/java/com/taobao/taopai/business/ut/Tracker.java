/*
 * Base class for page analytics trackers. It fixes a page name and SPM value at construction and
 * fetches the default UT tracker, then offers helpers that build exposure and control hit builders
 * stamped with those values. The builders are returned without being sent, so a subclass must
 * finish and send them. The helpers now and addQueryParameters are static and are also used by
 * other trackers.
 */
package com.taobao.taopai.business.ut;

import android.net.Uri;
import android.os.SystemClock;

import com.alibaba.mtl.appmonitor.AppMonitor;
import com.taobao.statistic.CT;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;
import com.ut.mini.UTTracker;

public abstract class Tracker
{
	protected final String page;
	protected final String spm;
	protected final UTTracker tracker;

	public Tracker(String page, String spm)
	{
		this.page = page;
		this.spm = spm;
		this.tracker = UTAnalytics.getInstance().getDefaultTracker();
	}

	protected UTHitBuilders.UTHitBuilder onExposure(String epi)
	{
		return new UTHitBuilders.UTCustomHitBuilder(epi)
				.setEventPage(this.page)
				.setProperty("_field_event_id", "2201")
				.setProperty("spm-cnt", this.spm);
	}

	protected UTHitBuilders.UTHitBuilder onButtonHit(String ctl)
	{
		return onControlHit(CT.Button, ctl);
	}

	protected UTHitBuilders.UTHitBuilder onControlHit(CT ct, String ctl)
	{
		// The control name joins the enum constant's name and ctl with a hyphen, so CT.Button with
		// "Confirm" gives "Button-Confirm".
		return new UTHitBuilders.UTControlHitBuilder(this.page, ct.name() + '-' + ctl)
				.setProperty("spm-cnt", this.spm);
	}

	protected void sendFailureAlarm(String module, String monitorPoint, String errorCode, String errorMsg)
	{
		AppMonitor.Alarm.commitFail("Page_TaoPai", module, monitorPoint, errorCode, errorMsg);
	}

	protected static long now()
	{
		return SystemClock.elapsedRealtime();
	}

	/**
	 * Parse an URL and append query parameters to UT arguments
	 */
	protected static void addQueryParameters(UTHitBuilders.UTHitBuilder builder, String url)
	{
		if (url != null) {
			Uri uri = Uri.parse(url);
			if (uri != null) {
				for (String name:uri.getQueryParameterNames()) {
					builder.setProperty(name, uri.getQueryParameter(name));
				}
			}
		}
	}
}
