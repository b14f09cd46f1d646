/*
 * Makes sure two native libraries sit in the app's TBShake files directory and match expected
 * digests, then loads them through WaterMarkManager.initSo. prepare is the entry point: it checks
 * the homepage config, skips if the libraries are already loaded, and uses the static LOAD_RUNNING
 * flag to ignore calls while a load is in progress. doSOLoad either starts an UnZipTask, which
 * verifies or extracts the libraries on a worker thread, or returns -1 so that prepare starts a
 * download. A downloaded zip is renamed to the cache path and passed to an UnZipTask. Every
 * outcome goes through dispatchResult, which loads the libraries or deletes the cached files, then
 * clears LOAD_RUNNING.
 */
package com.taobao.android.shake.util;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.kantarmedia.syncnow.WaterMarkManager;
import com.taobao.android.shake.api.ShakeHomePageService;
import com.taobao.downloader.Downloader;
import com.taobao.downloader.request.DownloadListener;
import com.taobao.downloader.request.DownloadRequest;
import com.taobao.downloader.request.Item;
import com.taobao.downloader.request.Param;
import com.taobao.orange.OrangeConfig;
import com.taobao.tao.Globals;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class ShakeSoManager {

	private static ShakeSoManager sInstance;

	private static String DEFAULT_URL = "https://cdn.example/fileware/shake-so.zip";
	private static String DEFAULT_SECURE_SHA1_SOXR_SO = "cf1fa617e2977555f98e426710d8c873";
	private static String DEFAULT_SECURE_SHA1_SYNC_SO = "48eee2fda4982af27b4f914f2fe74cb3";
	private static String FACE_CACHE_DIR = Globals.getApplication()
			.getFilesDir().getAbsolutePath() + File.separator + "TBShake";
	private static String FACE_CACHE_SO_ZIP_FILE_NAME = "TBShake.zip";
	private static String FACE_CACHE_SO_ZIP_FILE = FACE_CACHE_DIR
			+ File.separator + FACE_CACHE_SO_ZIP_FILE_NAME;
	private static String FACE_CACHE_SOXR_FILE = FACE_CACHE_DIR
			+ File.separator + "libsoxr.so";
	private static String FACE_CACHE_SYNC_FILE = FACE_CACHE_DIR
			+ File.separator + "libSyncNowJNI.so";

	private static AtomicBoolean LOAD_RUNNING = new AtomicBoolean(false);

	private Handler handler = new Handler(Looper.getMainLooper());

	private ShakeSoManager() {
	}

	public static synchronized ShakeSoManager getInstance() {
		if (sInstance == null) {
			sInstance = new ShakeSoManager();
		}
		return sInstance;
	}

	public synchronized void prepare() {
		if (ShakeHomePageService.getInstance().getHomepageConfig() == null) {
			ShakeLogger.mmLogI("cancel prepare so file as homepage config is null!!!");
			return;
		}

		if (!ShakeHomePageService.getInstance().getHomepageConfig()
				.mPreDownloadSo) {
			ShakeLogger
					.mmLogI("cancel prepare so file refer to Orange config !!!");
			return;
		}

		if (WaterMarkManager.SO_INITED 
				&& !TextUtils.isEmpty(FACE_CACHE_SOXR_FILE)
				&& !TextUtils.isEmpty(FACE_CACHE_SYNC_FILE)) {
			ShakeLogger.mmLogI("shake so has inited!");
			return;
		}

		// The flag stays set until doDispatchResult clears it, so calls made during a download or
		// unzip return here.
		if (LOAD_RUNNING.get()) {
			ShakeLogger.mmLogI("shake so load is running, directly return!");
			return;
		}

		LOAD_RUNNING.set(true);

		ShakeLogger.mmLogI("check shake so...");
		int ret = doSOLoad();
		switch (ret) {
		case -1:
			ShakeLogger.mmLogI("start download shake so...");
			startDownloadSo();
			break;
		case 0:
			ShakeLogger.mmLogI("shake so is preparing...");
			break;
		case 1:
			ShakeLogger.mmLogI("shake so has already prepared!");
			break;
		}
	}

	// ret -1 start download
	// ret 0 do nothing
	private int doSOLoad() {
		// The three remote config values fall back to the current static defaults. Zip present: an
		// UnZipTask verifies the libraries and extracts the zip if needed, returning 0. Zip absent
		// and a library missing: -1, so prepare starts a download.
		int ret = -1;
		String url = OrangeConfig.getInstance().getConfig(
				"android_image_mirror", "soZipUrl", DEFAULT_URL);
		String sha1_md5OfSOXR = OrangeConfig.getInstance().getConfig(
				"android_image_mirror", "soxrMd5", DEFAULT_SECURE_SHA1_SOXR_SO);
		String sha1_md5OfSYNC = OrangeConfig.getInstance().getConfig(
				"android_image_mirror", "syncMd5",
				DEFAULT_SECURE_SHA1_SYNC_SO);
		if (url == null || sha1_md5OfSOXR == null || sha1_md5OfSYNC == null) {
			return ret;
		}
		final String zipPath = FACE_CACHE_SO_ZIP_FILE;
		File file = new File(zipPath);
		if (!file.exists()) {
			File xrso = new File(FACE_CACHE_SOXR_FILE);
			File syncso = new File(FACE_CACHE_SYNC_FILE);
			if (!xrso.exists() || !syncso.exists()) {
				if (TextUtils.isEmpty(url) || TextUtils.isEmpty(sha1_md5OfSOXR)
						|| TextUtils.isEmpty(sha1_md5OfSYNC)) {
					return ret;
				}
				// The config values replace the defaults, so startDownloadSo and loadingSoListener
				// use this URL and these digests.
				DEFAULT_URL = url;
				DEFAULT_SECURE_SHA1_SOXR_SO = sha1_md5OfSOXR;
				DEFAULT_SECURE_SHA1_SYNC_SO = sha1_md5OfSYNC;
			} else {
				// Both libraries exist but there is no zip. The task accepts them if both digests
				// match. Otherwise unZip fails for the missing archive, and the false result
				// deletes the cached libraries, so the next prepare downloads again.
				UnZipTask task = new UnZipTask();
				task.srcDir = file.getParent();
				task.tarDir = FACE_CACHE_DIR;
				task.name = file.getName();
				task.jniSoPath = FACE_CACHE_SOXR_FILE;
				task.jniSoMd5 = sha1_md5OfSOXR;
				task.jniSyncPath = FACE_CACHE_SYNC_FILE;
				task.jniSyncMd5 = sha1_md5OfSYNC;
				task.execute();
				ret = 0;
			}
		} else {
			UnZipTask task = new UnZipTask();
			task.srcDir = file.getParent();
			task.tarDir = FACE_CACHE_DIR;
			task.name = file.getName();
			task.jniSoPath = FACE_CACHE_SOXR_FILE;
			task.jniSoMd5 = sha1_md5OfSOXR;
			task.jniSyncPath = FACE_CACHE_SYNC_FILE;
			task.jniSyncMd5 = sha1_md5OfSYNC;
			task.execute();
			ret = 0;
		}
		return ret;
	}

	private void startDownloadSo() {
		// 下载前先删除已存在的文件
		Utils.deleteFile(FACE_CACHE_SO_ZIP_FILE);
		Utils.deleteFile(FACE_CACHE_SOXR_FILE);
		Utils.deleteFile(FACE_CACHE_SYNC_FILE);

		// The downloader stores into FACE_CACHE_DIR; onDownloadFinish renames the result to
		// FACE_CACHE_SO_ZIP_FILE, the name the unzip step expects.
		downloadSo(DEFAULT_URL, loadingSoListener, FACE_CACHE_DIR,
				FACE_CACHE_SO_ZIP_FILE);
	}

	/**
	 * On success, the zip goes to an UnZipTask that checks it against the digests current at that
	 * moment. On failure, a false result is dispatched, which removes partial files and clears
	 * LOAD_RUNNING.
	 */
	private ILoadingZipListener loadingSoListener = new ILoadingZipListener() {

		@Override
		public void loadSuccess(final String absName) {
			ShakeLogger.mmLogI("download shake so success! begin to unzip...");
			UnZipTask task = new UnZipTask();
			task.srcDir = FACE_CACHE_DIR;
			task.tarDir = FACE_CACHE_DIR;
			task.name = FACE_CACHE_SO_ZIP_FILE_NAME;
			task.jniSoPath = FACE_CACHE_SOXR_FILE;
			task.jniSoMd5 = DEFAULT_SECURE_SHA1_SOXR_SO;
			task.jniSyncPath = FACE_CACHE_SYNC_FILE;
			task.jniSyncMd5 = DEFAULT_SECURE_SHA1_SYNC_SO;
			task.execute();
		}

		@Override
		public void loadFailed(final String errMsg) {
			ShakeLogger.mmLogI("download shake so failed!");
			ShakeSoManager.this.dispatchResult(false, errMsg);
		}

	};

	private static void downloadSo(String url,
			final ILoadingZipListener listener, final String dstDir,
			final String absName) {
		if (listener == null || TextUtils.isEmpty(url)) {
			return;
		}

		// The request holds one item with no notification UI. Integrity is checked after download
		// by the digest comparison in UnZipTask.
		DownloadRequest downloadRequest = new DownloadRequest();
		downloadRequest.downloadList = new ArrayList<>();
		Item item = new Item();
		item.url = url;
		item.size = 0l;
		item.md5 = null;
		downloadRequest.downloadList.add(item);
		Param params = new Param();
		params.fileStorePath = dstDir;
		params.downloadStrategy = 0;
		params.bizId = "my3dZone";
		downloadRequest.downloadParam = params;
		downloadRequest.downloadParam.notificationUI = false;

		Downloader.getInstance().download(downloadRequest,
				new DownloadListener() {

					@Override
					public void onFinish(boolean isSuccess) {
						if (isSuccess) {
							listener.loadSuccess(absName);
						} else {
							listener.loadFailed("Load Failed !");
						}
					}

					@Override
					public void onDownloadStateChange(String url, boolean isDone) {
					}

					@Override
					public void onDownloadProgress(int progress) {
					}

					@Override
					public void onDownloadFinish(String cacheId, String filePath) {
						// The downloader may save under its own file name; renaming to absName
						// puts the archive where the unzip step looks for it.
						if (filePath != null && !filePath.equals(absName)) {
							File oldFile = new File(filePath);
							File newFile = new File(absName);
							oldFile.renameTo(newFile);
						}
					}

					@Override
					public void onDownloadError(String cacheId, int errorCode,
							String errorMsg) {
					}

					@Override
					public void onNetworkLimit(int arg0, Param arg1,
							NetworkLimitCallback arg2) {
					}

				});
	}

	private void dispatchResult(final boolean ret, final String msg) {
		ShakeLogger.mmLogI("dispatch shake so result, ret=" + ret + ", msg=" + msg);
		doDispatchResult(ret, msg);
	}

	/**
	 * Runs on the calling thread, which for unzip results is the AsyncTask worker, so initSo runs
	 * off the main thread. On failure, all three cached files are removed so the next prepare
	 * starts from a clean download. LOAD_RUNNING is cleared last, after the load or cleanup, so a
	 * new prepare cannot overlap it.
	 */
	private void doDispatchResult(final boolean ret, final String msg) {
		if (ret) {
			ShakeLogger.mmLogI("load shake so...");
			long now = SystemClock.elapsedRealtime();
			WaterMarkManager.getInstance().initSo(FACE_CACHE_SOXR_FILE, FACE_CACHE_SYNC_FILE);
			ShakeLogger.mmLogI("shake shake so load done!, cost=" + (SystemClock.elapsedRealtime() - now));
		} else {
			Utils.deleteFile(FACE_CACHE_SO_ZIP_FILE);
			Utils.deleteFile(FACE_CACHE_SOXR_FILE);
			Utils.deleteFile(FACE_CACHE_SYNC_FILE);
		}

		LOAD_RUNNING.set(false);
	}

	/**
	 * The caller sets every field before execute(). srcDir and tarDir are given without a trailing
	 * separator, and doInBackground adds one.
	 */
	private class UnZipTask extends AsyncTask<Void, Boolean, Boolean> {

		private String srcDir;
		private String tarDir;
		private String name;
		private String jniSoPath;
		private String jniSoMd5;
		private String jniSyncPath;
		private String jniSyncMd5;

		@Override
		protected Boolean doInBackground(Void... params) {
			Boolean ret = false;
			try {
				ShakeLogger.mmLogI("unzip shake so...");
				// The existing libraries are checked first, so extraction runs only when either
				// digest fails; && skips hashing the second file once the first fails.
				ret = Utils.fileSecureCheck(jniSoPath, "MD5", jniSoMd5)
						&& Utils.fileSecureCheck(jniSyncPath, "MD5", jniSyncMd5);
				if (!ret) {
					ret = Utils.unZip(srcDir + File.separator, name, tarDir
							+ File.separator);
					// re-verify the unzipped files
					if (ret) {
						ret = Utils.fileSecureCheck(jniSoPath, "MD5", jniSoMd5)
								&& Utils.fileSecureCheck(jniSyncPath, "MD5",
										jniSyncMd5);
					}
				}
				// The result is dispatched from the worker thread before onPostExecute. An
				// exception in this block skips the dispatch.
				ShakeSoManager.this.dispatchResult(ret, null);
			} catch (Exception e) {
				ret = false;
			}
			return ret;
		}

		@Override
		protected void onPostExecute(Boolean ret) {
			super.onPostExecute(ret);
		}

	}
}
