package com.evrinex.valrinor.interfaces;

import com.evrinex.valrinor.util.ImageDownloaderAsyncTask;

/**
 * Told when an image download task has finished; type is the url it loaded.
 */
public interface OnImageDownloadCompleteListener {

    void onImageDownloadComplete(ImageDownloaderAsyncTask task, String type);
}
