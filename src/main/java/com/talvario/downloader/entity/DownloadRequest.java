/*
 * Declares an empty defaults interface and a NetType enum: All, Wifi or Mobile.
 */
package com.talvario.downloader.entity;

public class DownloadRequest {
    public interface RequestDefaultValue {
    }

    public enum NetType {
        All,
        Wifi,
        Mobile;

        private NetType() {
        }
    }
}
