/*
 * Page tracker for activities. It reports page appear and disappear, and sets page properties from
 * the publish parameters. It also builds control-hit events that carry the business type and
 * scene.
 */
package com.taobao.taopai.business.ut;

import android.app.Activity;

import com.taobao.statistic.CT;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.common.TPAdapterInstance;
import com.ut.mini.UTHitBuilders;

import java.util.HashMap;
import java.util.Map;

public class ActivityTracker extends PageTracker {
	public ActivityTracker(String page, String spm) {
		super(page, spm);
	}

	/**
	 * Call from the activity's resume. It marks the page as shown, then sets properties that
	 * include the user id, when a login adapter exists, and this page's spm.
	 */
	public void onActivityResume(Activity activity, TaopaiParams params) {
		tracker.pageAppear(activity, page);
		Map<String,String> parameters;
		if (params != null) {
			parameters=params.getParameters();
			parameters.put("biz_type", params.bizType);
			parameters.put("biz_scene", params.bizScene);
		} else {
			parameters=new HashMap<String,String>();
		}

		if (TPAdapterInstance.mLoginAdapter != null) {
			parameters.put("userId",TPAdapterInstance.mLoginAdapter.getUserId());
		}
		parameters.put("spm-cnt", spm);
		tracker.updatePageProperties(activity,parameters);
	}

	/**
	 * Only builds the hit; the caller decides whether to send it.
	 */
	protected UTHitBuilders.UTHitBuilder onButtonHit(String control, TaopaiParams params) {
		return onControlHit(CT.Button, control, params);
	}

	/**
	 * The control name is the CT constant name, a dash and `control`, for example
	 * "Button-sizevideo". Parameters are attached only when `params` is non-null.
	 */
	protected UTHitBuilders.UTHitBuilder onControlHit(CT ct, String control, TaopaiParams params) {
		Map<String,String> parameters=null;
		if (params != null) {
			parameters=params.getParameters();
			if (parameters == null) {
				parameters=new HashMap<String,String>();
			}
			parameters.put("biz_type", params.bizType);
			parameters.put("biz_scene", params.bizScene);
		} 
		final UTHitBuilders.UTControlHitBuilder builder = new UTHitBuilders.UTControlHitBuilder(page,ct.name()+ "-" + control);
		builder.setProperty("spm-cnt", spm);
		if(parameters!=null)
		{
			builder.setProperties(parameters);
		}

		return builder;
	}

	/**
	 * Call from the activity's pause, paired with `onActivityResume`.
	 */
	public void onActivityPause(Activity activity) {
		tracker.pageDisAppear(activity);
	}
}
