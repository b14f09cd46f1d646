package com.taobao.android.tlog.uploader;

/** Stand-in for the logging SDK's log file uploader: there is no log server, so it holds nothing to upload. */
public class TLogUploader {
}
