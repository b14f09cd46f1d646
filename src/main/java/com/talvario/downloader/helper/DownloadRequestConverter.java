/*
 * Produces a fresh TbDownloader DownloadRequest on each call to convert.
 */
package com.talvario.downloader.helper;

public class DownloadRequestConverter {
    public static com.taobao.downloader.request.DownloadRequest convert(com.talvario.downloader.entity.DownloadRequest request){
        return new com.taobao.downloader.request.DownloadRequest();
    }
}
