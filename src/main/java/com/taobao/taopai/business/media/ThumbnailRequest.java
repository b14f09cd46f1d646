/*
 * Mutable parameters for grabbing one video frame as a thumbnail.
 */
package com.taobao.taopai.business.media;

public class ThumbnailRequest {
    public String path;

    public long timestampUs;

    public int option = 0;

    public int sizeLimit = 0;
}
