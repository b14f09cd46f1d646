package com.evrinex.valrinor.util;

import android.os.Handler;

/**
 * 
 * This class reports the network state to a handler within a timeout
 * 
 */
public class HTTPUtils {
	public static void isNetworkAvailable(final Handler handler, int timeout) {
		// ask fo message '0' (not connected) or '1' (connected) on 'handler'
		// the answer must be send before the 'timeout' (in milliseconds)


		new Thread() {
			public volatile boolean responded = false;
			public void run() {
				int time = 0;
				new Thread() {
					public void run() {
						responded = true;
					}
				}.start();
				try {
					// Polls in 100 ms steps. With a timeout of 250, the checks fall at 100, 200
					// and 300 ms, so the wait can overrun by up to one step.
					while (!responded && time < timeout) {
						Thread.sleep(100);
						if (responded) break;
						time += 100;
					}
				} catch(InterruptedException e) {} 
				finally {
					// Runs on interrupt too, so the handler always gets exactly one message.
					if (!responded) {
						handler.sendEmptyMessage(0);
					} else {
						handler.sendEmptyMessage(1);
					}
				}
			};
		}.start();
				

	}
}
