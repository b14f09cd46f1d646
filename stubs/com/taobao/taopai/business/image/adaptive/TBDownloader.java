package com.taobao.taopai.business.image.adaptive;

import com.taobao.taopai.business.image.adaptive.download.Downloader;

/**
 * Stand-in for the video SDK's app-side downloader of the image picker: a plain Downloader.
 */
public class TBDownloader implements Downloader {
}
