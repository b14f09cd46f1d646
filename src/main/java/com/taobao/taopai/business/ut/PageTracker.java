/*
 * Tracker base that sends built hit events through the shared tracker, with shortcuts for button
 * and exposure events.
 */
package com.taobao.taopai.business.ut;

import com.ut.mini.UTHitBuilders;

public class PageTracker extends Tracker {
	public PageTracker(String page, String spm) {
		super(page, spm);
	}

	/**
	 * Final, so every event goes out through this single `build` and `send` path.
	 */
	protected final void send(UTHitBuilders.UTHitBuilder builder) {
		tracker.send(builder.build());
	}

	protected void sendButton(String name) {
		send(onButtonHit(name));
	}

	protected void sendExposure(String name) {
		send(onExposure(name));
	}
}
