/*
 * Adapts the app's own download tasks onto TbDownloader. download converts the task's request and
 * starts it. It stores the returned integer id in the task as its descriptor, so cancel can later
 * pass that id back; a negative id is reported as an error at once. Each request gets its own
 * AdaptDownloadListener, which collects one ResultItem per finished or failed URL and hands the
 * whole list to DownloadStatusDispatcher when TbDownloader reports overall completion. Progress is
 * forwarded as it arrives, and one shared instance is reached through InstanceHolder.
 */
package com.talvario.downloader;

import com.talvario.appinfo.AppConfig;
import com.talvario.downloader.entity.DownloadTask;
import com.talvario.downloader.entity.ResultItem;
import com.talvario.downloader.entity.exception.DownloadException;
import com.talvario.downloader.helper.DownloadRequestConverter;
import com.talvario.downloader.helper.DownloadStatusDispatcher;
import com.talvario.downloader.interf.IDownloader;
import com.taobao.downloader.TbDownloader;
import com.taobao.downloader.request.DefaultDownloadListener;
import com.taobao.downloader.request.DownloadRequest;

import java.util.ArrayList;
import java.util.List;

public class TbDownloaderWrapperImpl implements IDownloader {

    @Override
    public void download(DownloadTask downloadTask) {
        com.talvario.downloader.entity.DownloadRequest request = downloadTask.getRequest();
        DownloadRequest downloadRequest = DownloadRequestConverter.convert(request);

        //文件下载
        int id = TbDownloader.getInstance().download(downloadRequest, new AdaptDownloadListener(request));
        // Ids of zero or more mean the download started; a negative id is passed on as the error
        // code, e.g. -1 reaches dispatchDownloadError as errorCode -1.
        if (id >= 0) {
            downloadTask.setDescriptor(id);
        } else {
            DownloadStatusDispatcher.dispatchDownloadError(request, id, "start download failed");
        }
    }

    @Override
    public void cancel(DownloadTask downloadTask) {
        Object descriptor = downloadTask.getDescriptor();
        // Only an Integer descriptor, as set by download, is handed to TbDownloader; a task that
        // never started has a null descriptor and is ignored.
        if (descriptor instanceof Integer) {
            TbDownloader.getInstance().cancel((Integer) descriptor);
        }
    }

    /**
     * Holder idiom: INSTANCE is built when InstanceHolder is first loaded, and class
     * initialization runs once even with concurrent callers.
     */
    public static TbDownloaderWrapperImpl getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static class AdaptDownloadListener extends DefaultDownloadListener {

        /**
         * Accumulates results for one request until onFinish; failures are stored as ResultItems
         * wrapping a DownloadException, so the list mixes successes and errors.
         */
        List<ResultItem> downloadResultItems = new ArrayList<>();
        com.talvario.downloader.entity.DownloadRequest request;

        public AdaptDownloadListener(com.talvario.downloader.entity.DownloadRequest request){
            super();
            this.request = request;
        }

        @Override
        public void onDownloadFinish(String url, String filePath) {
            if (AppConfig.isPrintLog()) {
            }
            downloadResultItems.add(new ResultItem(url, filePath));
        }

        @Override
        public void onDownloadError(String url, int errorCode, String msg) {
            if (AppConfig.isPrintLog()) {
            }

            downloadResultItems.add(new ResultItem(new DownloadException(errorCode, msg)));

        }

        @Override
        public void onDownloadProgress(int progress) {
            if (AppConfig.isPrintLog()) {
            }

            DownloadStatusDispatcher.dispatchDownloadProgress(request, progress);
        }

        @Override
        public void onDownloadStateChange(String url, boolean isDownloading) {
            if (AppConfig.isPrintLog()) {
            }
            super.onDownloadStateChange(url, isDownloading);
        }

        @Override
        public void onFinish(boolean allSuccess) {
            if (AppConfig.isPrintLog()) {
            }

            DownloadStatusDispatcher.dispatchDownloadComplete(request, downloadResultItems);
        }
    }

    public static class InstanceHolder {
        public static final TbDownloaderWrapperImpl INSTANCE = new TbDownloaderWrapperImpl();
    }
}
