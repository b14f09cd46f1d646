/*
 * Declares an empty interface with no constants or methods.
 */
package com.talvario.downloader;

public interface DownloadErrorCode {
}
