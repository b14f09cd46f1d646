/*
 * Root of a template document bound by fastjson. It holds the producer list, the frame rate, a
 * base directory for relative resource paths and an optional recording config. getElementByID
 * searches the producers from last to first. The RecordAttr helpers turn config entries into
 * camera, countdown and speed defaults, falling back when an entry is absent.
 */
package com.taobao.taopai.business.template.mlt;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.annotation.JSONType;
import com.taobao.taopai.business.bean.record.VideoRatio;

import java.io.File;
import java.util.ArrayList;

@JSONType
public class MLTDocumentElement {
	public static final int VERSION = 2;

	public Config config;

	public int version;

	@NonNull
	public MLTProducer[] mlt = MLTProducer.EMPTY_ARRAY;

	/**
	 * Frames per second; frame counts are divided by this, so at 25 frame 50 is 2.0 s.
	 */
	public float frameRate = 25;

	/**
	 * root directory for this document
	 */
	public File baseDir;

	public RecordAttr getRecordAttr() {
	    return config != null ? config.attr : null;
	}

	public MLTProducer getElementByID(String id) {
		MLTProducer producer;
		// Walking backwards means that, with duplicate ids, a producer later in the array wins.
		for (int i = mlt.length - 1; i >= 0; --i) {
			if (null != (producer = mlt[i].getElementByID(id))) {
				return producer;
			}
		}
		return null;
	}

	public String resolvePath(String resource) {
		// If baseDir is null, File treats the resource as a path on its own.
		return resource != null ? new File(baseDir, resource).getAbsolutePath() : null;
	}

	@JSONType
	public static class RecordAttr {
		public CameraSetting camera;
		public FilterSetting filter;
		public PasterSetting paster;
		public AudioSetting audio;
		public CountDownSetting countdown;
		public RateSetting rate ;
		public RatioSetting ratio;

		public boolean countDownOpen() {
			// Countdown is on only when the setting exists with a nonzero default.
			return countdown != null && countdown.defaultValue != 0;
		}

		public int getLensFacing() {
			// Returns 1 only when a camera setting exists with front false; a missing camera gives
			// 0.
			return camera != null && camera.front == false ? 1 : 0;
		}

		public int getSpeedLevel() {
			return rate != null ? rate.defaultValue : 0;
		}
	}

	@JSONType
	public static class Config {
		public int width, height;
		public int frames;
		public RecordAttr attr;
	}

	@JSONType
	public static class BaseAttr {
		public boolean featureOff;
	}

	@JSONType
	public static class CameraSetting extends BaseAttr {
		public boolean enableSwitch;
		public boolean front;
	}

	@JSONType
	public static class FilterSetting extends BaseAttr {

	}

	@JSONType
	public static class PasterSetting extends BaseAttr {

	}

	@JSONType
	public static class AudioSetting extends BaseAttr {

	}

	@JSONType
	public static class CountDownSetting extends BaseAttr {
		public boolean enableSwitch;
		public int defaultValue;
	}

	@JSONType
	public static class RateSetting extends BaseAttr {
		public int defaultValue;
		/**
		 * The JSON key "enableSwitch" binds here to the list of allowed values.
		 */
		@JSONField(name = "enableSwitch")
		public ArrayList<Integer> switchScope;
	}

	@JSONType
	public static class RatioSetting extends BaseAttr
	{
		public int defaultValue;
		@JSONField(name = "enableSwitch")
		public ArrayList<Integer> switchScope;

		public int getDefaultScope() {
			return VideoRatio.getRealScope(defaultValue);
		}

		public ArrayList<Integer> getSwitchScope() {
			ArrayList<Integer> scopes = new ArrayList<>();
			// switchScope must be present; each raw value is mapped through
			// VideoRatio.getRealScope.
			for (int i = 0; i < switchScope.size(); i++) {
				scopes.add(VideoRatio.getRealScope(switchScope.get(i)));
			}
			return scopes;
		}
	}

}
