package com.alibaba.triver.audio;

/**
 * audio detail
 *
 */

public class AudioDetail {
    /**
     * audio id
     */
    public String id;

    /**
     * audio title
     */
    public String title;

    /**
     * audio url
     */
    public String url;

    /**
     * audio artist
     */
    public String artist;

    /**
     * audio cover url
     */
    public String coverUrl;

    /**
     * audio description
     */
    public String description;
}
