/*
 * Loads a design document's JSON from a disk cache or, failing that, a remote gallery request, and
 * hands its parts to a listener. downloadContent or cacheDocument fills mContent and mDocumentId,
 * which downloadSceneData, downloadBackground, cacheBackground and the getters then read, so one
 * of them must run first; the getters dereference mContent without a null check. The background
 * bitmap comes from the disk cache or, if absent, from the second URL in the "images" array, and
 * is delivered on the main thread. Request and parse failures end the action through
 * afterAction(false).
 */
package com.valrinor.talvario.document.actions;

import android.graphics.Bitmap;

import com.evrinex.valrinor.interfaces.OnErrorListener;
import com.valrinor.common.data.DataAPI;
import com.valrinor.common.data.DesignPictureData;
import com.valrinor.talvario.designing.save.GetDesignDetailManager;
import com.valrinor.talvario.helpers.cache.DiskLruCacheDocument;
import com.valrinor.talvario.helpers.misc.HSAction;
import com.valrinor.talvario.helpers.network.HSImageLoader;
import com.talvario.network.interf.IMtopResponse;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.rxpack.RxSchedulers;
import com.talvario.utils.MainThreadUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HSActionDocumentContentSynchronizer extends HSAction implements
		OnErrorListener {
	public interface IDocumentContentDownloadListener {
		/**
		 * Called when the scene content and items are ready.
		 */
		void onSceneDataReady(String content, String items);

		/**
		 * Called when the document json is ready.
		 */
		void onDocumentReady(String json);

		/**
		 * Called when the background image is downloaded, or with null on failure.
		 */
		void onDocumentBGDownloaded(Bitmap image);
	}

	public IDocumentContentDownloadListener mDownloadedListener = null;
	public JSONObject mContent = null;
	public String mDocumentId;
	public DiskLruCacheDocument mDiskCache = new DiskLruCacheDocument();

	/**
	 * Keeps the listener for all later callbacks and passes the refresh runnable to HSAction's
	 * preAction with a null first argument.
	 */
	public void setHandler(IDocumentContentDownloadListener listener,
			Runnable refreshTimer) {

		mDownloadedListener = listener;
		preAction(null, refreshTimer);
	}

	public void downloadContent(String documentId, String tp, boolean image) {
		mDocumentId = documentId;
		mContent = null;

		String cache = mDiskCache.loadContent(documentId);
		try {
			mContent = new JSONObject(cache);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (mContent != null) {
			// A cache hit reports the raw cached string right away and makes no network call.
			if (mDownloadedListener != null) {
				mDownloadedListener.onDocumentReady(cache);
			}
		} else {
			GetDesignDetailManager.getGalleryItem(new IRequestCallback<IMtopResponse>() {
				@Override
				public void onSuccess(IMtopResponse iMtopResponse) {
					// Parsing, caching and notifying happen in setResult, which also calls
					// afterAction(false) if the response isn't valid JSON.
					setResult(iMtopResponse.getData().toJSONString());
				}

				@Override
				public void onError(Throwable throwable) {
					afterAction(false);
				}
			}, mDocumentId, tp);
		}
	}

	public void downloadBackground() {
		// The disk read runs on the IO thread; both branches end in onDocumentBGDownloaded, except
		// that cacheBackground delivers nothing while mContent is null.
		RxSchedulers.runOnIoThread(() -> {
			Bitmap cache = mDiskCache.loadBGImage(mDocumentId);
			if (cache != null) {
				onDocumentBGDownloaded(mDownloadedListener, cache);
			} else {
				cacheBackground(mDownloadedListener);
			}
		});
	}

	public void downloadSceneData() {
		String content = "";
		String items = "";
		// optString yields "" for a missing "content" key, and items stays "" unless "items" holds
		// an array.
		content = mContent.optString("content");
		JSONArray jsonItems = mContent.optJSONArray("items");
		if (jsonItems != null) {
			items = jsonItems.toString();
		}

		if (mDownloadedListener != null) {
			mDownloadedListener.onSceneDataReady(content, items);
		}
	}

	public void invalidateCache(String id) {
		mDiskCache.invalidateCache(id);
	}

	public Bitmap getLocalBGImage() {
		return mDiskCache.loadBGImage(mDocumentId);
	}

	public String getDocumentTitle() {
		return mContent.optString("title", "");
	}

	public String getRoomType() {
		String roomType = mContent.optString("rt");
		// optString renders a JSON null as the text "null", so {"rt":null} comes back as "".
		if (roomType != null && roomType.equals("null")) {
			roomType = "";
		}
		return roomType;
	}

	public String getDescription() {
		return mContent.optString("d");
	}

	public String getMask() {
		String mask = mContent.optString("mask", "");
		if (mask.equals("null")) {
			mask = "";
		}
		return mask;
	}

	/**
	 * The document id is set before cacheBackground so the bitmap is stored under designID; the
	 * null listener means the image is only cached, with no callback.
	 */
	public void cacheDocument(String content, String designID) {
		mDiskCache.cacheContent(content, designID);
		try {
			mContent = new JSONObject(content);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		mDocumentId = designID;
		cacheBackground(null);
	}

	public void setResult(String result) {
		try {
			JSONObject json = new JSONObject(result);
			Iterator<String> keysToCopyIterator = json.keys();
			// turn nested object strings into JSON objects
			while (keysToCopyIterator.hasNext()) {
				String key = keysToCopyIterator.next();
				String value = json.get(key).toString();
				if (value.startsWith("{")) {
					json.put(key, new JSONObject(value));
				}
			}
			mContent = json;
			mDiskCache.cacheContent(result, mDocumentId);
			if (mDownloadedListener != null) {
				mDownloadedListener.onDocumentReady(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
			afterAction(false);
		}
	}

	public final void onDocumentBGDownloaded(
			final IDocumentContentDownloadListener listener, final Bitmap image) {
		// Callbacks are always posted to the main thread; a null listener skips delivery.
		if (listener != null) {
			MainThreadUtils.runOnMainThread(() -> listener
					.onDocumentBGDownloaded(image));
		}
	}

	public final void cacheBackground(
			final IDocumentContentDownloadListener downloadListener) {
		JSONArray imageList = null;
		if (null != mContent) {
			List<String> imageStringList = new ArrayList<String>();
			try {
				// A missing "images" key throws here and is caught, leaving imageList null so null
				// is delivered below.
				imageList = mContent.getJSONArray("images");
				for (int i = 0, size = imageList.length(); i < size; i++) {
					if (imageList.get(i) != null) {
						imageStringList.add((String) imageList.get(i));
					}
				}
				// 缓存 原图url
				DesignPictureData.getInstance().setOriginUrl((String) DataAPI.getBean(imageStringList, 0));
			} catch (final JSONException e) {
				e.printStackTrace();
			}

			// Index 0 is taken as the origin URL and index 1 as the background, e.g.
			// ["o.jpg","bg.jpg"] fetches bg.jpg, so fewer than two entries deliver null.
			if (imageList != null && imageStringList.size() >= 2) {
				String backgroundSource = imageStringList.get(1);
				// 缓存背景图url
				DesignPictureData.getInstance().setBackgroundUrl(
						backgroundSource);

				final int width = 1080;
				final int height = 0;
				String url = HSImageLoader.getCdnUrl(backgroundSource, width,
						height);
				HSImageLoader.loadImageTo(new HSImageLoader.HSImageTarget() {

					@Override
					public void onImageLoadFailed() {
						onDocumentBGDownloaded(downloadListener, null);
					}

					@Override
					public void onImageReady(final Bitmap image) {
						// The disk write runs on the IO thread while the listener is notified
						// without waiting for it.
						RxSchedulers
								.runOnIoThread(() -> mDiskCache.cacheBGImage(image,
										mDocumentId));
						onDocumentBGDownloaded(downloadListener, image);
					}
				}, url);
			} else {
				onDocumentBGDownloaded(downloadListener, null);
			}
		}
	}

	@Override
	public void onError(String error) {
		afterAction(false);
	}
}
