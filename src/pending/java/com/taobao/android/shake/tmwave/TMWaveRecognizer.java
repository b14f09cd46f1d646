/*
 * Wraps the TMSonic audio detection engine as a single shared object obtained through instance().
 * startDetect stores the caller's listener, opens the engine on first use and starts its detector
 * with an internal callback that forwards each non-null code with its type. destroy stops
 * detection, releases the engine and clears both fields, so a later startDetect opens a fresh
 * engine. Engine errors are caught and logged rather than thrown.
 */
package com.taobao.android.shake.tmwave;

import com.taobao.android.shake.util.ShakeLogger;
import com.taobao.tao.Globals;
import com.tmall.wireless.sonic.EngineConfigure;
import com.tmall.wireless.sonic.SonicDetector;
import com.tmall.wireless.sonic.TMSonic;

/**
 *
 * TMWave识别引擎
 *
 *
 */
public class TMWaveRecognizer {

	private TMSonic mEngine;

	private DetectListener mListener;
	
	public interface DetectListener {

		public void onDetected(String waveCode, int type);

	}

	/**
	 * One engine callback is shared by every startDetect call, and it forwards a code only when
	 * that code is non-null and a listener is stored.
	 */
	private final SonicDetector.IDetectListener mDetectListener = new SonicDetector.IDetectListener() {

		@Override
		public void onDetected(Detection detection) {
			ShakeLogger.mmLogI("on TMSonic detect result! type="
					+ detection.getType() + ", waveCode"
					+ detection.getTMCode());
			String waveCode = detection.getTMCode();
			if (waveCode != null && mListener != null) {
				mListener.onDetected(waveCode, detection.getType());
			}
		}

		@Override
		public void onChanged(int state) {

			ShakeLogger.mmLogI("TMSonic detect state changed : " + state);

		}
	};

	public void startDetect(DetectListener listener) {
		mListener = listener;
		// A failed open leaves mEngine null, so each call retries init; if that fails again
		// detection doesn't start, though the listener stays stored.
		if (mEngine == null) {
			init();
		}
		if (mEngine != null) {
			try {
				SonicDetector detector = mEngine.getDetector();
				detector.startDetect(mDetectListener);
				ShakeLogger.mmLogI("start TMSonic detect...");
			} catch (Throwable e) {
				ShakeLogger.mmLogI("start TMSonic detect error!");
			}
		}
	}

	private void stopDetect() {
		if (mEngine != null) {
			try {
				SonicDetector detector = mEngine.getDetector();
				detector.stopDetect();
				ShakeLogger.mmLogI("stop TMSonic detect!");
			} catch (Throwable e) {
				ShakeLogger.mmLogI("stop TMSonic detect error!");
			}
		}
		// With the listener cleared, late engine callbacks are dropped by the null check in
		// onDetected.
		mListener = null;
	}

	private void init() {
		ShakeLogger.mmLogI("init TMSonic engine");
		mEngine = TMSonic.open(Globals.getApplication(), null,
				new EngineConfigure(EngineConfigure.EngineType.TMSONIC));
		if(mEngine == null) {
			ShakeLogger.logE("init TMSonic engine error!");
		}
	}

	public void destroy() {
		if (mEngine != null) {
			stopDetect();
			try {
				// Release errors are swallowed and mEngine is nulled either way, so the next
				// startDetect opens a new engine.
				mEngine.release();
			} catch (Throwable e) {
				ShakeLogger.mmLogE("destroy TMSonic error!");
			}
			mEngine = null;
		}
		mListener = null;
		ShakeLogger.mmLogI("destroy TMSonic engine!");
	}
	
	public static TMWaveRecognizer instance() {
		return InstanceHolder.instance;
	}
	
	/**
	 * Built when the JVM first loads this holder on the first instance() call, which creates
	 * exactly one recognizer without explicit locking.
	 */
	private static class InstanceHolder {
        private final static TMWaveRecognizer instance = new TMWaveRecognizer();
    }
	
}
