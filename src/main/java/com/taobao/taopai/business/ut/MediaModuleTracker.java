/*
 * Reports video import and export to analytics: UT hits for start and result events, and
 * AppMonitor fail alarms for export errors. onVideoIOEvent starts each hit with an event name and
 * the query parameters of params.uri. The result methods then add elapsed time, the video format's
 * size, bitrate, frame rate, dimensions and duration, and error details before send().
 * getErrorCode turns an exception into the number used by both the import hit and the export
 * alarm.
 */
package com.taobao.taopai.business.ut;

import android.annotation.TargetApi;
import android.media.MediaFormat;
import android.os.Build;
import android.support.annotation.Nullable;
import android.system.ErrnoException;

import com.alibaba.mtl.appmonitor.AppMonitor;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.media.MediaFormatSupport;
import com.taobao.taopai.mediafw.MediaPipelineException;
import com.taobao.taopai.util.Throwables;
import com.ut.mini.UTHitBuilders;

import java.io.File;

/**
 * 性能监控的代码在这里
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class MediaModuleTracker extends ModuleTracker {
	public static final MediaModuleTracker TRACKER = new MediaModuleTracker();

	/**
	 * Every hit in this class is started here, so each one carries the query parameters of
	 * params.uri.
	 */
	private UTHitBuilders.UTHitBuilder onVideoIOEvent(String name, TaopaiParams params) {
		UTHitBuilders.UTHitBuilder builder = onExposure(name);
		addQueryParameters(builder, params.uri);
		return builder;
	}

	public void onVideoExportStart(TaopaiParams params) {
		send(onVideoIOEvent("merge_video-begin", params));
	}

	public void onVideoExportResult(TaopaiParams params, int resultCode, Throwable exception,
			long time, @Nullable MediaFormat videoFormat) {
		UTHitBuilders.UTHitBuilder builder;
		// Only 0 is reported as success; 1 to 4 and any other code fall into the failed event.
		switch (resultCode) {
			case 0:
				builder = onVideoIOEvent("merge_video-succeed", params);
				break;
			case 1:
			case 2:
			case 3:
			case 4:
			default:
				builder = onVideoIOEvent("merge_video-failed", params);
				break;
		}
		// Recorded as the caller passes it; no unit conversion happens here.
		builder.setProperty("elapsedTime", time + "");
		if (exception != null) {
			builder.setProperty("errorMessage", Throwables.toString(exception));
		}

		addMediaFormat(builder, videoFormat);

		send(builder);
	}

	public void onVideoImportStart(TaopaiParams params, String filePath,MediaFormat videoFormat) {
		final UTHitBuilders.UTHitBuilder builder = onVideoIOEvent("importCut-begin", params);
		addMediaFormat(builder, videoFormat);
		builder.setProperty("filePath", filePath);
		send(builder);
	}

	public void onVideoImportResult(TaopaiParams params, @Nullable Throwable exception, long time,
			@Nullable File importFile, @Nullable MediaFormat videoFormat) {
		UTHitBuilders.UTHitBuilder builder;
		// Success or failure is decided by the exception alone, not by whether importFile is
		// present.
		if (exception != null)
			builder = onVideoIOEvent("importCut-fail", params);
		else
			builder = onVideoIOEvent("importCut-success", params);

		addMediaFormat(builder, videoFormat);
		builder.setProperty("elapsedTime", time + "");
		if (importFile != null) {
			builder.setProperty("filePath", importFile.getAbsolutePath());
		}
		if (exception != null) {
			// Uses the same mapping as the export alarm, so an errno failure shows as a negative
			// code.
			builder.setProperty("errorCode", getErrorCode(exception) + "");
			builder.setProperty("errorMessage", Throwables.toString(exception));
		}
		send(builder);
	}

	private void addMediaFormat(final UTHitBuilders.UTHitBuilder builder,
			@Nullable MediaFormat videoFormat) {

		if (videoFormat != null) {
			// Each getter falls back to -1 for a missing key, and a missing length shows as -1 too,
			// while 5242880 bytes shows as 5.0.
			long fileLength = MediaFormatSupport.getLong(videoFormat, "tp-file-length", -1);
			float value1 = fileLength < 0 ? -1 : fileLength / (1024f * 1024f); // MB
			builder.setProperty("fileSize", value1 + "");

			// Bitrate, frame rate, width and height are sent as the getters return them, with -1
			// standing in for a missing key.
			int bitrate = MediaFormatSupport.getBitrate(videoFormat, -1);
			builder.setProperty("bitrate", bitrate + "");

			float frameRate = MediaFormatSupport.getFrameRateF(videoFormat, -1);
			builder.setProperty("frameRate", frameRate + "");

			int width = MediaFormatSupport.getWidth(videoFormat, -1);
			int height = MediaFormatSupport.getHeight(videoFormat, -1);
			builder.setProperty("width", width + "");
			builder.setProperty("height", height + "");

			long durationLong = MediaFormatSupport.getDuration(videoFormat, -1);
			// Duration is divided from microseconds into seconds, e.g. 15000000 becomes 15.0. A
			// missing value shows as -1, like the other missing values.
			float duration = durationLong < 0 ? -1 : durationLong / (1000f * 1000f);// s
			builder.setProperty("duration", duration + "");
		}

	}

	/**
	 * Raises a fail alarm with the exception's toString() as the error type, getErrorCode as the
	 * code, and the full Throwables text as the message.
	 */
	public void onVideoExportError(Throwable error) {
		String errorMessage = Throwables.toString(error);
		String errorCode = getErrorCode(error) + "";
		String errorType = error.toString();
		AppMonitor.Alarm.commitFail("OrangeConfig", "Video_Export", errorType, errorCode,
				errorMessage);
	}

	/**
	 * Uses a fixed INVALID_DATA code with an empty message, for failures that carry no exception.
	 */
	public void onVideoExportDataError() {
		AppMonitor.Alarm.commitFail("OrangeConfig", "Video_Save", "INVALID_DATA", "");
	}

	/**
	 * An ErrnoException yields its errno negated (errno 28 becomes -28), a MediaPipelineException
	 * yields its own code, and anything else yields -1. The SDK check comes first because
	 * android.system.ErrnoException exists only from Lollipop, and && keeps the instanceof test
	 * from running on older versions.
	 */
	private static int getErrorCode(final Throwable error) {
		if ((Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT)
				&& (error instanceof ErrnoException)) {
			return -((ErrnoException) error).errno;
		} else if (error instanceof MediaPipelineException) {
			return ((MediaPipelineException) error).getCode();
		} else {
			return -1;
		}
	}
}
