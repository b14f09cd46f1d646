/*
 * Plain holder for a video's cover, URL, title and autoplay flag.
 */
package com.talvario.android.designerbusiness.entry;

public class PlayerEntryData {
    public String coverUrl;
    public String videoUrl;
    public String title;
    public boolean autoPlay;
}
