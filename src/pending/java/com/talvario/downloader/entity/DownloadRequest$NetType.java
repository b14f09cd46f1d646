/*
 * Lists the three network-type values for a download request: All, Wifi and Mobile.
 */
package com.talvario.downloader.entity;

//枚举--------------------------------------------------------------------------------------
    public enum DownloadRequest$NetType {
        All,
        Wifi,
        Mobile
    }
