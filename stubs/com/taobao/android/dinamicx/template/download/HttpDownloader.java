/** Stand-in for the DinamicX renderer's HttpDownloader: a plain stand-in with the members its callers use. */
package com.taobao.android.dinamicx.template.download;

public class HttpDownloader {
}
