package com.evrinex.valrinor.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.evrinex.valrinor.controls.FullscreenZoomView;
import com.evrinex.valrinor.interfaces.CachedActivity;
import com.evrinex.valrinor.interfaces.OnImageDownloadCompleteListener;
import com.valrinor.talvario.helpers.analytics.V1AnalyticsUtils;
import com.talvario.android.designer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.commons.io.IOUtils;
import org.apache.sanselan.Sanselan;
import org.apache.sanselan.common.IImageMetadata;
import org.apache.sanselan.formats.jpeg.JpegImageMetadata;
import org.apache.sanselan.formats.tiff.TiffField;
import org.apache.sanselan.formats.tiff.constants.TiffTagConstants;

/**
 * Asynchronous image downloader. Images are looked up in and added to the
 * CacheManager caches; a downloaded image is shown in the given ImageView or,
 * when a button is given, set as the button's left compound drawable.
 *
 * The ImageView is tagged with the url and with the task that loads it, so a
 * new request for the same view cancels the previous one, and a result that no
 * longer matches the view's tag is dropped.
 */
public class ImageDownloaderAsyncTask extends AsyncTask<Void, Void, Bitmap> {

	public String initialUrl;
	public String url;
	public final Activity m_activity;
	public Button m_button;
    public final String m_name;
	public final int CLOUD_DOWNLOADING_SOURCE = 0;
	public final int IMAGERESIZER_DOWNLOADING_SOURCE = 1;
	public final int S3_DOWNLOADING_SOURCE = 2;
	public int currentDownloadingSource = CLOUD_DOWNLOADING_SOURCE; 			// cloud = 0  imageresizer = 1 s3 = 2

	public ImageView imageView;
	public int setImageMethod = 0; // 1: the bitmap is set directly on the image view
	public int width;
	public int height;
	public boolean stopWaiting = true;
	public boolean downSample = true;
	public boolean useResizer;
	public boolean readFromDiscCache = true;
	public boolean writeToDiscCache = true;
	public boolean saveInMemoryCache = true;
	public int drawableResourceIdToUseOnError = -1;
	public OnImageDownloadCompleteListener onImageDownloadCompleteListener;
	public boolean doImageRotationCheck = false;
	public boolean addCacheBreakerParam = false;
	public boolean circleCrop = false;
	public boolean forceAnimation = false;
	public int animResourceId = R.anim.fadein;
	public FullscreenZoomView fullscreenZoomView;
	public boolean debugMode = false;
	public boolean fetchExifData = false;
	public IImageMetadata exifData = null;
	public String fileComments = null;
	public String mStartingToolFromHome = null;
	public String m_content = null;
	public String m_source = null;
	public String m_itemID = null;
	public String mTitle = null;
	public String mDescription = null;
	public String mRoomType = null;
	public String mMask = null;
	public String mParentAdaId = null;
	public boolean isPublic = false;

	public boolean mFinishCallingActivityWhenDone = false;

	public boolean fullScreenCallImageDownloaded = false;
	public boolean forMemoryCacheOnly = false;
	public boolean shouldNotifyCacheActivityWhenDone = false;

	public boolean isDesignStream = false;
	public String m_designStreamSource = null;
	public boolean withSmartFit = false;

	public Object cacheLock = new Object();

	public Object tagToCheck;

	public boolean fromMemoryCache = false;

	public boolean isMask = false;

	public boolean isProfiePicFromSocialNetwork = false;

	public final int DESIGNS_VALUE = 0;
	public final int ASSETS_VALUE = 1;


    public ImageDownloaderAsyncTask(final Activity activity) {
		this(activity, null);
	}

	public ImageDownloaderAsyncTask(final Activity activity, final String threadName) {
		m_activity = activity;
        m_name = threadName;
        // Tasks named with the "redesign" prefix do not release the ServerApiManager wait when
        // they finish. The three-argument constructor overrides this either way.
        if ((m_name != null) && (m_name.startsWith("redesign"))) {
            stopWaiting = false;
        }
    }

    public ImageDownloaderAsyncTask(final Activity activity, final String threadName, final boolean waitOnServerApiManager) {
        this(activity, threadName);
        stopWaiting = waitOnServerApiManager;
    }

    public void setParamsAndExecute(final String imgUrl, final ImageView img, int imgWidth,  final int imgHeight, final boolean mustReizeImage) {
		setParamsAndExecute(imgUrl, img, imgWidth, imgHeight, mustReizeImage, null);
	}

	@SuppressLint("NewApi")
	public void setParamsAndExecute(final String imgUrl, final ImageView img, int imgWidth,  final int imgHeight, final boolean mustReizeImage, Button button) {

		m_button = button;

		// Null, empty and the literal text "null" start no task, so the completion listener is
		// never called for them.
		if ((imgUrl != null) && !"null".equals(imgUrl) && !"".equals(imgUrl)) {

			// The cap is half the display width, but never less than 1280 pixels. Sizes at or
			// below the cap are kept as they are.
			final int minWidth = 1280;
			int maxWidth = AppCache.getDisplayWidth();
			int w = Math.max(maxWidth / 2, minWidth);
			// adjust the img size to a close limit or leave the image size as it is.
            int width = imgWidth;
			int height = imgHeight;

			// Halves the size, but never below w, keeping the aspect ratio. For example, with a
			// 1080 display w is max(540, 1280) = 1280. A 4000x3000 request then becomes 2000x1500,
			// and then 1280x960.
			while (width > w) {
				int nextW = Math.max(w, width / 2);
				float factor = (float) nextW / width;

				// we keep constant ratio.
				height = (int) (height * factor);
				width = nextW;
			}

			this.width = width;
			this.height = height;

			imageView = img;

			this.url = imgUrl;
			initialUrl = imgUrl;

			if (img != null) {
				img.setTag(imgUrl);
				img.setTag(R.id.imageDownloaderWidth, this.width);
				img.setTag(R.id.imageDownloaderHeight, this.height);
			}

			useResizer = mustReizeImage;

			tagToCheck = imgUrl;

			/** Figure out if we need to immediately return or canceling previous task */
			ImageDownloaderAsyncTask prevTask = null;
			if (img != null) {
				int id = R.id.imageDownloaderId;
				prevTask = (ImageDownloaderAsyncTask) img.getTag(id);
				if (prevTask != null) {
					String prevTaskUrl = prevTask.initialUrl;
					if (prevTaskUrl != null) {
						// if the task is for the same url and it is going to use the same resizer parameters don't cancel the old task
						if (prevTaskUrl.equals(imgUrl) && (mustReizeImage == prevTask.useResizer)) {
							return;
						}
						else {
							// Any other earlier request on the same view is cancelled, and its
							// result is later dropped by the tag checks.
							prevTask.cancel(true);
						}
					}
				}

				// Registers this task on the view, so the next request for the view can find it
				// and decide whether to cancel it.
				img.setTag(id, this);
			}


			// handle profile pics from google and social network right here. Use different initial parameters for profile images from Facebook
			if(this.url != null && this.url.contains("://graph.facebook.com/")) {
				isProfiePicFromSocialNetwork = true;
				this.useResizer = false; // for social profile pics, don't use imageresizer
				// Size parameters are added only to a url that already has a query and no type
				// parameter. Otherwise type=large is appended unless a type is already given.
				if( width > 0 && height> 0 && ! this.url.contains("?type=") && this.url.contains("?") ) {
					this.url = this.url + "&width=" + width + "&height="+height;
				}
				else {
					if( ! this.url.contains("?type=") ) {
						this.url = this.url + "?type=large";
					}
				}
			}
			else if(this.url != null && this.url.contains(".googleusercontent.com")) {
				isProfiePicFromSocialNetwork = true;
				this.useResizer = false; // for social profile pics, don't use imageresizer
			}

			executeOnExecutor(GlobalProperties.threadPoolExecutor);
		}
	}

	@Override
	public Bitmap doInBackground(Void... params) {

		// A newer request has retagged the view since this task was queued, so this result would
		// be stale.
		if (imageView != null && !imageView.getTag().equals(tagToCheck)) {
			return null;
		}
		else if (isCancelled()) { // if Task was canceled while it was thread pooled we must NOT start it
			return null;
		}

		String cloudUrl = getUrlToDownloadFromCloud();
		// The rewritten url is the cache key. An image later fetched through the resizer or S3
		// fallback is still cached under this key.
		url = cloudUrl;

		boolean[] fromMemoryCacheArr = new boolean[1];
		CachedImage cachedImage = CacheManager.getInstance().getCachedImageFromCache(cloudUrl, readFromDiscCache, fromMemoryCacheArr, m_activity, fetchExifData);
		fromMemoryCache = fromMemoryCacheArr[0];
		Log.logImageDownloader("IMAGE_DOWNLOADER", url + " : From cache? " + (cachedImage != null) + ((cachedImage != null) ? ", MemoryCache? " + fromMemoryCache : ""));
		// if image was found and is not for memory cache only just return it
		if (cachedImage != null && cachedImage.bitmap != null) {
			if (fetchExifData) {
				exifData = cachedImage.imageMetaData;
				fileComments = cachedImage.jpegComment;
			}

			// A disk hit is stored again with memory caching on. Returning null keeps
			// onPostExecute from displaying it.
			if (forMemoryCacheOnly) {

				// must add bitmap to cache
				CacheManager.getInstance().addBitmapToCache(cloudUrl, cachedImage, writeToDiscCache, true);
				return null;
			} else if (tagToCheck.equals(imageView.getTag())) {
				if(!isCancelled()) {
					return cachedImage.bitmap;
				}
			}

			Log.logImageDownloader("IMAGE_DOWNLOADER", url + " : Cancelling request! Tag equal? " + tagToCheck.equals(imageView.getTag()) + ", isCancelled? " + isCancelled());
			return null;
		}

		// image was not found on memory nor disk -> needs to be downloaded
		Bitmap bmp = null;

        // The attempt count starts at 0, which allows the checksum retries in downloadBitmap.
        CachedImage img = downloadBitmap(url, width, height, imageView, 0);
        if (img != null) {
			bmp = img.bitmap;

			Log.logImageDownloader("IMAGE_DOWNLOADER", url + " : Adding bitmap to cache " + url + "DiscCache? " + writeToDiscCache + ", MemoryCache: " + saveInMemoryCache);

            // even if image download was successful we might not want to add
            // it to CacheManager
			CacheManager.getInstance().addBitmapToCache(cloudUrl, img, writeToDiscCache, saveInMemoryCache);
		}
		return bmp;
	}

	// once the image is downloaded associates the image to the imageview
	@Override
	public void onPostExecute(Bitmap bitmap) {

		try {

			if (debugMode && bitmap != null) {
				saveImageToDevice(bitmap);
			}

			if (imageView != null) {
				// Clears the task registration so the next request for this view does not compare
				// itself against a finished task.
				imageView.setTag(R.id.imageDownloaderId, null);

				// A mask is set without any tag or cancellation check, even when the bitmap is
				// null.
				if (isMask) {
					imageView.setImageBitmap(bitmap);
					return;
				}
			}

			// if we want to load it just in memory cache we're done here
			if (forMemoryCacheOnly) {

				if (shouldNotifyCacheActivityWhenDone) {
					((CachedActivity) m_activity).lastCacheItemDownloaded(url);
				}

				return;
			}

			if (circleCrop) {
				bitmap = BitmapUtils.getCircleCroppedBitmap(bitmap);
			}

			// if to check tag check that tag it is the same for the image view
			if (tagToCheck.equals(imageView.getTag()) && (isCancelled() == false)) {

                if (bitmap == null) {
					// Bitmap is null, for instance: http 404
					if (isDesignStream) {
						// if design image is null set image as null
						if (setImageMethod != 1) {
							// By default the image is set as the view's drawable, so clearing the
							// background here applies only to the design-stream empty case.
							imageView.setBackground(null);
						} else {
							imageView.setImageBitmap(null);
						}
						imageView.setVisibility(View.VISIBLE);
					} else {
						// set an error drawable in place
						if (drawableResourceIdToUseOnError > -1) {
							if (setImageMethod != 1) {
								imageView.setBackgroundResource(drawableResourceIdToUseOnError);
							} else {
								imageView.setImageBitmap(BitmapFactory.decodeResource(m_activity.getResources(),
										drawableResourceIdToUseOnError));
							}
						}
					}
				} else {
					// Set the image in the GUI
					if (setImageMethod != 1) {
						BitmapDrawable dr = new BitmapDrawable(imageView.getResources(), bitmap);
						if(m_button == null) {
							imageView.setImageDrawable(dr);
						}
						else {
							m_button.setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null);
						}
					}
					else {
						imageView.setImageBitmap(bitmap);
					}

					// show image view
					if(m_button == null) { // when populating a button with drawable don't display the imageview
						if (tagToCheck.equals(imageView.getTag())) {
							imageView.setVisibility(View.VISIBLE);
						}

						// if waiting on a callback from this when the image is downloaded in fullscreen mode
						if (fullScreenCallImageDownloaded) {
							if (fullscreenZoomView != null) {
								fullscreenZoomView.imageDownloaded();
							}
						}

						// if requiring a animation
						if (forceAnimation || (isDesignStream && !fromMemoryCache)) {
							Animation animation = AnimationUtils.loadAnimation(m_activity, animResourceId);
							imageView.startAnimation(animation);
						}
					}
                }

				// The wait is released only when the result is still current for the view.
				if (stopWaiting) {
					ServerApiManager.getInstance().stopWaiting();
				}

				if (m_content != null) {
					Utils.handleStartToolActivity(bitmap, m_activity, m_content, m_source, m_itemID, mTitle, mDescription, mRoomType,
							mMask, mParentAdaId, isPublic, m_designStreamSource, mFinishCallingActivityWhenDone, mStartingToolFromHome);
				}
			}
		} catch (OutOfMemoryError ex) {
			// The memory cache is emptied to free bitmaps before garbage collection is requested.
			CacheManager.getInstance().memoryCache.clear();
			System.gc();
			System.runFinalization();
			System.gc();
			ex.printStackTrace();
		} finally {
			// This runs on every path, including the early returns and an OutOfMemoryError, so the
			// listener always hears back once the task has run.
			if (onImageDownloadCompleteListener != null) {
				onImageDownloadCompleteListener.onImageDownloadComplete(this, url);
			}
		}
	}

	/**
	 *
	 * @param url
	 *            std or content url e.g. content://com.android.providers.media.documents/document/image%3A4
	 * @return the downloaded image, or null when it could not be loaded
	 */
	public CachedImage downloadBitmap(String url, int w, int h, final ImageView imageView, int currentlyAttempt) {
		HttpURLConnection urlConnection = null;
		InputStream input = null;

        // Try loading bitmap from device storage
		if (url != null && url.startsWith("content://")) {
			Bitmap bitmap = null;
			try {
				bitmap = MediaStore.Images.Media.getBitmap(m_activity.getContentResolver(), Uri.parse(url));
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			// A non-null CachedImage is returned even when loading failed, with a null bitmap
			// inside.
			return new CachedImage(bitmap, null, null);
		} else if (url != null && url.contains("https://graph.facebook.com")) {
			try {
				URL u = new URL(url);
				urlConnection = (HttpURLConnection) u.openConnection();
				urlConnection.setRequestMethod("GET");
				urlConnection.setDoOutput(false);
				urlConnection.setDoInput(true);
				urlConnection.setConnectTimeout(10000);
				urlConnection.setReadTimeout(10000);
				if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
					// If the view was retagged, no image is decoded here and the method goes on to
					// the regular download below.
					if ((forMemoryCacheOnly || tagToCheck.equals(imageView.getTag()))) {

						input = urlConnection.getInputStream();

						Bitmap bitmap;

						byte[] byteArray = null;
						try {

							byteArray = IOUtils.toByteArray(input);

							if ((w > 0) && (h > 0)) {
								bitmap = BitmapUtils.decodeSampleBitmapFromByteArray(byteArray, w, h);
							} else {
								bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
							}

							// for exif
							if (fetchExifData) {
								exifData = Sanselan.getMetadata(byteArray);
								fileComments = getJpegComment(byteArray);
							}

							if (doImageRotationCheck) { // handle Facebook images at Portrait/rotated
								try {
									if (exifData == null && byteArray != null) {
										exifData = Sanselan.getMetadata(byteArray);
									}

									if( exifData instanceof JpegImageMetadata ) {
										JpegImageMetadata jpegMetaData = (JpegImageMetadata) exifData;
										TiffField orientationField = jpegMetaData.findEXIFValue(TiffTagConstants.TIFF_TAG_ORIENTATION);
										if (orientationField != null) {
											int o = Integer.parseInt(orientationField.getValueDescription());
											Log.d("_TESTING_", "TAG ORIENTATION: " + o);
											switch (o) {
											// EXIF orientation 3, 6 and 8 map to 180, 90 and 270
											// degrees of clockwise rotation. Every other value
											// leaves the bitmap unrotated.
											case 3:
												o = 180;
												break;
											case 6:
												o = 90;
												break;
											case 8:
												o = 270;
												break;
											// Not valid tag orientation values
											case 2:
											case 4:
											case 5:
											case 7:


											case 0:
											case 1:
											default:
												o = 0;
												break;
											}

											bitmap = rotateBitmap(bitmap, o);
										}
									}
								} catch (Exception ex) { // eat the parsing exception just
															// in case. We still
															// need to display the pic
								}
							}

							return new CachedImage(bitmap, exifData, byteArray, fileComments);
						} catch (IOException ex) {
							ex.printStackTrace();
						} catch (OutOfMemoryError ex) {
							CacheManager.getInstance().memoryCache.clear();
							ex.printStackTrace();
							return null;
						}
					}
				} else {
					// A non-200 answer is treated as a redirect and followed with the attempt
					// count reset to 0.
					final String redirectUrl = urlConnection.getHeaderField("Location");

					return downloadBitmap(redirectUrl, w, h, imageView, 0);
				}
			} catch (MalformedURLException ex) {
				ex.printStackTrace();
			} catch (IOException ex) {
				ex.printStackTrace();
			} catch (OutOfMemoryError ex) {
				CacheManager.getInstance().memoryCache.clear();
				ex.printStackTrace();
				return null;
			} catch (Exception ex) {
				// fall back to the regular download below
			} finally {
				if (urlConnection != null) {
					urlConnection.disconnect();
				}
				if (input != null) {
					try {
						input.close();
					} catch (IOException ex) {
						ex.printStackTrace();
					}
				}
			}
		}

		// Regular download, also used when the Facebook download gave no image
		try {

			String requestUrl = url;
			if (addCacheBreakerParam) {
				String cacheBreakParam = (url.contains("?") ? "&" : "?") + "cacheBreak=" + System.currentTimeMillis();
				requestUrl = url + cacheBreakParam;
			}

			URL u = new URL(requestUrl);

			urlConnection = (HttpURLConnection) u.openConnection();
			urlConnection.setRequestMethod("GET");
			urlConnection.setDoOutput(false);
			urlConnection.setDoInput(true);
			urlConnection.setConnectTimeout(10000);
			urlConnection.setReadTimeout(10000);
			if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {

				input = urlConnection.getInputStream();
				if (input != null && (forMemoryCacheOnly || tagToCheck.equals(imageView.getTag()))) {

					Bitmap bitmap;


					byte[] byteArray = null;
					try {

						byteArray = IOUtils.toByteArray(input);

						// Attempts 0 to 2 can each trigger a fresh download, so one url is fetched
						// at most four times. On the last attempt the bytes are used even if the
						// checksum does not match.
						if (currentlyAttempt < 3) { // download again while the checksum does not match, up to 3 retries
							String checksum = Utils.getMD5_Hash(byteArray);
							String MD5 = urlConnection.getHeaderField("checksum");
							if (TextUtils.isEmpty(MD5)) {
								// Backslashes and, in the comparison below, quotes are stripped so
								// that a quoted ETag can match the hex MD5 of the body.
								MD5 = urlConnection.getHeaderField("ETag");
								if (MD5 != null) {
									MD5 = MD5.replace("\\", "");
								}
							}
							if (MD5 != null && MD5.length() > 0 && !checksum.equals(MD5.replace("\"", ""))) {
								return downloadBitmap(url, w, h, imageView, currentlyAttempt+1);
							}
						}

						if ((w > 0) && (h > 0)) {
							bitmap = BitmapUtils.decodeSampleBitmapFromByteArray(byteArray, w, h);
						} else {
							bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
						}
						if (bitmap == null) {
                            Log.d("Invalid file format", url);
                        }

						// for exif
						if (fetchExifData) {
							exifData = Sanselan.getMetadata(byteArray);
							fileComments = getJpegComment(byteArray);
						}

						if (doImageRotationCheck) {
							try {
								if (exifData == null && byteArray != null) {
									exifData = Sanselan.getMetadata(byteArray);
								}

								if (exifData instanceof JpegImageMetadata) {
									JpegImageMetadata jpegMetaData = (JpegImageMetadata) exifData;
									TiffField orientationField = jpegMetaData.findEXIFValue(TiffTagConstants.TIFF_TAG_ORIENTATION);
									if (orientationField != null) {
										int o = Integer.parseInt(orientationField.getValueDescription());
										Log.d("_TESTING_", "TAG ORIENTATION: " + o);
										switch (o) {
											case 3:
												o = 180;
												break;

											case 6:
												o = 90;
												break;

											case 8:
												o = 270;
												break;
											// Not valid tag orientation values
											case 2:
											case 4:
											case 5:
											case 7:


											case 0:
											case 1:
											default:
												o = 0;
												break;
										}

										bitmap = rotateBitmap(bitmap, o);

									}
								}
							} catch (Exception ex) { // a broken orientation tag leaves the image as it is
							}
						}

						return new CachedImage(bitmap, exifData, byteArray, fileComments);
					} catch (OutOfMemoryError ex) {
						CacheManager.getInstance().memoryCache.clear();
						ex.printStackTrace();
						return null;
					} finally {
						if (urlConnection != null) {
							urlConnection.disconnect();
						}
						if (input != null) {
							try {
								input.close();
							} catch (Exception ex) {
								ex.printStackTrace();
							}
						}
					}
				} else {
					return null;
				}
			} else {
				// Facebook urls follow the Location header instead of the source fallback chain.
				if(url.contains("://graph.facebook.com/")) {
					final String redirectUrl = urlConnection.getHeaderField("Location");
					return downloadBitmap(redirectUrl, w, h, imageView, 0);
				}
				// The fallback order is cloud, then the image resizer if useResizer is set, then
				// the plain url. The getUrl methods update currentDownloadingSource, and this
				// switch reads it.
				switch (currentDownloadingSource) {
					case CLOUD_DOWNLOADING_SOURCE: {
						if(useResizer) {
							return downloadBitmap(getUrlToDownloadFromImageresizer(), w, h, imageView, currentlyAttempt);
						}
						else {
							return downloadBitmap(getUrlToDownloadFromS3(), w, h, imageView, currentlyAttempt);
						}

					}

					case IMAGERESIZER_DOWNLOADING_SOURCE:
						return downloadBitmap(getUrlToDownloadFromS3(), w, h, imageView, currentlyAttempt);

					case S3_DOWNLOADING_SOURCE:
						// The plain url is the last source. Its failure is only reported as an
						// analytics event, and the method then returns null.
						V1AnalyticsUtils.trackAnalyticsEventWithCategory("Imagedownloader failed", "Imagedownloader failed s3", url);
						break;
				}

			}
		} catch (OutOfMemoryError ex) {
			CacheManager.getInstance().memoryCache.clear();
			ex.printStackTrace();
			return null;
		} catch (Exception ex) {
			// a failed download ends with a null result
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}

		return null;

	}


	/**
	 * A rotation of 0 returns the same bitmap instance. Any other angle returns a new, filtered
	 * bitmap.
	 */
	public static Bitmap rotateBitmap(Bitmap bitmap, float rotation) {
		if (rotation != 0) {
			Matrix matrix = new Matrix();
			matrix.postRotate(rotation);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		}
		return bitmap;
	}

	public final void saveImageToDevice(Bitmap bitmap) {
		FileOutputStream out = null;
		try {

			// The time and a random number keep file names unique when several images finish at
			// once. For PNG the quality value has no effect.
			String filePath = m_activity.getExternalFilesDir(null) + File.separator + System.currentTimeMillis() + "." + Math.random() + ".png";
			out = new FileOutputStream(filePath);
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * Replaces the CDN host, then inserts the resizer path and size suffix before the extension.
	 * For example, with useResizer set, a 300x200 size and smart fit, dir/chair.jpg becomes
	 * dir/resized/chair_w300_h200_smartfit.jpg.
	 */
	public String buildUrlToCloud(int width, int height, String url, boolean smartFit, String urlFromCDN, int typeOfCDN) {
		switch (typeOfCDN) {
			case DESIGNS_VALUE:
				url = url.replace("http://catalog-cdn.example/", urlFromCDN);
				url = url.replace("https://catalog-cdn.example/", urlFromCDN);
				break;
			case ASSETS_VALUE:
				url = url.replace("http://catalog-cdn.example/", urlFromCDN);
				url = url.replace("https://catalog-cdn.example/", urlFromCDN);
				break;
		}

		// So here I want to check for the last forward slash in the URL and
		// get only the filename
		int lastIndex = url.lastIndexOf("/") + 1;
		if (lastIndex > url.length()) return url;
		String file = url.substring(lastIndex, url.length());

		int lastIndexDot = file.lastIndexOf(".");
		// A file name with no dot, or one that starts with its only dot, has no usable extension,
		// so the url is returned unchanged.
		if (lastIndexDot <= 0)
			return url;
		String noExt = file.substring(0, lastIndexDot);
		String ext = file.substring(lastIndexDot, file.length());

		String path = url.substring(0, lastIndex);

		StringBuilder builder = new StringBuilder(path);

		// Without the resizer, only the host replacement changes the url.
		if (useResizer) {
			builder.append("resized/");
		}

		builder.append(noExt);

		if (useResizer) {
			builder.append("_w");
			builder.append(width);
			builder.append("_h");
			builder.append(height);
			if (smartFit) {
				builder.append("_smartfit");
			}
		}

		builder.append(ext);

		return builder.toString();
	}

	/**
	 * Urls containing neither "designs" nor "assets" skip the cloud step and go straight to the
	 * resizer or the plain url.
	 */
	public final String getUrlToDownloadFromCloud() {
		if(isProfiePicFromSocialNetwork) {
			return url; // just download the image as it is when from public social media, for example FB
		}

		currentDownloadingSource = CLOUD_DOWNLOADING_SOURCE;
		String newUrl = "";

		if (url.contains("designs")) {
			newUrl = buildUrlToCloud(width, height, url, withSmartFit, "http://gallery-cdn.example/", DESIGNS_VALUE);
		} else if (url.contains("assets")) {
			newUrl = buildUrlToCloud(width, height, url, withSmartFit, "http://catalog-cdn.example/", ASSETS_VALUE);
		} else {
			// not designs nore assets, fall back to image resizer
			if (useResizer) {
				newUrl = getUrlToDownloadFromImageresizer();
			} else {
				newUrl = getUrlToDownloadFromS3();
			}
		}

		return newUrl;
	}


	public final String getUrlToDownloadFromImageresizer() {
		if(isProfiePicFromSocialNetwork) {
			return url; // just download the image as it is when from public social media, for example FB
		}

		currentDownloadingSource = IMAGERESIZER_DOWNLOADING_SOURCE;
		// The url is reset to the requested one because the cloud step has already rewritten it.
		url = initialUrl;
		String newUrl = Utils.buildUrlToImageresizerOSS(width, height, url, withSmartFit);

		// When no resizer url can be built, the method drops straight to the plain url and marks
		// S3 as the current source.
		if (newUrl == null) {
			newUrl = getUrlToDownloadFromS3();
		}

		return newUrl;
	}

	public final String getUrlToDownloadFromS3() {
		if(isProfiePicFromSocialNetwork) {
			return url; // just download the image as it is when from public social media, for example FB
		}

		currentDownloadingSource = S3_DOWNLOADING_SOURCE;
		url = initialUrl;
		return url;
	}

	// reads the text of the first JPEG comment (COM, 0xFFFE) segment
	public static String getJpegComment(byte[] buf ){

		int len = buf.length;

		for( int i = 0; i < len - 1; i++ ) {
			if( (buf[i] & 0xff) == 0xff && (buf[i + 1] & 0xff) == 0xfe ) {

				if (i + 3 >= len) {
					return null;
				}

				int size0 = buf[i + 2];
				int size1 = buf[i + 3];
                // The JPEG length field counts its own two bytes, so the text runs from i + 4 up
                // to i + 2 + length. For example, a comment marker at i = 10 with length 7 gives
                // end = 19, so bytes 14 to 18 are read as 5 characters.
                int commentLength = (size0 << 8) | (size1 & 0xff);

				StringBuilder comment = new StringBuilder();
				// The end is clamped to len, so a declared length larger than the buffer yields a
				// shorter comment instead of an index error.
				int end = Math.min(commentLength + i + 2, len);
				for( int j = i + 4; j < end; j++ ) {
					char current = (char) buf[j];
					comment.append( current );
				}

				return comment.toString();
			}
		}

		return null;
	}
}
