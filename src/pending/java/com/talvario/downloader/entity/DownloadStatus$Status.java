package com.talvario.downloader.entity;

//下载状态--------------------------------------------------------------------------------------
    public enum DownloadStatus$Status {
        /**
         * Invalid is declared first, so its ordinal is zero; keep this order stable.
         */
        Invalid,//非法状态
        Start,//开始下载
        Downloading,//下载中
        Error,//下载出错
        Complete//下载完成
    }
