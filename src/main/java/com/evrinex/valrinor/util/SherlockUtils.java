/*
 * Routes activity results for image picking and tool launching, then loads the chosen image into
 * app state. handleOnActivityResult dispatches on the result code and, for RESULT_OK, on the
 * request code. Photo requests go to handlePhotoSelect, which either decodes a local file or
 * content stream in two passes sized to the screen, or downloads a remote image asynchronously.
 * Both paths end in finishHandlingSelectedImage, which can turn the bitmap into a new State in
 * AppCache and open AnalyzeActivity. The last two methods save and restore DesignStreamUtils
 * counters across activity recreation.
 */
package com.evrinex.valrinor.util;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.evrinex.valrinor.AnalyzeActivity;
import com.evrinex.valrinor.interfaces.OnImageDownloadCompleteListener;
import com.valrinor.common.utils.ScreenTools;
import com.valrinor.sdk.cache.DiskCache;
import com.valrinor.talvario.designing.ToolActivity;
import com.talvario.android.designer.R;

import java.io.InputStream;

public class SherlockUtils {
  public static void handleOnActivityResult(final Activity activity, final ActionBar bar, final int requestCode, int resultCode, Intent data) {
    // The outer switch reads resultCode, so 55, 22 and 88 below are result codes, not request
    // codes; any other result, RESULT_CANCELED included, does nothing.
    switch (resultCode) {
      case Activity.RESULT_OK: {
        // Only these four request codes load the picked image; requestCode is passed on so
        // finishHandlingSelectedImage can decide what to do with it.
        switch (requestCode) {
          case 66:
          case 55:
          case 67:
          case 68: {
            handlePhotoSelect(activity, requestCode, data);
          }
          break;
        }
      }
      break;
      case 55: {
        activity.finish();
      }
      break;
      case 22: {
         // -----------------------------------------
         if (activity instanceof ToolActivity){
        	 // A ToolActivity caller is closed before a new ToolActivity is started for a result
        	 // with request code 0.
        	 activity.finish();
         }
         // -----------------------------------------
         // start tool activity
         final Intent toolIntent = new Intent(activity, ToolActivity.class);
         AppCache.currentScene = null;
         toolIntent.putExtra("source", "camera");
         activity.startActivityForResult(toolIntent, 0);
      }
      break;
      case 88: {
    	  UITools.customToast(R.string.error_loading_page, activity, false);
      }
      break;
    }
  }

  /**
   * Loads the image behind the URI in data and hands it to finishHandlingSelectedImage, except for
   * remote images, which arrive later through the download listener. The labeled loop body runs
   * once; break output leaves it early after starting a download, and any exception is only
   * printed.
   */
  public static void handlePhotoSelect(final Activity activity, final int requestCode, final Intent data) {
    InputStream is = null;
    try {
      output:
      while (true) {
        // reinitialize AppCache
        AppCache.reinitialize();

        final Uri uri = data.getData();

        // get image path
        String m_selectedImagePath = Utils.getPath(uri, activity);

        // no file path available, fall back to reading the content stream
        if (m_selectedImagePath == null || m_selectedImagePath.equals("")) {
          // A null or empty path means the URI did not resolve to a file, so the content resolver
          // stream is tried; if that also fails, is stays null and the download branch below takes
          // over.
          try {
            is = activity.getContentResolver().openInputStream(uri);
          } catch (Exception e6) {
            e6.printStackTrace();
          }
        }

        // set decode options
        BitmapFactory.Options options;

        // calculate sample size
        int screenW = ScreenTools.getWidth(activity);
        int screenH = ScreenTools.getHeight(activity);
        final int minDim = Math.min(screenW, screenH);
        final int maxDim = Math.max(screenW, screenH);

        byte[] byteArray = null;

        // is contains the image input stream
        // m_selectedImagePath (when is = null) contains the real path of the
        // selected image
        if (is == null && (m_selectedImagePath == null || m_selectedImagePath.equals("") || m_selectedImagePath.startsWith("http"))) {
          // start waiting
          ServerApiManager.getInstance().startWaiting(activity);

          // if image is located in a remote server, download it
          final ImageView iv = new ImageView(activity);
          // Reached when there is no stream and the path is missing or starts with http: the image
          // is fetched asynchronously into a throwaway ImageView, and this method returns before
          // the bitmap exists.
          final ImageDownloaderAsyncTask imgTask = new ImageDownloaderAsyncTask(activity);
          imgTask.setImageMethod = 1;
          imgTask.onImageDownloadCompleteListener = new OnImageDownloadCompleteListener() {
            @Override
            public void onImageDownloadComplete(final ImageDownloaderAsyncTask task, String type) {
              ServerApiManager.getInstance().stopWaiting();
              try {
                // The downloaded drawable must be a BitmapDrawable; a null or other drawable
                // throws here, and the catch shows the same error toast as a failed decode.
                Bitmap myBitmap = ((BitmapDrawable) iv.getDrawable()).getBitmap();
                finishHandlingSelectedImage(activity, myBitmap, requestCode, m_selectedImagePath);
              } catch (Exception e) {
                e.printStackTrace();
                UITools.customToast(R.string.error_loading_selected_image, activity, false);
              }
            }
          };
          imgTask.setParamsAndExecute(uri.toString(), iv, 0, 0, false);
          break output;
        }

        // Bounds-only pass: with inJustDecodeBounds set, the options receive the image size before
        // the full decode. A stream can be read only once, so its bytes are buffered in byteArray
        // and reused for the second decode.
        if (is == null) {
          options = new BitmapFactory.Options();
          options.inJustDecodeBounds = true;
          BitmapUtils.getBitmapFromFile(m_selectedImagePath, options);
        }
        else {
          options = new BitmapFactory.Options();
          options.inJustDecodeBounds = true;
          byteArray = Utils.inputStreamToByteArray(is);
          BitmapUtils.getBitmapFromByteArray(byteArray, options);

          // close existing stream
          try {
            is.close();
          } catch (Exception e1) {
          }
        }
        // The sample size comes from the bounds just read plus the screen's larger and smaller
        // sides, so the full decode below is scaled to the display.
        options.inSampleSize = BitmapUtils.calculateInSampleSize(options, maxDim, minDim);

        // reset global scale
        AppCache.setGlobalScale(1);
        // Global scale is reset to 1 and also recorded as the previous scale, so the new image
        // starts unscaled.
        AppCache.m_prevGlobalScale = AppCache.globalScale();

        Bitmap myBitmap;
        // load selected image
        options.inJustDecodeBounds = false;
        // byteArray is only filled when a stream was opened, so null here marks the file path
        // route.
        if (byteArray == null) {
          myBitmap = BitmapUtils.getBitmapFromFile(m_selectedImagePath, options);
        }
        else {
          // A decode failure on the buffered bytes becomes a null bitmap, which
          // finishHandlingSelectedImage reports with a toast.
          try {
            myBitmap = BitmapUtils.getBitmapFromByteArray(byteArray, options);
          } catch (Exception e) {
            myBitmap = null;
          }
        }

        finishHandlingSelectedImage(activity, myBitmap, requestCode, m_selectedImagePath);

        break output;
      }

    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      // Closes the stream if one was opened, on the error path as well.
      if (is != null) {
        try {
          is.close();
        } catch (Exception e2) {
          e2.printStackTrace();
        }
      }
    }
  }

  /**
   * Shows an error toast and stops on a null bitmap. Only request code 55 uses the image: it
   * becomes the background of a new State in AppCache, is cached as a private JPEG, and that
   * cached file opens AnalyzeActivity tagged as gallery. Other codes load the image and then do
   * nothing more.
   */
  public static void finishHandlingSelectedImage(final Activity activity, Bitmap myBitmap, final int requestCode, String m_selectedImagePath) {
    // check if image was loaded
    if (myBitmap == null) {
      UITools.customToast(R.string.error_loading_selected_image, activity, false);
      return;
    }

    switch (requestCode) {
      case 55: {
        AppCache.setState(new State(myBitmap));
        // A ToolActivity caller is closed before AnalyzeActivity starts.
        if (activity instanceof ToolActivity){
        	activity.finish();
        }
        AnalyzeActivity.startActivity(activity, DiskCache.cacheToPrivateJpeg(activity, myBitmap, "documentBackground.jpg"), "gallery");
        AppCache.currentScene = null;
        break;
      }
      default: {
        break;
      }
    }
  }

  /**
   * Writes the two DesignStreamUtils counters under the keys that restoreSavedInstanceState reads
   * back.
   */
  public static void onSaveInstanceState(Bundle bundle,Activity activity){
	  bundle.putInt("itemsCounter", DesignStreamUtils.getInstance().itemsCounter);
	  bundle.putInt("totalNumberOfItems", DesignStreamUtils.getInstance().totalNumberOfItems);
  }
  
  /**
   * Does nothing on a null bundle. Otherwise it makes sure the shared items holder exists, then
   * restores both counters; a missing key reads as 0.
   */
  public static void restoreSavedInstanceState(Bundle bundle, Activity activity) {
    // Restore value of members from saved state

    if(bundle != null)
    {
      if (GlobalProperties.itemsHashHolder == null) {
        GlobalProperties.getInstance().initialItemsHolder(activity);
      }
  	  DesignStreamUtils.getInstance().itemsCounter = bundle.getInt("itemsCounter");
  	  DesignStreamUtils.getInstance().totalNumberOfItems = bundle.getInt("totalNumberOfItems");
    }
  }
}
