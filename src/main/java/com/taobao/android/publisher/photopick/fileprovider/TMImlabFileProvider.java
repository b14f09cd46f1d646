/*
 * Empty subclass of the support FileProvider; all behaviour comes from FileProvider.
 */
package com.taobao.android.publisher.photopick.fileprovider;

import android.support.v4.content.FileProvider;

public class TMImlabFileProvider extends FileProvider {
}
