/*
 * Single shared tracker for the video cutting page. Each method builds a button-hit event for one
 * cutter action, using the business type and scene from the given params.
 */
package com.taobao.taopai.business.ut;

import com.taobao.taopai.business.common.model.TaopaiParams;

/**
 *
 * UT打点：交互打点类
 */

public class CutterPageTracker extends ActivityTracker {
	public static final CutterPageTracker TRACKER = new CutterPageTracker();

	public CutterPageTracker() {
		super("VideoImportCut", "a211fk.10471551");
	}

	public void onSizeVideo(TaopaiParams params) {
		onButtonHit("sizevideo",  params);
	}

	public void onDeleteVideo(TaopaiParams params) {
		onButtonHit("deletevideo",  params);
	}

	public void onSpliteVideo(TaopaiParams params) {
		onButtonHit("splitevideo",  params);
	}

	public void onCompleteVideo(TaopaiParams params) {
		onButtonHit("completevideo",  params);
	}
}
