/*
 * Sends UT button-hit events for the video cut page through one shared TRACKER. Each public method
 * names one action, wraps the TaopaiParams with onButtonHit, and passes the hit to send.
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
		send(onButtonHit("sizevideo",  params));
	}

	public void onDeleteVideo(TaopaiParams params) {
		send(onButtonHit("deletevideo",  params));
	}

	public void onSpliteVideo(TaopaiParams params) {
		send(onButtonHit("splitevideo",  params));
	}

	public void onCompleteVideo(TaopaiParams params) {
		send(onButtonHit("completevideo",  params));
	}
}
